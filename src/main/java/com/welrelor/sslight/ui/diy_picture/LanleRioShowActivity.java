package com.welrelor.sslight.ui.diy_picture;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.FeaturesEnum;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.app.appPSave;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.data.model.DiyDataBean;
import com.welrelor.sslight.ui.gif.Create_G_S_BottomDialog;
import com.welrelor.sslight.widget.SetDirectionView;
import com.welrelor.sslight.widget.SetSpeedView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import app.ui.base.BaseApplication;
import app.ui.base.ResultCallback;
import app.ui.base.CommonConfirmDialog.CommonConfirmDialogBuilder;
import app.ble.command2.BreathModeCmd;
import app.ble.command2.GifCommand;
import app.ble.command2.ProgressCmd;
import app.lanlerio.send.LanleRioSender;
import app.diy.model.EffectMode;
import app.device.model.DeviceRecord;
import app.file.FileOperations;
import app.led.ui.ColourPatternGenerator;
import app.led.ui.FestivalColourPanel;
import app.led.ui.FestivalColourAdapter.OnItemOneClickListener;
import app.velnovia.VelnoViaItem;
import app.diy.text.DiyTextConfig;
import app.gif.BitmapUtils;
import app.mural.MuralUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;
import java.util.List;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * @Description: 图片展示+图片修改
 */
public class LanleRioShowActivity extends AppCompatActivity {

    //List 画面数据专用
    private List<Bitmap> bitmapList; //画面的图片
    /**
     * Preview bitmaps of the dynamic frames, filled by the palette or the edit dialog; a non-empty
     * list is what isChangeCanvasBitmap treats as a changed dynamic picture, and saving writes
     * each entry as <index>.png.
     */
    private List<Bitmap> bitmapList_dynamic; //动态画面的图片
    /**
     * Holds the one preview bitmap of the static frame; like the dynamic list, a non-empty list
     * marks the static picture as changed when saving.
     */
    private List<Bitmap> bitmapList_static; //单色画面的图片

    /**
     * One int[] of pixel colours per frame; set when the loaded file has more than one frame, and
     * replaced by the palette or the edit dialog in dynamic mode.
     */
    private List<int[]> diyDataList = null; //动态画面数据
    /**
     * Static frame data as a one-element list; brightness and saturation edits replace it, and
     * currentDiyData returns it while static_dynamic_state is 0.
     */
    private List<int[]> diyData = null;  //单色画面数据

    private LinearLayout ll_top_bar_left; //顶部左边

    private LinearLayout ll_top_bar_right; //顶部右边

    private LinearLayout direction_LinearLayout; //转动方向线性布局

    private LinearLayout Color_control_layout; //明暗度/饱和度调校

    private FrameLayout diy_picture_main_BackgroundColor; //背景布局颜色

    private SetDirectionView setDirectionView;//方向选择

    private DiyLampBeadsCanvasView diyLampBeadsShowView; //自定义画面展示View，在里面实现画面的控制

    private SetSpeedView setSpeedView; //速度进度条

    private RadioGroup static_dynamic_radioGroup; //静态还是动态

    private RadioButton btnRad_static_bar; //单色

    private RadioButton btnRad_dynamic_bar; //动态

    private TextView tv_top_bar_text; //顶部文字

    private TextView tv_top_bar_right; //顶部右边文字
    /**
     * The palette panel; data_init and the radio listener switch its layout with applyVisibility
     * (0 for static, 2 for dynamic), and its adapter click drives FestivalColourRecycleClick.
     */
    public FestivalColourPanel FestivalColourRecycler_this; //调色盘
    /**
     * Sized to the LED layout in FestivalColourRecycleInit; before each preset its colourLists is
     * pointed at diyData or diyDataList, the same list object that is then sent and displayed.
     */
    public ColourPatternGenerator festivalColourTool;

    /**
     * Parsed picture file, or null for a new picture; delayFinish uses null to leave without
     * asking to save, and Save_RGB_DIY reads its scene number.
     */
    private DiyDataBean root; //数据体

    /**
     * Folder of the picture being edited; it is deleted on a changed save, on an empty save in
     * edit mode, or on "No" in the edit-mode exit prompt.
     */
    private String fileDirPath; //选择的目标存储文件夹(传入参数)
    /**
     * Parent folder in which a new picture_<number>_<frames> folder is created on save.
     */
    private String saveParentDirPath; //需要保存的位置(传入参数)
    /**
     * Value 1 or 2 makes both save paths also write 0.png rendered at the preview's size, and
     * makes delayFinish prompt even when nothing differs from the file; value 2 also opens the
     * brightness control in onCreate.
     */
    private int amend_flag=0; //判断是新建还是编辑 (0：新建；1：图片编辑；2：RGB图片编辑)
    /**
     * Only the value 1 has an effect here: it subscribes to GifCommand replies and shows the
     * brightness/saturation control in static mode.
     */
    private int RGB_ColorBoard=0; //是否是RGB图片编辑设备

    private int Save_Type=0; //保存状态

    /**
     * Set by Show_Await_Dialog and reset to null by Close_Await_Dialog, so null means no waiting
     * dialog is open.
     */
    public AppCompatDialog Await_Dialog; //设备通信等待
    /**
     * Carries the 3-second auto-close of the waiting dialog; Close_Await_Dialog clears its pending
     * callback.
     */
    private Handler mHandler_Dialog;

    @Override
    public void onBackPressed() {
        // The back key takes the same route as the top-bar back button, so unsaved changes still
        // trigger the save prompt.
        delayFinish();
        return;
    }

    //跳转
    public static void start(Context mContext, String saveParentDirPath, String fileDirPath) {
        // Without "flag" and "RGB_ColorBoard" extras, onCreate reads both as 0, which means a new
        // picture on a non-RGB board.
        Intent intent = new Intent(mContext,LanleRioShowActivity.class);
        intent.putExtra("fileDirPath",fileDirPath);
        intent.putExtra("saveParentDirPath",saveParentDirPath);
        mContext.startActivity(intent);
    }

    //跳转
    public static void start(Context mContext, String saveParentDirPath, String fileDirPath,int flag) {
        Intent intent = new Intent(mContext,LanleRioShowActivity.class);
        intent.putExtra("fileDirPath",fileDirPath);
        intent.putExtra("saveParentDirPath",saveParentDirPath);
        intent.putExtra("flag",flag);
        mContext.startActivity(intent);
    }

    /**
     * Full variant that also marks the screen as an RGB board edit, enabling the GifCommand reply
     * handling and the colour control.
     */
    public static void start(Context mContext, String saveParentDirPath, String fileDirPath, int flag,int RGB_ColorBoard) {
        Intent intent = new Intent(mContext,LanleRioShowActivity.class);
        intent.putExtra("fileDirPath",fileDirPath);
        intent.putExtra("saveParentDirPath",saveParentDirPath);
        intent.putExtra("flag",flag);
        intent.putExtra("RGB_ColorBoard",RGB_ColorBoard);
        Log.d("GS弹窗", "RGB_ColorBoard1"+RGB_ColorBoard);
        mContext.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The init calls below must run in this order: start_dynamic_but_init finds the title and
        // radio views that top_bar_init uses, and data_init needs the preview, direction, speed,
        // radio and palette views found before it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_picture_show);
        diy_picture_main_BackgroundColor = findViewById(R.id.diy_picture_main_BackgroundColor);
        // Kept hidden for this screen.
        diy_picture_main_BackgroundColor.setVisibility(View.GONE);

        // Missing extras leave both paths null and both flags 0, which data_init and the save code
        // treat as a new picture.
        if(getIntent()!=null) {
            fileDirPath = getIntent().getStringExtra("fileDirPath");
            saveParentDirPath = getIntent().getStringExtra("saveParentDirPath");
            amend_flag=getIntent().getIntExtra("flag",0);
            RGB_ColorBoard=getIntent().getIntExtra("RGB_ColorBoard",0);
        } //接收数据


        //更新UI
        LiveEventBus.get("refresh_diy_list").post(new DeviceRecord(fileDirPath, 1));
        FestivalColourRecycleInit();
        Color_control_init();
        RadioButton_init();
        diy_sub_box();

        start_dynamic_but_init();//单色和动态选择
        SeekBar_init();
        top_bar_init();
        diy_num_at_present_init();


        //数据刷新
        data_init();
        //RGB图片编辑时打开明暗度/饱和度调校
        if(amend_flag==2)
        {
            // For RGB picture edits the brightness/saturation control is opened at once, as if
            // tapped.
            Color_control_layout.performClick();
            // In colour mode 0 the picture is also pre-processed and sent at 200/190, the same
            // values the dialog's seek bars start at.
            if (DiyGlobalPictureConfig.Colour_Mode == 0)
            {
                AmendShowPicture(200,190);
            }
        }

        // Called after data_init so the control's visibility follows the loaded static/dynamic
        // state.
        Show_RGB_ColorBoard();
        Log.d("GS弹窗", "RGB_ColorBoard2"+RGB_ColorBoard);
        // These shared text and colour settings are static, so they are reset on every entry to
        // this screen; the selected colour starts as red.
        DiyTextConfig.minAlpha = 0f;
        DiyTextConfig.sizeRatio = 1;
        DiyTextConfig.maxAlpha = 1f;
        DiyGlobalPictureConfig.colour_select=Color.RED;
    }

    public Context getContext() {
        return LanleRioShowActivity.this;
    }

    //等待弹窗显示(设备通信)
    public  void Show_Await_Dialog()
    {
        // Non-cancellable waiting dialog; a new main-looper handler closes it after 3000 ms, so it
        // never stays more than 3 seconds even if the device does not answer.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.view_progress, null);
        Await_Dialog = new AppCompatDialog(getContext(), 0);
        Await_Dialog.setContentView(layout);
        Await_Dialog.setCancelable(false);
        Await_Dialog.setCanceledOnTouchOutside(false);
        Await_Dialog.show();
        mHandler_Dialog = new Handler(Looper.getMainLooper());
        mHandler_Dialog.postDelayed(new Runnable() {
            @Override
            public void run() {
                Close_Await_Dialog();
            }
        }, 3000);
    }

    //等待弹窗关闭(设备通信)
    public  void Close_Await_Dialog()
    {
        // The null check makes repeated calls harmless, and removing callbacks cancels the pending
        // 3-second close.
        if (Await_Dialog != null) {
            mHandler_Dialog.removeCallbacksAndMessages(null);
            Await_Dialog.dismiss();
            Await_Dialog = null;
        }
    }

    //顶部标题栏初始化
    private void top_bar_init() {
        // tv_top_bar_text and static_dynamic_radioGroup are found in start_dynamic_but_init, so
        // that method must run first.
        tv_top_bar_text.setText(getResources().getString(R.string.diy)); //顶部文字初始化
        ll_top_bar_left = findViewById(R.id.ll_top_bar_left);
        ll_top_bar_right = findViewById(R.id.ll_top_bar_right);

        ImageButton ibt_top_bar_back = (ImageButton) findViewById(R.id.ibt_top_bar_back);
        // One listener for both the icon and the text on the left, so either goes through the save
        // prompt in delayFinish.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delayFinish();
            }
        }; //左右共用一个按钮监听
        ibt_top_bar_back.setOnClickListener(onClickListener); //图标
        ll_top_bar_left.setOnClickListener(onClickListener); //文字


        ll_top_bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button serves as both save and delete; the branch is chosen by
                // comparing its current label with the save string.
                if(tv_top_bar_right.getText().toString().equals(getResources().getString(R.string.save))){ //存储图片显示
                    // Colour modes other than 0 on a device whose info is not configured take the
                    // RGB save, which can wait for a device reply; everything else saves locally
                    // at once.
                    if(DiyGlobalPictureConfig.Colour_Mode!=0&&!((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.configured )
                    {
                        Bar_Right_RGB_Listen();
                    }
                    else
                    {
                        savePicutreDataFile();
                    }

                    Log.d("拍照H", "RGB_ColorBoard:"+RGB_ColorBoard);
                }
                else { //圖片删除按钮显示
                    showDeteleConfirmDialog();
                }
            }
        });

        tv_top_bar_text.setVisibility(View.GONE); //顶部标题文字
        static_dynamic_radioGroup.setVisibility(View.VISIBLE);
        tv_top_bar_right.setText(getResources().getString(R.string.save)); //保存按钮文字初始化
    }


    //再次确定删除弹窗
    private void showDeteleConfirmDialog() {
        // Confirming posts the current path with code 2 and closes the screen; this method does
        // not delete any files itself.
        CommonConfirmDialogBuilder dialogBuilder = new CommonConfirmDialogBuilder(this);
        dialogBuilder.content = getString(R.string.diy_detele_tips);
        dialogBuilder.rightListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                LiveEventBus.get("refresh_diy_list").post(new DeviceRecord(fileDirPath, 2));
                finish();
            }
        };
        dialogBuilder.create().show();
    }

    /**
     * 数据展示
     */
    private  void data_init()
    {
        //强制初始化结构体
        DiyGlobalPictureConfig.empty_colour_array_2(DiyGlobalPictureConfig.diy_picture_data);

        //开始加载json
        root = DiyGlobalPictureConfig.parseJson(fileDirPath);
        // True only for a loaded multi-frame picture; it is passed to selectByValue so the
        // direction is looked up among the dynamic items.
        boolean diy_flag_this = false;
        if(root!=null)
        {
            if(root.getDataList()!=null)
            {
                int diy_show_direction_state = 0;
                //判断动态图片与单色图片
                if (root.getDataList().size() > 1)
                {
                    diy_show_direction_state = 1; //动态
                    diyDataList = root.getDataList(); //动态画面数据
                    diyLampBeadsShowView.setPictureData(diyDataList);
                    diy_flag_this = true;
                }
                else
                {
                    diy_show_direction_state = 0; //单色
                    diyData = root.getDataList();
                    diyLampBeadsShowView.setPictureData(diyData);
                }
                DiyGlobalPictureConfig.static_dynamic_state = diy_show_direction_state;

            }

            // Speed is taken from the file even when its data list is null.
            DiyGlobalPictureConfig.diy_picture_speed=root.getSpeed();

        }
        else
        {
            DiyGlobalPictureConfig.diy_picture_speed=100;
            DiyGlobalPictureConfig.diy_picture_direction=0;
        }


        // Neither list was loaded, so it is a new picture: CmdS_init resets the shared state to
        // static, speed 100 and a default direction, and sends commands of type 3 and then 1.
        if(diyData==null&&diyDataList==null) //新建图片时
        {
            DiyGlobalPictureConfig.empty_colour_array_2(DiyGlobalPictureConfig.diy_picture_data);
            DiyGlobalPictureConfig.dynamic_picture_select =0;
            CmdS_init();
        }
        else
        {
            // Checking the dynamic button fires the group listener set in start_dynamic_but_init,
            // which runs its dynamic branch (type 2 command, direction from refreshItems).
            if(diyData!=null)
            {
                btnRad_static_bar.setChecked(true);
                btnRad_dynamic_bar.setChecked(false);

            }
            else if(diyDataList!=null)
            {
                btnRad_static_bar.setChecked(false);
                btnRad_dynamic_bar.setChecked(true);
            }
        }
        if(root!=null)
        {
            // Set after the radio changes above, so any direction written by the group listener is
            // replaced by the file's value.
            DiyGlobalPictureConfig.diy_picture_direction=root.getDirection();
        }


        // The direction is restored from the file before the view reads it back through
        // getSelectedEnum for the animation.
        setDirectionView.selectByValue(DiyGlobalPictureConfig.diy_picture_direction,diy_flag_this);

        // The stored speed and direction are pushed into the preview before the speed bar, so the
        // animation starts with the file's settings.
        diyLampBeadsShowView.setShow(true);
        diyLampBeadsShowView.setSpeed(DiyGlobalPictureConfig.diy_picture_speed);
        diyLampBeadsShowView.setPictureAnimatr(setDirectionView.getSelectedEnum());

        // This change does not come from the user, so the speed listener returns early and sends
        // no command.
        setSpeedView.setProgress(DiyGlobalPictureConfig.diy_picture_speed);




        // A dynamic picture hides the direction title and uses command type 2; for files that
        // already exist, the opposite mode button is hidden so the loaded picture keeps its mode,
        // while a new picture keeps both buttons.
        if(DiyGlobalPictureConfig.static_dynamic_state==1)
        {
            setDirectionView.titleView.setVisibility(View.GONE);
            DiyGlobalPictureConfig.CmdS_D0_type=2;
            if(root!=null)
            {
                btnRad_static_bar.setVisibility(View.GONE);
            }
            if(FestivalColourRecycler_this!=null)
            {
                FestivalColourRecycler_this.applyVisibility(2);
            }
        }
        else
        {
            setDirectionView.titleView.setVisibility(View.VISIBLE);
            DiyGlobalPictureConfig.CmdS_D0_type=1;
            if(root!=null)
            {
                btnRad_dynamic_bar.setVisibility(View.GONE);
            }
            if(FestivalColourRecycler_this!=null)
            {
                FestivalColourRecycler_this.applyVisibility(0);
            }
        }

        if (root!=null)
        {
            Log.d("保存文件名", "root:getSceneNum:"+root.getSceneNum());
        }

    }

    public void RadioButton_init()
    {
        // A direction change updates the preview and the shared direction; static mode resends the
        // ProgressCmd as type 1, while dynamic mode only sends a BreathModeCmd for the chosen
        // mode.
        setDirectionView = findViewById(R.id.setDirectionView);
        direction_LinearLayout = findViewById(R.id.direction_LinearLayout);
        setDirectionView.setOnCheckedChangeListener(new SetDirectionView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(EffectMode mode) {
                diyLampBeadsShowView.setPictureAnimatr(mode);
                DiyGlobalPictureConfig.diy_picture_direction = mode.get();
                if (DiyGlobalPictureConfig.static_dynamic_state == 0) {
                    DiyGlobalPictureConfig.CmdS_D0_type = 1;
                    CmdS_Set_send();
                } else {
                    sendDynamicPictureModel(mode);
                }
            }
        });
    }

    //速度进度条初始化
    public void SeekBar_init()
    {
        setSpeedView = findViewById(R.id.setSpeedView);
        setSpeedView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress (from data_init) passes fromUser false, so only real
                // drags update the speed and send a command.
                if (!fromUser) {
                    return;
                }
                // The shared speed is updated first because CmdS_Set_send reads it together with
                // the current type and direction.
                DiyGlobalPictureConfig.diy_picture_speed = progress;
                diyLampBeadsShowView.setSpeed(progress);
                CmdS_Set_send();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Pause only stops the preview animation; no device command is sent here.
        setSpeedView.setOnClickPauseDeviceListener(new SetSpeedView.OnPauseClickListener() {
            @Override
            public void onChange(boolean pause) {
                diyLampBeadsShowView.setPause(pause);
            }
        });
    }

    //静态/动态按钮初始化
    private void start_dynamic_but_init(){
        btnRad_static_bar = findViewById(R.id.btnRad_static_bar);
        btnRad_dynamic_bar = findViewById(R.id.btnRad_dynamic_bar);
        static_dynamic_radioGroup = findViewById(R.id.static_dynamic_radioGroup);

        tv_top_bar_right = findViewById(R.id.tv_top_bar_right);
        tv_top_bar_text = findViewById(R.id.tv_top_bar_text);

        // frameCount is a static of another class; the value 1 makes the right button read delete
        // and hides the mode switch, any other value shows save and both modes.
        if(app.diy.scene.LanleRioSender.frameCount ==1) //显示删除
        {
            tv_top_bar_text.setVisibility(View.VISIBLE);
            static_dynamic_radioGroup.setVisibility(View.INVISIBLE);
            tv_top_bar_right.setText(getResources().getString(R.string.delete));
        }
        else //显示保存
        {
            tv_top_bar_text.setVisibility(View.INVISIBLE);
            static_dynamic_radioGroup.setVisibility(View.VISIBLE);
            btnRad_static_bar.setEnabled(true);
            // Checked before the group listener is attached below, so this first check sends no
            // command.
            btnRad_static_bar.setChecked(true);
            btnRad_dynamic_bar.setEnabled(true);
            tv_top_bar_right.setText(getResources().getString(R.string.save));
        }
        // Removes the radio circles so only the button backgrounds show.
        btnRad_static_bar.setButtonDrawable(null);
        btnRad_dynamic_bar.setButtonDrawable(null);

        //RadioButton切换监听
        static_dynamic_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each branch acts only when the button became checked, so the matching uncheck
                // events do nothing.
                RadioButton buttonView = findViewById(checkedId);
                boolean isChecked = buttonView.isChecked();

                switch (checkedId) {
                    case R.id.btnRad_static_bar: // 单色切换
                        if (isChecked) {
                            DiyGlobalPictureConfig.static_dynamic_state = 0;
                            // refreshItems swaps the direction choices to the static set and
                            // returns the mode that is now selected, which becomes the shared
                            // direction and the preview animation.
                            EffectMode mode = setDirectionView.refreshItems(false);
                            DiyGlobalPictureConfig.diy_picture_direction = mode.get();
                            DiyGlobalPictureConfig.dynamic_picture_select=0;
                            diyLampBeadsShowView.setPictureAnimatr(mode);
                            // The preview switches to the other list, and a type 1 ProgressCmd is
                            // sent with the new direction and the current speed.
                            diyLampBeadsShowView.setPictureData(diyData);
                            CmdS_type_send(1);
                            if (FestivalColourRecycler_this != null)
                            {
                                FestivalColourRecycler_this.applyVisibility(0);
                            }
                        }
                        break;
                    case R.id.btnRad_dynamic_bar: // 动态切换
                        if (isChecked) {
                            DiyGlobalPictureConfig.static_dynamic_state = 1;
                            // Same as the static branch but with the dynamic direction set,
                            // picture select 1 and a type 2 command.
                            EffectMode mode = setDirectionView.refreshItems(true);
                            DiyGlobalPictureConfig.diy_picture_direction = mode.get();
                            DiyGlobalPictureConfig.dynamic_picture_select = 1;
                            diyLampBeadsShowView.setPictureAnimatr(mode);
                            diyLampBeadsShowView.setPictureData(diyDataList);
                            // 发送动态效果命令
                            CmdS_type_send(2);
                            if (FestivalColourRecycler_this != null)
                            {
                                FestivalColourRecycler_this.applyVisibility(2);
                            }
                        }
                        break;
                }
                // Runs after every switch so the RGB colour control is shown only in static mode.
                Show_RGB_ColorBoard();
            }
        });

        //隐藏动态图片按钮
        if(((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.configured)
        {
            // On a configured device in colour mode 1 only static pictures are offered.
            if(DiyGlobalPictureConfig.Colour_Mode==1)
            {
                btnRad_dynamic_bar.setVisibility(View.GONE);
            }
        }
    }

    //自定义画面切换弹窗初始化
    private void diy_sub_box() {
        //自定义画面
        diyLampBeadsShowView = findViewById(R.id.diy_picture_show_static);
        // The preview draws with the shared canvas helper, and tapping it opens the edit dialog
        // for the current frames.
        diyLampBeadsShowView.setCanvasHelp(CanvasImpl.getCanvasHelp());
        diyLampBeadsShowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹窗选择图片编辑
                LovelyCustomDialog_init(); //图片编辑
            }
        });
    }

    //底部调色盘
    public void FestivalColourRecycleInit() {

        //添加调色盘
        if(((MyApp) BaseApplication.instance).sysParameter.getGroup_type()==1)
        {
            if(ProductInfoProvider.isFeatureCategory(app.diy.scene.LanleRioSender.selectedIndex, FeaturesEnum.MATRIX)) //矩阵灯
            {
                festivalColourTool= new ColourPatternGenerator((DiyGlobalPictureConfig.x_num)*((MyApp) BaseApplication.instance).sysParameter.getGroup_ConnectedSize(), DiyGlobalPictureConfig.y_num);
            }
            else
            {
                festivalColourTool= new ColourPatternGenerator(((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.ledCount*((MyApp) BaseApplication.instance).sysParameter.getGroup_ConnectedSize());
            }
        }
        else
        {
            if(ProductInfoProvider.isFeatureCategory(app.diy.scene.LanleRioSender.selectedIndex, FeaturesEnum.MATRIX)) //矩阵灯
            {
                festivalColourTool= new ColourPatternGenerator(DiyGlobalPictureConfig.x_num, DiyGlobalPictureConfig.y_num);
            }
            else
            {
                // A single strip takes its length from the canvas helper's data size rather than
                // from ledCount.
                int LED_NUM= CanvasImpl.getCanvasHelp().getDataSize();
                festivalColourTool= new ColourPatternGenerator(LED_NUM);
                Log.d("节日色", "getLed_allNum："+((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.ledCount+"节日色"+"getDataSize："+CanvasImpl.getCanvasHelp().getDataSize());
            }
        }

        // The panel looks up its views in this activity's window.
        FestivalColourRecycler_this = new FestivalColourPanel(getWindow().getDecorView(), getContext());
        //冷暖灯
        if(ProductInfoProvider.isObleLioCategory(app.diy.scene.LanleRioSender.selectedIndex))
        {
            FestivalColourRecycler_this.applyVisibility(1);
            FestivalColourRecycler_this.enabled = false;
        }
        //动态图片数
        if(MuralUtils.settings!=null)
        {
            if(MuralUtils.settings.joint!=null&&MuralUtils.settings.joint.connectionState!=null)
            {
                Log.d("颜色调节", "getDynamicPictureNum:"+MuralUtils.settings.joint.connectionState.slot);
                // A slot of -1 leaves the panel's picture count unchanged.
                if(MuralUtils.settings.joint.connectionState.slot!=-1)
                {
                    FestivalColourRecycler_this.pictureNum = MuralUtils.settings.joint.connectionState.slot;
                }
            }
        }

        //设备界面调色盘监听
        FestivalColourRecycler_this.adapter.listener = new OnItemOneClickListener()
        {
            @Override
            public void onItemOneClick(int position) {
                FestivalColourRecycleClick(position);
            }
        };
    }

    //调色盘点击
    public void FestivalColourRecycleClick(int position)
    {
        // Applies the clicked preset to the list of the current mode, sends it to the devices,
        // refreshes the preview and stores fresh bitmaps, which marks the canvas as changed for
        // saving.
        if(DiyGlobalPictureConfig.static_dynamic_state==1) //动态颜色调校
        {
            //如果节日色为空
            if(diyDataList==null)
            {
                // The first palette use on a new picture starts from an empty list; the tool gets
                // this same list object, which is then sent and displayed.
                diyDataList=new ArrayList<>();
            }
            festivalColourTool.colourLists = diyDataList; //显示数据
            festivalColourTool.buildDynamicColours(FestivalColourRecycler_this.colours.get(position));

            // Colour mode 1 sends through LanleRioSender with picture type 2. Other modes send
            // the data and then the dynamic run command.
            if(DiyGlobalPictureConfig.Colour_Mode==1 )
            {
                LanleRioSender sender=new LanleRioSender(getContext());
                sender.sendPictures(diyDataList);
                sender.setPictureType(2);
            }
            else
            {
                // Sends the frame data and then the dynamic run command in one chain.
                new Ble_Cmd_Send_H(getContext()).Send_data_Dat(diyDataList).Send_dynamic_run();
            }

            diyLampBeadsShowView.setPictureData(diyDataList);
            //保存Bitmap至内存
            if(bitmapList_dynamic==null)
            {
                bitmapList_dynamic=new ArrayList<>();
            }
            // The old list is emptied and then replaced by the preview's bitmaps of all dynamic
            // frames.
            bitmapList_dynamic.clear();
            bitmapList_dynamic=diyLampBeadsShowView.getBitmapList();

        }
        else if(DiyGlobalPictureConfig.static_dynamic_state==0){ //单色颜色调校
            //如果单色为空
            if(diyData==null)
            {
                diyData=new ArrayList<>();
            }
            Log.d("节日色", "diyData："+diyData);
            festivalColourTool.colourLists = diyData; //修改数据
            // selectedCount is passed from the panel to applyPreset along with the chosen colour.
            festivalColourTool.applyPreset(FestivalColourRecycler_this.colours.get(position), FestivalColourPanel.selectedCount);

            if (DiyGlobalPictureConfig.Colour_Mode == 1)
            {
                // Colour mode 1 sends the frame and then picture types 4 and 1, in that order.
                LanleRioSender sender=new LanleRioSender(getContext());
                sender.sendPictures(diyData);
                sender.setPictureType(4);
                sender.setPictureType(1);
            }
            else
            {
                // Other modes send the data, then the save command, then the static display
                // command.
                new Ble_Cmd_Send_H(getContext()).Send_data_Dat(diyData).Send_Save_diy_picture().Send_static_diy_picture();
            }
            diyLampBeadsShowView.setPictureData(diyData);

            //保存Bitmap至内存
            if(bitmapList_static==null)
            {
                bitmapList_static=new ArrayList<>();
            }
            bitmapList_static.clear();
            // The static picture keeps exactly one preview bitmap.
            bitmapList_static.add(diyLampBeadsShowView.getBitmap());

        }
    }

    //明暗度/饱和度
    public void Color_control_init()
    {

        Color_control_layout = findViewById(R.id.Color_control_layout);

        Color_control_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Colour mode 0 opens a brightness dialog with live device preview; other modes
                // open a saturation dialog that changes only local data and the preview.
                if (DiyGlobalPictureConfig.Colour_Mode == 0) {
                    Create_G_S_BottomDialog createGSBottomDialog = new Create_G_S_BottomDialog(LanleRioShowActivity.this);
                    createGSBottomDialog.deviceType = 1;
                    createGSBottomDialog.oneClickListener = new Create_G_S_BottomDialog.OneClickListener() {
                        @Override
                        public void oneClickSave(final int gSeekBar_num,int sSeekBar_num) {
                            // Save commits the adjusted frames into diyData, normalizes the first
                            // frame's colours, refreshes the bitmap, hides the control and sends a
                            // type 4 ProgressCmd.
                            diyData = BitmapUtils.binarizeBrightness(diyData, gSeekBar_num, sSeekBar_num);
                            diyData.set(0, BitmapUtils.normalizeColors(diyData.get(0)));
                            diyLampBeadsShowView.setPictureData(diyData);
                            if(bitmapList_static==null){
                                bitmapList_static=new ArrayList<>();
                            }
                            bitmapList_static.clear();
                            bitmapList_static.add(diyLampBeadsShowView.getBitmap());
                            Color_control_layout.setVisibility(View.GONE);
                            CmdS_type_send(4);
                        }

                        @Override
                        public void oneClickClose(int gSeekBar_num,int sSeekBar_num) {
                            //取消时恢复默认明暗度/饱和度
                            diyData = BitmapUtils.binarizeBrightness(diyData, 200, 190);
                            diyData.set(0, BitmapUtils.normalizeColors(diyData.get(0)));
                            diyLampBeadsShowView.setPictureData(diyData);
                            if(bitmapList_static==null){
                                bitmapList_static=new ArrayList<>();
                            }
                            bitmapList_static.clear();
                            bitmapList_static.add(diyLampBeadsShowView.getBitmap());
                        }
                    };
                    createGSBottomDialog.gsSeekListener = new Create_G_S_BottomDialog.GsSeekListener() {
                        @Override
                        public void gsSeek(int gSeekBar_num,int sSeekBar_num) {
                            // During dragging the result goes to a local list and diyData is not
                            // reassigned, so each step starts again from the last saved diyData.
                            List<int[]> diy_data = BitmapUtils.binarizeBrightness(diyData, gSeekBar_num, sSeekBar_num);
                            // The adjusted frames are handed to Ble_Cmd_Send_H before
                            // normalizeColors replaces the first frame.
                            new Ble_Cmd_Send_H(getContext(),diy_data);
                            diy_data.set(0, BitmapUtils.normalizeColors(diy_data.get(0)));
                            diyLampBeadsShowView.setPictureData(diy_data);

                            if(bitmapList_static==null){
                                bitmapList_static=new ArrayList<>();
                            }
                            bitmapList_static.clear();
                            bitmapList_static.add(diyLampBeadsShowView.getBitmap());

                        }
                    };
                    createGSBottomDialog.getContext();
                    PopupInfo popupInfo = new PopupInfo();
                    Boolean disabled = Boolean.FALSE;
                    // Touching outside, pressing back and dragging do not dismiss the dialog.
                    popupInfo.isDismissOnTouchOutside = disabled;
                    popupInfo.isDismissOnBackPressed = disabled;
                    popupInfo.enableDrag = disabled;
                    createGSBottomDialog.popupInfo = popupInfo;
                    createGSBottomDialog.show();
                    // The seek bars are set after show, to the same 200/190 defaults used on
                    // cancel.
                    createGSBottomDialog.gSeek.setProgress(200);
                    createGSBottomDialog.sSeek.setProgress(190);
                    createGSBottomDialog.titleView.setText(getContext().getString(R.string.brightness));
                }
                else
                {

                    Create_G_S_BottomDialog createGSBottomDialog = new Create_G_S_BottomDialog(LanleRioShowActivity.this);
                    createGSBottomDialog.deviceType = 1;
                    createGSBottomDialog.oneClickListener = new Create_G_S_BottomDialog.OneClickListener() {
                        @Override
                        public void oneClickSave(final int gSeekBar_num,int sSeekBar_num) {
                            // Saturation save replaces diyData and the preview bitmap but sends
                            // nothing to the devices.
                            diyData = BitmapUtils.adjustSaturation(diyData, gSeekBar_num, sSeekBar_num);
                            diyLampBeadsShowView.setPictureData(diyData);

                            if(bitmapList_static==null){
                                bitmapList_static=new ArrayList<>();
                            }
                            bitmapList_static.clear();
                            bitmapList_static.add(diyLampBeadsShowView.getBitmap());

                        }

                        @Override
                        public void oneClickClose(int gSeekBar_num,int sSeekBar_num) {
                            //按钮取消
                        }
                    };
                    createGSBottomDialog.showBottom();
                }
            }
        });
    }


    //点击自定义画面控制/编辑
    public void LovelyCustomDialog_init() {
        // The dialog receives the current mode's frames; on success its frames and bitmaps replace
        // that mode's list, and the bitmaps make the save path treat the canvas as changed.
        DiyGlobalPictureDialog customDialog = new DiyGlobalPictureDialog(LanleRioShowActivity.this, DiyGlobalPictureConfig.static_dynamic_state,DiyGlobalPictureConfig.Colour_Mode);
        customDialog.setPictureData(currentDiyData());
        customDialog.setCallBack(new ResultCallback<DiyDataBean>() {
            @Override
            public void onSuccess(DiyDataBean diyDataBean) {
                    if (DiyGlobalPictureConfig.static_dynamic_state == 0)
                    {
                        diyData=diyDataBean.getDataList();
                        // The type is reset to match the mode, so the next speed or direction
                        // command carries 1 for static or 2 for dynamic.
                        DiyGlobalPictureConfig.CmdS_D0_type = 1;
                        bitmapList_static=diyDataBean.getBitmapList();

                    }
                    else
                    {
                        diyDataList=diyDataBean.getDataList();
                        DiyGlobalPictureConfig.CmdS_D0_type = 2;
                        bitmapList_dynamic=diyDataBean.getBitmapList();
                    }

                    diyLampBeadsShowView.setPictureData(diyDataBean.getDataList());
            }

            @Override
            public void onFail(int EVENT, String err_msg) {

            }
        });

        customDialog.show();
    }


    //点击自定义画面控制/编辑
    public void LovelyCustomDialog_init_1() {

        // Same edit flow as LovelyCustomDialog_init, but the dialog is built without the colour
        // mode.
        final DiyGlobalPictureDialog customDialog = new DiyGlobalPictureDialog(LanleRioShowActivity.this, DiyGlobalPictureConfig.static_dynamic_state);
        customDialog.setPictureData(currentDiyData());
        customDialog.setCallBack(new ResultCallback<DiyDataBean>() {
            @Override
            public void onSuccess(DiyDataBean diyDataBean) {
                if (DiyGlobalPictureConfig.static_dynamic_state == 0) {
                    diyData = diyDataBean.getDataList();
                    DiyGlobalPictureConfig.CmdS_D0_type = 1;
                    bitmapList_static = diyDataBean.getBitmapList();
                } else {
                    diyDataList = diyDataBean.getDataList();
                    DiyGlobalPictureConfig.CmdS_D0_type = 2;
                    bitmapList_dynamic = diyDataBean.getBitmapList();
                }
                diyLampBeadsShowView.setPictureData(diyDataBean.getDataList());
            }

            @Override
            public void onFail(int EVENT, String err_msg) {

            }
        });
        customDialog.show();
    }

    /**
     * 取第一个未被占用的自定义画面编号
     */
    private void diy_num_at_present_init(){
        // Only when frameCount is 0: picks the lowest number from 0 to Diy_all_num inclusive that
        // is not in diy_Sequence; for example, with {0, 1, 3} taken it picks 2, and if every
        // number is taken the current value is left unchanged.
        if(app.diy.scene.LanleRioSender.frameCount == 0) {
            for (int i = 0; i < DiyGlobalPictureConfig.Diy_all_num + 1; i++) {
                if (!DiyGlobalPictureConfig.diy_Sequence.contains(i)) {
                    DiyGlobalPictureConfig.diy_num_at_present = i;
                    Log.d("查看顺序", "2");
                    break;
                }
                Log.d("查看顺序", "1");
            }
        }
    }

    private void CmdS_init()
    {
        // Defaults for a new picture: static, speed 100, RIGHTLOOP for LINE-category devices and
        // STATIC for all others.
        DiyGlobalPictureConfig.static_dynamic_state=0;
        DiyGlobalPictureConfig.diy_picture_speed=100;
        if(ProductInfoProvider.isFeatureCategory(app.diy.scene.LanleRioSender.selectedIndex,FeaturesEnum.LINE)) //跑马灯
        {
            DiyGlobalPictureConfig.diy_picture_direction= EffectMode.RIGHTLOOP.get();
        }
        else
        {
            DiyGlobalPictureConfig.diy_picture_direction= EffectMode.STATIC.get();
        }
        DiyGlobalPictureConfig.dynamic_picture_num=0;
        DiyGlobalPictureConfig.dynamic_picture_select=0;
        // Two ProgressCmds go out in order, type 3 and then type 1, both with these defaults; the
        // second leaves CmdS_D0_type at 1.
        CmdS_type_send(3);
        CmdS_type_send(1);
    }

    /**
     * 指令发送
     * @param type
     */
    private void CmdS_type_send(final int type)
    {
        // The type is kept in the shared field, so later speed or direction changes resend it.
        DiyGlobalPictureConfig.CmdS_D0_type=type;
        CmdS_Set_send();
    }

    /**
     * 自定义图片播放调校
     */
    private void CmdS_Set_send()
    {
        // The first value is the raw direction in static mode; in dynamic mode it is 0 only for
        // direction 5 and 1 otherwise (for example, direction 3 sends 1). The second value is the
        // speed and the third the type.
        int clockwise = 0;
        if (DiyGlobalPictureConfig.static_dynamic_state==0){
            clockwise = DiyGlobalPictureConfig.diy_picture_direction;
        } else
        if(DiyGlobalPictureConfig.diy_picture_direction==5){
            clockwise=0;
        }else {
            clockwise=1;
        }
        ProgressCmd progressCmd = new ProgressCmd();
        progressCmd.first = clockwise;
        progressCmd.second = DiyGlobalPictureConfig.diy_picture_speed;
        progressCmd.third = DiyGlobalPictureConfig.CmdS_D0_type;
        final BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        // Sent to every address in macList with no result callbacks.
        bleModel.sendCommandWithCallback(bleModel.macList, progressCmd, null, null);
    }

    /**
     * 静态/动态指令
     * @param type
     */
    public static void sendDynamicPictureModel(EffectMode type){
        BreathModeCmd breathModeCmd = new BreathModeCmd();
        // Only BREATH sends 1; every other mode sends 0.
        breathModeCmd.value = type == EffectMode.BREATH ? 1 : 0;
        final BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, breathModeCmd, null, null);
    }


    //保存
    //文件名:时间戳id
    //内容:画面数据、速度、方向
    private void savePicutreDataFile() {
        // The waiting dialog is shown first; every return below closes it or finishes the
        // activity.
        Show_Await_Dialog();
        List<int[]> diyData = currentDiyData();
        // 如果全是黑色，则不保存
        if (isNullCanvas(diyData)) {
            // 如果原文件不为空，则删除这个文件
            if (!TextUtils.isEmpty(fileDirPath)) {
                LiveEventBus.get("refresh_diy_list").post(new DeviceRecord(fileDirPath, 2));
            }
            Close_Await_Dialog();
            finish();
            return;
        }

        boolean isChangeCanvas = isChangeCanvasBitmap(); //画面数据是否已经改变

        // 保存文件夹名称
        String dirPath;
        // Folder name is picture_<seconds>_<frame count>; for example 5 frames at second 1234567
        // give picture_1234567_5.
        String fileName = "picture_" + System.currentTimeMillis()
                / 1000 + "_" + diyData.size();
        dirPath = saveParentDirPath + "/" + fileName + "/";
        // 如果原路径不为空
        if (!TextUtils.isEmpty(fileDirPath)) {
            // 如果有修改画面，则覆盖原文件，原文件删除
            if (isChangeCanvas) {
                FileOperations.deleteDirectory(fileDirPath);
                // 如果没有修改画面，则保存到原文件夹中
            } else {
                dirPath = fileDirPath + "/";
            }
        }

        DiyDataBean diyDataBean = new DiyDataBean();
        diyDataBean.setDataList(diyData);
        // Speed and direction are read from the views, not from the shared config fields.
        diyDataBean.setSpeed(setSpeedView.getSpeed());
        diyDataBean.setDirection(setDirectionView.getSelectedEnum().get());

        // 保存每个画面的灯珠数据
        FileOperations.deleteSingleFile(dirPath + "data.txt");
        FileOperations.appendLine(dirPath, "data.txt", GsonUtils.toJson(diyDataBean));

        // finish does not return, so after this 0.png is written, the per-frame images and the bus
        // post below still run; in an edit, a changed frame list can then overwrite 0.png with its
        // first bitmap.
        if (amend_flag==1||amend_flag==2)
        {
            diyLampBeadsShowView.setPictureData(diyData);
            FileOperations.saveBitmap(diyLampBeadsShowView.getBitmap(diyLampBeadsShowView.getWidth(), diyLampBeadsShowView.getHeight()), dirPath + 0 + ".png");
            Log.d("diy_picture_cs", "保存"+diyLampBeadsShowView.getWidth()+","+diyLampBeadsShowView.getHeight());
            Log.d("diy_picture_cs", "保存"+diyLampBeadsShowView.getBitmap().toString()+","+diyLampBeadsShowView.getHeight());
            Log.d("ImgActivity13: ", "amend_flag: "+amend_flag);
            finish();
        }
        // 保存每个画面的图片，名称为对应的图片数组下标
        // 如果有修改画面，则保存图片
        if (isChangeCanvas) {
            if (DiyGlobalPictureConfig.static_dynamic_state == 0) {
                for (int i = 0; i < bitmapList_static.size(); i++) {
                    FileOperations.saveBitmap(bitmapList_static.get(i), dirPath + i + ".png");
                }
            }else{
                for (int i = 0; i < bitmapList_dynamic.size(); i++) {
                    FileOperations.saveBitmap(bitmapList_dynamic.get(i), dirPath + i + ".png");
                }
            }
        }

        // 保存文件夹路径需要去掉最后一个斜杠
        DeviceRecord deviceRecord = new DeviceRecord(dirPath.substring(0, dirPath.length() - 1), 0);
        LiveEventBus.get("refresh_diy_list").post(deviceRecord);
        Close_Await_Dialog();
        finish();
    }

    //RGB保存
    private void Save_RGB_DIY()
    {
        int id=0;

        // Group mode saves at once with scene number 0 and sends no GifCommand.
        if(((MyApp) BaseApplication.instance).sysParameter.getGroup_type()==1)
        {
            savePicutreDataFile_RGB(id);
        }
        else
        {
            GifCommand gifCommand=new GifCommand();
            // The id chosen here is sent to the device. A new picture gets the current seconds
            // only when modeInfo is enabled and stays 0 otherwise; an existing picture keeps its
            // scene number, except that 0 is replaced by the seconds when modeInfo is enabled. For
            // example, scene 42 sends 42.
            if(root==null)
            {
                if(MuralUtils.settings!=null)
                {
                    if(MuralUtils.settings.joint!=null)
                    {
                        if(MuralUtils.settings.joint.modeInfo!=null&&MuralUtils.settings.joint.modeInfo.enabled)
                        {
                            id=(int)(System.currentTimeMillis() / 1000);
                            Log.d("开发者RGB", "id:" + id);
                        }

                    }
                }

            }
            else
            {
                Log.d("保存文件名", "root:getSceneNum:"+root.getSceneNum());
                if(MuralUtils.settings!=null)
                {
                    if(MuralUtils.settings.joint!=null)
                    {
                        if(MuralUtils.settings.joint.modeInfo!=null&&MuralUtils.settings.joint.modeInfo.enabled)
                        {
                            id = 0;
                            Log.d("开发者RGB", "id:" + id);
                            if(root.getSceneNum()==0)
                            {
                                id=(int)(System.currentTimeMillis() / 1000);
                            }
                            else
                            {
                                id=root.getSceneNum();
                            }
                        }
                        else
                        {
                            id=root.getSceneNum();
                        }
                    }
                    else
                    {
                        id=root.getSceneNum();
                    }
                }
                else
                {
                    id=root.getSceneNum();
                }

            }

            // The file is written only later, when handleRgbCmdResult receives the device's type 4
            // reply.
            gifCommand.setValue(0,id);

            final BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
            bleModel.sendCommandWithCallback(bleModel.macList, gifCommand, null, null);
        }
    }

    //保存第二指令回应监听
    public void handleRgbCmdResult(GifCommand cmd)
    {

        // enabled7 marks a reply not handled yet; it is cleared afterwards, so the same GifCommand
        // delivered again, for example to a newly attached observer, does not save twice.
        if(cmd.enabled7) {
            Log.d("DIY保存", "CMD:"+cmd.type+"loop_count:"+cmd.index+"gif_num:"+cmd.value);
            //设备保存完成后保存文件
            if (cmd.type == 4) {
                // Only type 4 with index 0 saves, using the device's value as the scene number.
                if (cmd.index == 0) {
                    savePicutreDataFile_RGB(cmd.value);
                }
            }
            cmd.enabled7=false;
        }

    }

    //监听RGB类型显示
    public void Show_RGB_ColorBoard()
    {
        if(RGB_ColorBoard==1)
        {
            Log.d("DIY保存", "3");
            final BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
            // The observer is bound to this activity's lifecycle, so replies are handled only
            // while the screen is active.
            bleModel.getLiveData(GifCommand.class).observe(this, this::handleRgbCmdResult);

            if(DiyGlobalPictureConfig.static_dynamic_state==0)
                Color_control_layout.setVisibility(View.VISIBLE);
            else
                Color_control_layout.setVisibility(View.INVISIBLE);

        }


    }

    //保存
    //文件名:场景编号
    //内容:画面数据、速度、方向、场景编号
    private void savePicutreDataFile_RGB(int num) {

        // The waiting dialog is shown by the callers of this method, not here, and is closed at
        // its end.
        List<int[]> diyData = currentDiyData();

        // 如果全是黑色，则不保存
        if (isNullCanvas(diyData)) {
            // 如果原文件不为空，则删除这个文件
            if (!TextUtils.isEmpty(fileDirPath)) {
                LiveEventBus.get("refresh_diy_list").post(new DeviceRecord(fileDirPath, 2));
            }
            finish();
            return;
        }

        boolean isChangeCanvas = isChangeCanvasBitmap();

        // 保存文件夹名称
        String dirPath;
        String fileName = "";
        Log.d("保存文件名", "saveParentDirPath:"+saveParentDirPath);
        Log.d("保存文件名", "fileDirPath:"+fileDirPath);
        appPSave appSave;
        // The folder number is the device-provided num only when modeInfo is enabled; otherwise,
        // or when settings or joint is null, it is the current seconds, while data.txt below
        // stores num in both cases.
        if (MuralUtils.settings!=null)
        {
            int sceneNum = 0;
            if(MuralUtils.settings.joint!=null)
            {
                if(MuralUtils.settings.joint.modeInfo!=null&&MuralUtils.settings.joint.modeInfo.enabled)
                {
                    sceneNum = num;
                }
                else
                {
                    sceneNum =(int)(System.currentTimeMillis() / 1000);
                }
            }
            else
            {
                sceneNum =(int)(System.currentTimeMillis() / 1000);
            }

            fileName = "picture_" + sceneNum + "_" + diyData.size();
            dirPath = saveParentDirPath + "/" + fileName + "/";

        } else {
            fileName = "picture_" +
                    (int)(System.currentTimeMillis() / 1000) + "_" + diyData.size();
            dirPath = saveParentDirPath + "/" + fileName + "/";
        }


        if (!TextUtils.isEmpty(fileDirPath)) {
            //查询原数据
            appSave= ((MyApp) BaseApplication.instance).getAppSave();
            // The old file is read back to rebuild its loop item (type 15, old scene number, old
            // direction, old path). indexOf finds it in both lists through VelnoViaItem equality;
            // -1 means it is not listed there.
            DiyDataBean diyDataBean = DiyGlobalPictureConfig.parseJson(fileDirPath);
            //生成场景列表
            VelnoViaItem diyLoopItemChange=new VelnoViaItem(15,diyDataBean.getSceneNum(),
                    EffectMode.AnimatorEnumGet(diyDataBean.getDirection()),fileDirPath);
            //显示列表
            ArrayList<VelnoViaItem> scene_chooseNum=appSave.getScene_chooseNum_List() ;
            //修改数据
            int ChangeIndex_Num=scene_chooseNum.indexOf(diyLoopItemChange) ;
            int ChangeIndex_Bar=appSave.scene_loop_this.indexOf(diyLoopItemChange) ;

            // The item is renamed to the new folder path without a trailing slash, or keeps the
            // old path when the frames are unchanged.
            diyLoopItemChange.name = saveParentDirPath + "/" + fileName;
            // 如果有修改画面，则覆盖原文件，原文件删除
            if (isChangeCanvas) {
                FileOperations.deleteDirectory(fileDirPath);
                // 如果没有修改画面，则保存到原文件夹中
            } else {
                dirPath = fileDirPath + "/";
                diyLoopItemChange.name = fileDirPath;
            }
            diyLoopItemChange.direction = setDirectionView.getSelectedEnum();

            //更新列表
            if(ChangeIndex_Num>-1)
            {
                scene_chooseNum.set(ChangeIndex_Num,diyLoopItemChange);
            }

            if(ChangeIndex_Bar>-1)
            {
                appSave.scene_loop_this.set(ChangeIndex_Bar,diyLoopItemChange);
            }
        }

        Log.d("图片保存: ", "fileDirPath: "+fileDirPath);
        Log.d("保存文件名", "saveDirPath:" + dirPath);
        DiyDataBean diyDataBean = new DiyDataBean();
        diyDataBean.setDataList(diyData);
        diyDataBean.setSpeed(setSpeedView.getSpeed());
        diyDataBean.setDirection(setDirectionView.getSelectedEnum().get());
        // The scene number is stored with the frames, speed and direction, so Save_RGB_DIY can
        // reuse it when the picture is edited again.
        diyDataBean.setSceneNum(num);

        // 保存每个画面的灯珠数据
        FileOperations.deleteSingleFile(dirPath + "data.txt");
        FileOperations.appendLine(dirPath, "data.txt", GsonUtils.toJson(diyDataBean));


        // As in savePicutreDataFile, finish does not stop this method; the per-frame images and
        // the bus post still follow.
        if (amend_flag==1||amend_flag==2)
        {
            Log.d("图片保存: ", "amend_flag==1 || amend_flag==2");
            diyLampBeadsShowView.setPictureData(diyData);
            FileOperations.saveBitmap(diyLampBeadsShowView.getBitmap(diyLampBeadsShowView.getWidth(), diyLampBeadsShowView.getHeight()), dirPath + 0 + ".png");
            Log.d("diy_picture_cs", "保存"+diyLampBeadsShowView.getWidth()+","+diyLampBeadsShowView.getHeight());
            Log.d("diy_picture_cs", "保存"+diyLampBeadsShowView.getBitmap().toString()+","+diyLampBeadsShowView.getHeight());
            Log.d("ImgActivity13: ", "amend_flag: "+amend_flag);
            finish();
        }
        Log.d("图片保存: ", "isChangeCanvas: "+isChangeCanvas);
        // 保存每个画面的图片，名称为对应的图片数组下标
        // 如果有修改画面，则保存图片
        if (isChangeCanvas) {
            if (DiyGlobalPictureConfig.static_dynamic_state == 0) {
                for (int i = 0; i < bitmapList_static.size(); i++) {
                    FileOperations.saveBitmap(bitmapList_static.get(i), dirPath + i + ".png");
                }
            }else{
                for (int i = 0; i < bitmapList_dynamic.size(); i++) {
                    FileOperations.saveBitmap(bitmapList_dynamic.get(i), dirPath + i + ".png");
                }
            }
        }

        // 保存文件夹路径需要去掉最后一个斜杠
        DeviceRecord deviceRecord = new DeviceRecord(dirPath.substring(0, dirPath.length() - 1), 0);
        LiveEventBus.get("refresh_diy_list").post(deviceRecord);
        Close_Await_Dialog();
        finish();
    }

    /**
     * 获取数据
     */
    private List<int[]> currentDiyData() {
        // Returns the list for the current mode, which is null when that mode has not been loaded
        // or edited.
        if (DiyGlobalPictureConfig.static_dynamic_state == 0) {
            return diyData;
        } else {
            return diyDataList;
        }
    }

    //判断是否修改过画面
    private boolean isChangeCanvasBitmap() {
        //判断是否进行编辑
        if (DiyGlobalPictureConfig.static_dynamic_state == 0) {
            // Only bitmaps produced in this session (palette, edit dialog, brightness or
            // saturation) count; loading a file never fills these lists, so a reopened picture
            // with only a new speed returns false.
            return bitmapList_static != null && bitmapList_static.size() > 0;
        } else {
            return bitmapList_dynamic != null && bitmapList_dynamic.size() > 0;
        }
    }

    /**
     * True for null, for an empty list, or when every pixel is exactly Color.BLACK (0xFF000000); a
     * transparent 0 pixel counts as not black.
     */
    private boolean isNullCanvas(List<int[]> listBitmap) {
        if (listBitmap == null) {
            return true;
        }
        for (int[] bitmap : listBitmap) {
            for (int pixel : bitmap) {
                if (pixel != Color.BLACK) {
                    return false;
                }
            }
        }
        return true;
    }


    //判断静态或动态画面数据是否为空
    public boolean isDynamic_state_empty()
    {
        // States other than 0 and 1 count as empty.
        if(DiyGlobalPictureConfig.static_dynamic_state==0)
        {
            if(isNullCanvas(diyData)) //单色为空
            {
                Log.d("RGBDIY", "diyDataList为空");
                return true;
            }
            else
            {
                return false;
            }
        }
        else if(DiyGlobalPictureConfig.static_dynamic_state==1)
        {
            if(isNullCanvas(diyDataList)) //动态为空
            {
                Log.d("RGBDIY", "diyDataList为空");
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return true;
        }
    }

    //拍照右上角判定
    public void Bar_Right_RGB_Listen()
    {
        Log.d("RGBDIY", "static_dynamic_state:" +DiyGlobalPictureConfig.static_dynamic_state);
        // With no non-black pixels, an edit deletes its folder and closes without saving;
        // otherwise the waiting dialog opens and the RGB save starts.
        if(isDynamic_state_empty()) //判断现在类型的画面数据是否为空
        {
            //清空缓存的文件
            if(amend_flag==1||amend_flag==2)
            {
                FileOperations.deleteDirectory(fileDirPath);
            }
            finish();
        }
        else
        {
            Log.d("RGBDIY", "diyDataList:" +isNullCanvas(diyDataList)+"diyData:"+isNullCanvas(diyData) );
            Show_Await_Dialog();
            Save_RGB_DIY();
        }

    }

    /**
     * 退出前判断是否需要提示保存
     */
    private void delayFinish() {

        // A new picture (root null) closes without any prompt, so its unsaved frames are dropped.
        if(root!=null)
        {
            // 如果没有区别，直接退出
            boolean isChangeCanvas = isChangeCanvasBitmap(); //画面数据是否已经改变
            Log.d("RGBDIY", "amend_flag1:"+amend_flag);
            // In edit mode the prompt appears even if nothing changed; an empty picture deletes
            // its folder, and "No" deletes it as well.
            if(amend_flag==1||amend_flag==2) //图片编辑时
            {
                {
                    if(isDynamic_state_empty())
                    {
                        //清空缓存的文件
                        FileOperations.deleteDirectory(fileDirPath);
                        finish();
                    }
                    else
                    {
                        CommonConfirmDialogBuilder dialogBuilder = new CommonConfirmDialogBuilder(LanleRioShowActivity.this);
                        dialogBuilder.content = getString(R.string.diy_save_tips);
                        dialogBuilder.rightText = "Yes";
                        dialogBuilder.rightListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Same rule as the top-bar save: RGB save for a non-zero colour
                                // mode on an unconfigured device.
                                if(DiyGlobalPictureConfig.Colour_Mode!=0&&!((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.configured )
                                {
                                    Show_Await_Dialog();
                                    Save_RGB_DIY();
                                }
                                else
                                {
                                    savePicutreDataFile();
                                }
                            }
                        };
                        dialogBuilder.leftText = "No";
                        dialogBuilder.leftListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //清空缓存的文件
                                FileOperations.deleteDirectory(fileDirPath);
                                finish();
                            }
                        };

                        dialogBuilder.create().show();
                    }
                }

            }
            else
            {
                Log.d("RGBDIY", "amend_flag2:"+amend_flag);
                // Outside edit mode the prompt appears only if direction or speed differ from the
                // file or the frames were changed; otherwise the screen just closes.
                if(root.getDirection() != DiyGlobalPictureConfig.diy_picture_direction
                        ||root.getSpeed() != DiyGlobalPictureConfig.diy_picture_speed||isChangeCanvas)
                {
                    if(isDynamic_state_empty()&&RGB_ColorBoard==1)
                    {
                        finish();
                    }
                    else
                    {
                        CommonConfirmDialogBuilder dialogBuilder = new CommonConfirmDialogBuilder(LanleRioShowActivity.this);
                        dialogBuilder.content = getString(R.string.diy_save_tips);
                        dialogBuilder.rightText = "Yes";
                        dialogBuilder.rightListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Here the plain save is used when the device is configured or the
                                // board is not RGB; an RGB board with an empty picture closes
                                // without saving.
                                if (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.configured || RGB_ColorBoard != 1) {
                                    savePicutreDataFile();
                                } else {
                                    if (isDynamic_state_empty()) {
                                        finish();
                                    } else {
                                        Show_Await_Dialog();
                                        Save_RGB_DIY();
                                    }
                                }
                            }
                        };

                        dialogBuilder.leftText = "No";
                        dialogBuilder.leftListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining posts code 0 with a null path.
                                DeviceRecord deviceRecord = new DeviceRecord(null, 0);
                                LiveEventBus.get("refresh_diy_list").post(deviceRecord);
                                finish();
                            }
                        };
                        dialogBuilder.create().show();
                    }
                }
                else
                {
                    finish();
                }
            }
        }
        else
        {
            finish();
        }
    }

    /**
     * 画面调节
     * @param GSeekBar_progress
     * @param SSeekBar_progress
     *
     */
    public void AmendShowPicture(int GSeekBar_progress,int SSeekBar_progress) {
        // diyData itself is not changed: the adjusted copy is handed to Ble_Cmd_Send_H and shown
        // in the preview only.
        List<int[]> diy_data = BitmapUtils.binarizeBrightness(diyData, GSeekBar_progress, SSeekBar_progress);
        new Ble_Cmd_Send_H(getContext(),diy_data);
        diy_data.set(0, BitmapUtils.normalizeColors(diy_data.get(0)));
        diyLampBeadsShowView.setPictureData(diy_data);
    }
}
