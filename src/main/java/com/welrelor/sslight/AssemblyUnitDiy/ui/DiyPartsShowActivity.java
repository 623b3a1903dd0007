/*
 * Edits the LED colours of one light part and sends the edits to the connected devices over BLE.
 * The screen works in three modes held in the shared
 * DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config. Mode 0 is a single static frame kept in
 * diyData, mode 2 is a list of animation frames kept in diyDataList, and mode 1 picks a numbered
 * preset scene from a grid. onCreate wires the views in a fixed order, then data_init fills both
 * frame lists, either from stored data or from one default colour, and pushes the current mode to
 * the device. Controls write the config first and then call the DiyGlobalPartsConfig send helpers.
 * The save and back paths copy frame 0 into localityData and, for an existing effect, store a
 * snapshot of the config in Parts_List.Parts_List_Class at the slot numbered by DIY_Type.
 */
package com.welrelor.sslight.AssemblyUnitDiy.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.CanvasView.CanvasImpl;
import com.welrelor.sslight.AssemblyUnitDiy.CanvasView.DiyLampBeadsCanvasView;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyDynamic;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyProperty;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyUtil;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.data.model.DiyDataBean;
import com.welrelor.sslight.ui.gif.Create_G_S_BottomDialog;
import com.welrelor.sslight.ui.module.CustomEditDialog_module;
import com.welrelor.sslight.widget.MyLSwitch;
import com.welrelor.sslight.widget.SetDirectionView;
import com.welrelor.sslight.widget.SetSpeedView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import app.ui.base.BaseApplication;
import app.ui.base.CommonConfirmDialog;
import app.ui.base.ResultCallback;
import app.ble.command2.BreathModeCmd;
import app.ble.command2.GifCommand;
import app.ble.command2.SixValueCmd;
import app.diy.model.EffectMode;
import app.device.model.DeviceRecord;
import app.led.ui.ColourPatternGenerator;
import app.led.ui.FestivalColourAdapter;
import app.led.ui.FestivalColourPanel;
import app.diy.scene.LanleRioSender;
import app.gif.BitmapUtils;
import com.liys.lswitch.BaseSwitch;

import java.util.ArrayList;
import java.util.List;
import com.jeremyliao.liveeventbus.LiveEventBus;

//部件DIY规划，保存请点保存，也可以点击返回键（返回键和保存键有闭坏区别）
public class DiyPartsShowActivity extends AppCompatActivity {

    private   TextView tv_top_bar_right;
    private   TextView  tv_top_bar_text;
    private   LinearLayout ll_top_bar_left;
    private   LinearLayout ll_top_bar_right;
    /**
     * Tapping this layout opens the saturation bottom dialog that Color_control_init wires up.
     */
    private   LinearLayout Color_control_layout;
    private   LinearLayout direction_LinearLayout;

    private   RadioButton btnRad_static_bar;
    private   RadioButton btnRad_dynamic_bar;
    private   RadioButton btnRad_preinstall_bar;
    private   RadioGroup static_dynamic_radioGroup;

    private   DiyDataBean root;
    /**
     * Hidden in onCreate right after the layout is inflated.
     */
    private   FrameLayout diy_picture_main_BackgroundColor;
    private   SeekBar bright_seek;

    /**
     * Previews the current frames with the chosen animation and speed. Touch drawing is turned
     * off, so a tap acts as a button that opens the edit dialog.
     */
    private DiyLampBeadsCanvasView diyLampBeadsShowView;
    /**
     * Static frames: one int[] per frame with one ARGB colour per LED, sized to
     * localityNum.size(). The save paths and Send_Sketchpad_Data_All read only index 0.
     */
    private List<int[]> diyData = null;
    /**
     * Animation frames, laid out the same way as diyData, one int[] per frame. DynamicConfigData
     * and DynamicConfigData_Anew copy them into the config's DynamicData.
     */
    private List<int[]> diyDataList = null;
    /**
     * Filled from the edit dialog result or from the saturation dialog. When it is non-empty, back
     * shows the save prompt instead of closing straight away.
     */
    private List<Bitmap>    bitmapList;
    private SetDirectionView setDirectionView;
    private SetSpeedView setSpeedView;
    /**
     * Read from the "fileDirPath" intent extra and sent with the delete event in
     * showDeteleConfirmDialog.
     */
    private String fileDirPath;
    private String saveParentDirPath;

    /**
     * Set to the running instance in onCreate. BACKSaveMatrix and saveMatrix close the screen
     * through this reference rather than through this.
     */
    public static DiyPartsShowActivity  DiyPartsShowActivity_this;

    /**
     * Read only by the Yes handler of the back prompt, where a value of 1 or 2 takes the await
     * branch instead of savePicutreDataFile.
     */
    private  int  amend_flag = 0;

  /**
   * Created anew by each Show_Await_Dialog call; Close_Await_Dialog dismisses whichever dialog the
   * field refers to when it runs.
   */
  public AppCompatDialog Await_Dialog;
    /********************** Adapter ( 预装场景 )Adapter（ 预装场景 ）Adapter（ 预装场景 ）Adapter（ 预装场景 ）*********************/
    private RecyclerView rv_scene_list;
 public   PreinstallSceneAdapter moreBottomAdapter;
 public RelativeLayout restsArea;
  public  MyLSwitch sw_onOff;
    /**
     * Builds the scene grid with labels "1" to N, where N is the device's reported sceneNum. For
     * example, sceneNum 3 gives "1", "2", "3", and zero gives an empty grid. The config keeps the
     * zero-based position, and Send_Ble_Parameter adds 1 when it sends it.
     */
    public void Preinstall_Scene_init() {
        rv_scene_list=findViewById(R.id.rv_scene_list);
        moreBottomAdapter = new PreinstallSceneAdapter(getContext());
        rv_scene_list.setAdapter(moreBottomAdapter);
        // Eight labels per row.
        rv_scene_list.setLayoutManager(new GridLayoutManager(getContext(), 8));
        //场景的数量
        int scene_ModeSceneNum=((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.sceneNum;
        ArrayList<String> scene_Adapter_List = new ArrayList<>();
        for (int i = 0; i < scene_ModeSceneNum; i++) {
            scene_Adapter_List.add(String.valueOf(i + 1));
        }
        moreBottomAdapter.setScene_Adapter_List(scene_Adapter_List);
        //设置选中的场景
        moreBottomAdapter.setSelect_Scene_Num(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.scene);
        moreBottomAdapter.setListener(new PreinstallSceneAdapter.OnItemClickListener() {
            @Override
            public void onItemOneClick(int position) {
                // Stores the zero-based grid position before sending, so the send helper reads the
                // new scene from the shared config.
                DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.scene = position;
                DiyGlobalPartsConfig.Send_Ble_ZoneModeSelect();
                Log.e("部件DIY-场景号不对问题", "scene" + DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.scene);
            }
        });
    }
    /*部件场景控制*/
    public void Send_Ble_Parameter() {
        // The fifth command value depends on the mode. In preset mode (1) it is the one-based
        // scene, so grid position 0 is sent as 1; in any other mode it is the stored direction.
        SixValueCmd  paramsCommand;
        if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode == 1) {
            paramsCommand = new SixValueCmd(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.PartsId,DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode,DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.speed,DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.bright, (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.scene + 1),DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.stop);
        }else {
            paramsCommand = new SixValueCmd(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.PartsId,DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode,DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.speed,DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.bright,DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.direction,DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.stop);
        }
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        // Goes to every address in macList, with no success or failure callbacks.
        bleModel.sendCommandWithCallback(bleModel.macList, paramsCommand, null, null);
    }

    private void RUN_RGB_DIY() {
        // Sends a GifCommand built with setValue(3, 1) to every address in macList.
        GifCommand gifCommand = new GifCommand();
        gifCommand.setValue(3, 1);
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, gifCommand, null, null);
    }

    /**
     * Shows a progress view that neither back nor an outside tap can dismiss. A main-looper timer
     * closes it after 3000 ms, so callers do not have to close it themselves.
     */
    public void Show_Await_Dialog(){
        View  loadingView = LayoutInflater.from(getContext()).inflate(R.layout.view_progress, null);//自定义视图
        Await_Dialog = new AppCompatDialog(getContext(), 0);
        Await_Dialog.setContentView(loadingView);
        // 是否可以按“返回键”消失
        Await_Dialog.setCancelable(false);
        // 点击加载框以外的区域
        Await_Dialog.setCanceledOnTouchOutside(false);
        Await_Dialog.show();
        /*等待超时*/
        Handler handlerThree = new Handler(Looper.getMainLooper());
        // When the timer fires, Close_Await_Dialog dismisses the dialog held in the field at that
        // moment, which may be a newer one if this method was called again within 3 s.
        handlerThree.postDelayed(new Runnable() {
            public void run() {
                Close_Await_Dialog();
            }
        }, 3000);// 3s后执行runnable中的run方法
    }

    public void Close_Await_Dialog(){
        Await_Dialog.dismiss();
    }
    /**
     * Starts without extras, so start_Flag stays -1 and data_init loads the stored frames instead
     * of building a default colour.
     */
    public static void start(Context appCompatActivity) {
        appCompatActivity.startActivity(new Intent(appCompatActivity, DiyPartsShowActivity.class));
    }

    /**
     * Passes both paths as extras. start_Flag is not set, so it also defaults to -1.
     */
    public static void start(Context appCompatActivity, String saveParentDirPath,String fileDirPath) {
        Intent intent;
        intent = new Intent(appCompatActivity, DiyPartsShowActivity.class);
        intent.putExtra("fileDirPath", fileDirPath);
        intent.putExtra("saveParentDirPath", saveParentDirPath);
        appCompatActivity.startActivity(intent);
    }
    /*判断是从哪儿来的
    * -1为默认。
    * 0为新增，1、2为编辑
    * */
    public int start_Flag = -1;
    /**
     * Launch flags read from the "start_Flag" extra. Flags 0 and 1 make data_init build a fresh
     * single-colour frame, and any other value loads stored data. Only flag 1 makes exitSave write
     * the slot back into Parts_List.
     */
    public static final int start_Flag_new = 0;
    public static final int start_Flag_edit_led = 1;
    public static final int start_Flag_edit = 2;

    /**
     * Carries only the launch flag, so fileDirPath stays null for this entry point.
     */
    public static void start(Context appCompatActivity, int start_Flag) {
        Intent intent;
        intent = new Intent(appCompatActivity, DiyPartsShowActivity.class);
        intent.putExtra("start_Flag", start_Flag);
        appCompatActivity.startActivity(intent);
    }

    /*
     *   * 方向控制
     *   * */
    public void RadioButton_init() {
        // Wires the direction picker. A new direction drives the preview animation and is stored
        // in the config. It is then sent with the zone-mode command in mode 0 and the dynamic
        // control command in mode 2; in mode 1 nothing is sent.
        setDirectionView = findViewById(R.id.setDirectionView);
        direction_LinearLayout = findViewById(R.id.direction_LinearLayout);

        setDirectionView.setOnCheckedChangeListener(new SetDirectionView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(EffectMode checked) {
                diyLampBeadsShowView.setPictureAnimatr(checked);
                DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.direction = checked.get();
                if ( DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode==0) {
                    DiyGlobalPartsConfig.Send_Ble_ZoneModeSelect();
                }else if ( DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode==2) {
                    DiyGlobalPartsConfig.Send_Ble_AssemblyUnitDiyDynamicControl(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
                }
            }
        });
        // Static mode loads the reduced item set and preselects DEV_Matrix_JUMP_D, while dynamic
        // mode loads the full set. Mode 1 loads neither. In every case the stored direction is
        // applied afterwards.
        if(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode==0) {
            setDirectionView.refreshItems(false);
            setDirectionView.setSelectedDynamicEnum(EffectMode.DEV_Matrix_JUMP_D);
        }else if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode==2) {
            setDirectionView.refreshItems(true);
        }
        setDirectionView.setDirection(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.direction);
    }
    public void Set_DIY_Preinstall(int num) {
        // Maps a mode to what is visible. Values 0 and 2 show the canvas and the direction picker
        // and hide the scene grid; any other value, such as 1 for preset, shows only the grid.
        switch (num) {
            case 0://静图
                diyLampBeadsShowView.setVisibility(View.VISIBLE);
                setDirectionView.setVisibility(View.VISIBLE);
                rv_scene_list.setVisibility(View.GONE);
                break;
            case 2://动图
                diyLampBeadsShowView.setVisibility(View.VISIBLE);
                setDirectionView.setVisibility(View.VISIBLE);
                rv_scene_list.setVisibility(View.GONE);
                break;
            default:
                diyLampBeadsShowView.setVisibility(View.GONE);
                setDirectionView.setVisibility(View.GONE);
                rv_scene_list.setVisibility(View.VISIBLE);
                break;
        }
    }
    private void DIYPreinstall_init() {
        btnRad_static_bar=findViewById(R.id.btnRad_static_bar);
        btnRad_dynamic_bar=findViewById(R.id.btnRad_dynamic_bar);
        btnRad_preinstall_bar=findViewById(R.id.btnRad_preinstall_bar);
        static_dynamic_radioGroup=findViewById(R.id.static_dynamic_radioGroup);
        tv_top_bar_right=findViewById(R.id.tv_top_bar_right);
        tv_top_bar_text=findViewById(R.id.tv_top_bar_text);

        tv_top_bar_right.setText(getResources().getString(R.string.save));
        btnRad_static_bar.setButtonDrawable(null);
        btnRad_dynamic_bar.setButtonDrawable(null);
        btnRad_preinstall_bar.setButtonDrawable(null);

        // modeCount is the argument for Set_DIY_Preinstall. Any mode other than 0 or 1 is treated
        // as dynamic, so a stored mode of 5 checks the dynamic button and passes 2. check() runs
        // before the listener is attached, so this initial selection sends nothing to the device.
        int modeCount=0;
        if ( DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode==0) {
            static_dynamic_radioGroup.check(R.id.btnRad_static_bar);
        }else if ( DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode==1) {
            static_dynamic_radioGroup.check(R.id.btnRad_preinstall_bar);
            modeCount=1;
        }else {
            static_dynamic_radioGroup.check(R.id.btnRad_dynamic_bar);
            modeCount=2;
        }
        Set_DIY_Preinstall(modeCount);
        static_dynamic_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reacts only to the button that became checked.
                boolean checked = ((RadioButton) findViewById(checkedId)).isChecked();
                int Allow_Send=0;
                switch (checkedId) {
                    case R.id.btnRad_static_bar:
                        if (checked){
                            // 先显示，在设置模式
                            diyLampBeadsShowView.setPictureData(DiyPartsShowActivity.this.diyData);
                            Set_DIY_Preinstall(0);
                            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode=0;
                            Allow_Send=1;

                            // refreshItems returns the direction that is now selected. That value
                            // becomes both the preview animation and config.direction, so the
                            // picker, the preview and the device stay in step.
                            EffectMode animatorEnum= setDirectionView.refreshItems(false);
                            diyLampBeadsShowView.setPictureAnimatr(animatorEnum);
                            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.direction =animatorEnum.get();
                            Log.d("部件DIY-动图","animatorEnum:"+animatorEnum.get());
                        }
                        break;
                    case R.id.btnRad_dynamic_bar:
                        if (checked) {
                            // The dynamic branch sends its own dynamic control command and leaves
                            // Allow_Send at 0, so the zone-mode command below is not sent as well.
                            diyLampBeadsShowView.setPictureData(DiyPartsShowActivity.this.diyDataList);
                            Set_DIY_Preinstall(2);
                            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode=2;
                            /*先显示，在设置模式*/
                            EffectMode animatorEnum= setDirectionView.refreshItems(true);
                            diyLampBeadsShowView.setPictureAnimatr(animatorEnum);
                            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.direction =animatorEnum.get();
                                DiyGlobalPartsConfig.Send_Ble_AssemblyUnitDiyDynamicControl(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
                            Log.d("部件DIY-动图","animatorEnum:"+animatorEnum.get());
                        }
                        break;
                    case R.id.btnRad_preinstall_bar:
                        if (checked) {
                            //先显示，在设置模式
                            Set_DIY_Preinstall(1);
                            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode=1;
                            Allow_Send=1;
                        }
                        break;
                }
                // Only the static and preset branches set this flag.
                if (Allow_Send==1) {
                    DiyGlobalPartsConfig.Send_Ble_ZoneModeSelect();
                }
            }
        });
    }
    /**
     * Sends the current config in the form the mode needs: the dynamic control command for mode 2,
     * and the zone-mode command for every other mode.
     */
    public   void  Set_DIY_Control() {
        if ( DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode==2) {
            DiyGlobalPartsConfig.Send_Ble_AssemblyUnitDiyDynamicControl(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
        }else {
            DiyGlobalPartsConfig.Send_Ble_ZoneModeSelect();
        }
    }
    /**
     * Restores speed, pause state and brightness from the config and attaches listeners that write
     * back into it. Each value is set before its listener is attached, so the restore itself sends
     * nothing.
     */
    public void SeekBar_init() {
        setSpeedView=findViewById(R.id.setSpeedView);
        setSpeedView.updateVisibility();
        setSpeedView.setProgress(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.speed);
        setSpeedView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignores progress set by code, so only user drags update the preview and reach
                // the device.
                if (!fromUser) {
                    return;
                }
                diyLampBeadsShowView.setSpeed(progress);
                DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.speed = progress;
                Set_DIY_Control();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        setSpeedView.setOnClickPauseDeviceListener(new SetSpeedView.OnPauseClickListener() {
            @Override
            public void onChange(boolean isPause) {
                diyLampBeadsShowView.setPause(isPause);
                // stop is 1 when paused and 0 when playing. The preview is paused first, then the
                // command is sent.
                if(isPause) {
                    DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.stop = 1;
                } else {
                    DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.stop = 0;
                }
                Set_DIY_Control();
            }
        });
        setSpeedView.setIvPause_en_ble(false);
        // Maps the stored stop flag back to the play button: a flag of 1 shows it as not playing.
        if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.stop==1) {
            setSpeedView.setPlaying(false);
        }else{
            setSpeedView.setPlaying(true);
        }
        bright_seek = findViewById(R.id.bright_seek);
        bright_seek.setProgress(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.bright);
        // Brightness is stored on every move but sent only when the drag ends, so one drag
        // produces a single command.
        bright_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.bright = progress;
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Set_DIY_Control();
            }
        });
    }
/*获取当前部件DIY的数据*/
    private   List<int[]>  currentDiyData() {
        if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode==0) {
            return  diyData;
        }else {
            return  diyDataList;
        }
    }
    /**
     * Opens the editor dialog with the current mode, RGB_ColorBoard and the frames for that mode.
     * On success the result replaces diyData in mode 0 or diyDataList otherwise, and is sent to
     * the device. The result's bitmaps are stored, which makes back show the save prompt.
     */
    public void LovelyCustomDialog_init() {
        DiyPartsDialog diyPartsDialog= new DiyPartsDialog(this,DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode,RGB_ColorBoard);
        diyPartsDialog.setPictureData(currentDiyData());
        diyPartsDialog.setCallBack(new ResultCallback<DiyDataBean>() {
            @Override
            public void onSuccess(DiyDataBean obj) {
                if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode==0) {
                    diyData = obj.getDataList();
                    DiyGlobalPartsConfig.Send_Ble_ZoneModeSelect();
                }else {
                    diyDataList = obj.getDataList();
                    DiyGlobalPartsConfig.Send_Ble_AssemblyUnitDiyDynamicControl(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
                    // Refreshes the config's DynamicData from diyDataList. It fills only the
                    // entries that already exist, one frame per entry at the same index.
                    DynamicConfigData();
                }
                bitmapList = obj.getBitmapList();
                diyLampBeadsShowView.setPictureData(obj.getDataList());
            }
            @Override
            public void onFail(int type, String des) {
            }
        });
        diyPartsDialog.show();
    }

    //部件DIY 进来为静或动时，做的初始化
    private void data_init() {
        // Builds the static and animation frames for this launch, sets up the preview, and pushes
        // the current mode to the device. It needs setDirectionView, so RadioButton_init must run
        // first.
        Log.e("部件DIY", "start_Flag:"+start_Flag);
        int[] Data;
        int len;
        // New effects and LED edits start from one colour on every LED. The default is -0x1000000,
        // which is 0xFF000000, opaque black. When the skip check fails, the colour is instead an
        // HSV colour with full saturation and value, whose hue is 359 divided by Parts_All_Num and
        // multiplied by PartsId.
        if (start_Flag==start_Flag_new||start_Flag==start_Flag_edit_led) {
                len=DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityNum.size();
                int intColor=-0x1000000;
                if(!DiyGlobalPartsConfig.skipSetLED_SelectLed_PList(LanleRioSender.selectedIndex)) {
                    float[] color = {359 / AssemblyUnitDiyUtil.Parts_All_Num * DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.PartsId, 1f, 1f};
                    intColor = Color.HSVToColor(color);
                }
                Data = new int[len];
                for (int i = 0; i < len; i++) {
                    Data[i] = intColor;
                }
            Log.d("矩阵部件DIY","data:"+len);
            diyData = new ArrayList<>();
            diyData.add(Data);//默认底色
            // A fresh start has no animation frames, so dynamic mode begins with an empty list.
            diyDataList = new ArrayList<>();
        }else {//其余类型进来,//本地的匹配点阵
            // Loads the saved static frame. It reads the first localityNum.size() entries, so
            // localityData must hold at least that many.
            len=DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityNum.size();
            Data = new int[len];
            Log.d("部件DIY","localityData:"+DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityData.toString());
            for (int i = 0; i < len; i++) {
                Data[i] = DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityData.get(i);
            }
            diyData = new ArrayList<>();
            diyData.add(Data);//修改默认底色
            //动图-开始
            len = DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicData.size();
            diyDataList = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                int[] DynamicData = new int[DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityNum.size()];//矩阵的Size
                for (int j = 0; j < DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityNum.size(); j++) {//点阵的单色开始赋值
                    DynamicData[j] = DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicData.get(i).DynamicData.get(j);
                }
                diyDataList.add(DynamicData);
            }
            Log.d("部件DIY-动图", "len_picture:" + len);
            //动图-结束
        }
        diyLampBeadsShowView.setShow(true);//是否显示
        diyLampBeadsShowView.setSpeed(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.speed);
        diyLampBeadsShowView.setPictureAnimatr(setDirectionView.getSelectedEnum());

        // Mode 0 sends the whole static frame and then the zone-mode command, and mode 2 sends the
        // dynamic control command. Preset mode sends nothing at startup.
        if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode==0){
            diyLampBeadsShowView.setPictureData(diyData);
            //DIY 点阵修改，发送到硬件端显示-开始
            DiyGlobalPartsConfig.Send_Sketchpad_Data_All(diyData.get(0));
            //DIY 点阵修改，发送到硬件端显示-结束
            DiyGlobalPartsConfig.Send_Ble_ZoneModeSelect();
        }else if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode==2) {
            diyLampBeadsShowView.setPictureData(diyDataList);
            DiyGlobalPartsConfig.Send_Ble_AssemblyUnitDiyDynamicControl(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
        }
    }
    /**
     * The switch turns this part on (1) or off (0) on the device. When the skip check holds,
     * restsArea is made INVISIBLE rather than GONE, so it still takes up its space in the layout.
     */
    private void sw_onOff_init() {
        sw_onOff = findViewById(R.id.sw_onOff);
        restsArea = findViewById(R.id.restsArea);
        if (DiyGlobalPartsConfig.skipSetLED_SelectLed_PList(LanleRioSender.selectedIndex)) {
            restsArea.setVisibility(View.INVISIBLE);
        }

        sw_onOff.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean isChecked) {
                DiyGlobalPartsConfig.ZoneOnOff_Global(isChecked ? 1 : 0, DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.PartsId);
            }
        });

    }
    private void diy_num_at_present_init() {
    }
    /**
     * Sizes the preview. A matrix gets square beads on an XLed by YLed grid taken from Parts_List;
     * anything else gets round beads, one per entry of localityNum.
     */
    private void diy_sub_box() {//初始化点阵
        diyLampBeadsShowView = findViewById(R.id.diy_picture_show_static);
        if (DiyGlobalPartsConfig.judgeMatrix()) {
            diyLampBeadsShowView.setShape(DiyLampBeadsCanvasView.shape_square);
            diyLampBeadsShowView.setCanvasHelp(CanvasImpl.getCanvasHelp(Parts_List.Parts_List_Class.devMatrixProperty_this.XLed,Parts_List.Parts_List_Class.devMatrixProperty_this.YLed));
        } else {
            diyLampBeadsShowView.setShape(DiyLampBeadsCanvasView.shape_round);
            diyLampBeadsShowView.setCanvasHelp(CanvasImpl.getCanvasHelp(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityNum.size()));
        }
        //绘画颜色区域
        diyLampBeadsShowView.setTouch(false);//触摸
        diyLampBeadsShowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the editor opens, static mode sends the part's values with 0 as the fifth
                // value, and dynamic mode sends the dynamic control with EffectMode.STATIC. The
                // editor then opens in either case. The canvas is hidden in preset mode, so this
                // click does not occur there.
                if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode==0){
                    SixValueCmd cid = new SixValueCmd(
                            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.PartsId,
                            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode,
                            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.speed,
                            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.bright,
                            0,
                            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.stop
                    );
                    BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
                    bleModel.sendCommandWithCallback(bleModel.macList, cid, null, null);
                }
                else if ( DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode==2) {
                    DiyGlobalPartsConfig.Send_Ble_AssemblyUnitDiyDynamicControl(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config, EffectMode.STATIC.get(),0);
                }
                LovelyCustomDialog_init();
            }
        });
    }

    /*--------- 点阵颜色列表  ----------*/
    public ColourPatternGenerator festivalColourTool;
    public FestivalColourPanel FestivalColourRecycler_this;
 /**
  * The pattern tool is sized to the LED count, and the colour panel is found through the window's
  * decor view. Its item clicks go to FestivalColourRecycleClick.
  */
 public  void FestivalColourRecycleInit() {
        festivalColourTool=new ColourPatternGenerator(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityNum.size());
        FestivalColourRecycler_this = new FestivalColourPanel(getWindow().getDecorView(), getContext());
        FestivalColourRecycler_this.adapter.listener = new FestivalColourAdapter.OnItemOneClickListener() {
            @Override
            public void onItemOneClick(int position) {
                FestivalColourRecycleClick(position);
            }
        };
    }
    /**
     * Applies a preset colour pattern. The tool is given the same list object as the frames for
     * the mode, so any frames it writes are the ones used next. Mode 2 rebuilds the config's
     * frames and sends all of them. Mode 0 applies the pattern with the panel's selectedCount and
     * sends frame 0. Mode 1 does nothing.
     */
    public void FestivalColourRecycleClick(int position)  {
        if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode==2) {
            festivalColourTool.colourLists = diyDataList;
            festivalColourTool.buildDynamicColours(FestivalColourRecycler_this.colours.get(position));
            DynamicConfigData_Anew();//重新整理动态数据
            DiyGlobalPartsConfig.SendAll_Dynamic_Developer(Parts_List.Parts_List_Class, DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
            Set_DIY_Control();
        }else if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode==0) {
            festivalColourTool.colourLists = diyData;
            festivalColourTool.applyPreset(FestivalColourRecycler_this.colours.get(position),FestivalColourRecycler_this.selectedCount);
            //DIY 点阵修改，发送到硬件端显示-开始
            DiyGlobalPartsConfig.Send_Sketchpad_Data_All(diyData.get(0));
            //DIY 点阵修改，发送到硬件端显示-结束
        }
    }
    /*动图，规整数据*/
    public void  DynamicConfigData(){
        // Rewrites the colours of each existing DynamicData entry in place from diyDataList,
        // keeping each entry's frame index. diyDataList needs at least as many frames as
        // DynamicData has entries.
        int len=DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicData.size();
        int i, j;
        for (i = 0; i < len; i++) {
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicData.get(i).DynamicData.clear();
            for (j = 0; j < DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityNum.size(); j++) {//点阵的单色开始赋值
                DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicData.get(i).DynamicData.add(diyDataList.get(i)[j]);
            }
        }
    }
    /*动图，保存前需要对Num和Data重新实例化*/
    public void  DynamicConfigData_Anew(){
        // Refills DynamicNum with the indices 0 to DynamicMAXNum-1. Each frame then takes the
        // front index and removes it, so three frames get indices 0, 1 and 2 and leave the rest
        // unused. diyDataList must therefore hold at most DynamicMAXNum frames.
        DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicNum.clear();
        for (int j = 0; j < AssemblyUnitDiyUtil.DynamicMAXNum; j++) {//帧序号
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicNum.add(j);
        }
        DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicData.clear();
        for (int j = 0; j < diyDataList.size(); j++) {
            ArrayList<Integer> DynamicData = new ArrayList<>();
            for (int i = 0; i < DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityNum.size(); i++) {//点阵的单色开始赋值
                DynamicData.add(diyDataList.get(j)[i]);
            }
            int FrameIndex=DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicNum.get(0);
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicNum.remove(0);
            AssemblyUnitDiyDynamic assemblyUnitDiyDynamic=new AssemblyUnitDiyDynamic(FrameIndex,DynamicData);
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicData.add(assemblyUnitDiyDynamic);
        }
    }
     private void CmdS_Set_send() { }
     private void CmdS_type_send(int type) {
    }
    private void CmdS_init() {
    }
    /**
     * Needs tv_top_bar_text and the radio group from DIYPreinstall_init. When the skip check
     * holds, back saves through BACKSaveMatrix and the save button uses saveMatrix; otherwise back
     * runs exitSave and closes, and save uses savePicutreDataFile. The title is hidden and the
     * mode buttons take its place.
     */
    private void top_bar_init() {
        tv_top_bar_text.setText(getResources().getString(R.string.diy));
        ll_top_bar_left=findViewById(R.id.ll_top_bar_left);
        ll_top_bar_right=findViewById(R.id.ll_top_bar_right);
        ImageButton ibt_top_bar_back = findViewById(R.id.ibt_top_bar_back);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DiyGlobalPartsConfig.skipSetLED_SelectLed_PList(LanleRioSender.selectedIndex)) {
                    BACKSaveMatrix();
                } else {
                    exitSave();
                    finish();
                }
            }
        };

        ibt_top_bar_back.setOnClickListener(onClickListener);
        ll_top_bar_left.setOnClickListener(onClickListener);
        ll_top_bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DiyGlobalPartsConfig.skipSetLED_SelectLed_PList(LanleRioSender.selectedIndex)) {
                    saveMatrix();
                } else {
                    savePicutreDataFile();
                }
            }
        });
        tv_top_bar_text.setVisibility(View.GONE);
        static_dynamic_radioGroup.setVisibility(View.VISIBLE);
        tv_top_bar_right.setText(getResources().getString(R.string.save));
    }

    /**
     * Static, so it can be called without an instance. It sends to every address in macList with
     * no callbacks.
     */
    public static void sendDynamicPictureModel(EffectMode animatorEnum) {
        BreathModeCmd cid = new BreathModeCmd();
        // value is 1 only for BREATH. Every other effect sends 0.
        cid.value = (animatorEnum == EffectMode.BREATH ? 1 : 0);
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, cid, null, null);
    }

    /**
     * For an existing effect, copies frame 0 into localityData and saves a snapshot at slot
     * DIY_Type in Parts_List, both in memory and to file. A new effect is not saved here; the
     * screen just closes.
     */
    public void BACKSaveMatrix(){
        if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DIY_Type != AssemblyUnitDiyProperty.DIY_Type_new) {
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityData.clear();
            if (diyData != null) {
                for (int i = 0; i < diyData.get(0).length; i++) {//顺序点阵的数据
                    DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityData.add(diyData.get(0)[i]);
                }
                Log.d("部件DIY", "diyData.size():" + diyData.get(0).length);
                Log.d("部件DIY", "diyData.size():" + diyData.get(0).toString());
            }
            AssemblyUnitDiyProperty assemblyUnitDiyProperty = new AssemblyUnitDiyProperty();
            assemblyUnitDiyProperty.copy(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
            // The snapshot is always stored powered on and unpaused, whatever the live config
            // holds; the live config keeps its own stop value.
            assemblyUnitDiyProperty.powerSwitch = 1;
            assemblyUnitDiyProperty.stop = 0;
            Parts_List.Parts_List_Class.localityData.set(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DIY_Type, assemblyUnitDiyProperty);

            DiyGlobalPartsConfig.Save_DIY_File(getContext(), Parts_List.Parts_List_Class);
        }
        DiyPartsShowActivity_this.finish();
    }

    /*
    * 颜色板
    * */

    private int RGB_ColorBoard=0;


        /**
         * Logs whether each frame list is blank according to isNullCanvas, then shows the await
         * dialog, which closes itself after 3 s.
         */
        public void Bar_Right_RGB_Listen() {
            //首先判断动态为空
           boolean isNotempty= isDynamic_state_empty();
            Log.d("RGBDIY","diyDataList:"+isNullCanvas(diyDataList)+"diyData:"+isNullCanvas(diyData));
            Show_Await_Dialog();
        }

        /**
         * Always returns true, so the await branch of the back prompt always leads to finish().
         */
        public boolean  isDynamic_state_empty()  {

            return  true;
        }

        /**
         * True for null, for a list with no frames, or when every colour is opaque black
         * (0xff000000). For example, a frame {0xff000000, 0xffff0000} returns false at its second
         * colour.
         */
        private  boolean  isNullCanvas(List<int[]> Data) {
            if (Data==null) {
                return true;
            }
            for ( int[] frame : Data ) {
                for( int color : frame ) {
                    if (color != 0xff000000) {
                        return false;
                    }
                }
            }
            return true;
        }
        /**
         * Copies frame 0 into localityData, then saves. A new effect first asks for a name, and
         * cancelling leaves the screen open. An existing effect overwrites its slot, writes the
         * file and closes.
         */
        public void   saveMatrix(){
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityData.clear();
            if (diyData != null) {
                for (int i = 0; i < diyData.get(0).length; i++) {//顺序点阵的数据
                    DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityData.add(diyData.get(0)[i]);
                }
                Log.d("部件DIY", "diyData.size():" + diyData.get(0).length);
                Log.d("部件DIY", "diyData.size():" + diyData.get(0).toString());
            }
            if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DIY_Type==AssemblyUnitDiyProperty.DIY_Type_new) {
                //弹框修改名字
                CustomEditDialog_module createGroupDialog = new CustomEditDialog_module(getContext());
                createGroupDialog.title = getContext().getResources().getString(R.string.Modifyeffectname);
                createGroupDialog.hint = getContext().getResources().getString(R.string.Entername);
                createGroupDialog.listener = new CustomEditDialog_module.EditActionListener() {
                    @Override
                    public void postEditCancel() {

                    }

                    @Override
                    public void postEditContent(String name) {
                        // Despite its name, a true result leads to the repeated-name toast. Only a
                        // false result stores the name, writes the file and closes.
                        boolean save_succeed=DiyGlobalPartsConfig.DuplicationOfName(getContext(), name);
                        Log.d("部件DIY-保存", "save_succeed:"+save_succeed);
                        if (!save_succeed) {
                            Parts_List.Parts_List_Class.diyName=name;
                            DiyGlobalPartsConfig.Save_DIY_File(getContext(), Parts_List.Parts_List_Class);
                            DiyPartsShowActivity_this.finish();
                        } else {
                            String hint = getContext().getResources().getString(R.string.DIYnamerepetition);
                            Toast.makeText(getContext(),hint,Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                createGroupDialog.showEditDialog();
            }else  {
                //修改当前文件
                AssemblyUnitDiyProperty assemblyUnitDiyProperty =new AssemblyUnitDiyProperty();
                assemblyUnitDiyProperty.copy(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
                assemblyUnitDiyProperty.powerSwitch= 1;
                assemblyUnitDiyProperty.stop=0;
                Parts_List.Parts_List_Class.localityData.set(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DIY_Type,assemblyUnitDiyProperty);
                DiyGlobalPartsConfig.Save_DIY_File(getContext(),  Parts_List.Parts_List_Class);
                DiyPartsShowActivity_this.finish();
            }
        }
        /**
         * Always refreshes localityData from frame 0. The slot in Parts_List is updated only when
         * editing an existing effect launched with start_Flag_edit_led, and nothing is written to
         * file here.
         */
        public void exitSave(){//点击返回的时候，才保存
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityData.clear();
            if (diyData != null) {
                for (int i = 0; i < diyData.get(0).length; i++) {//顺序点阵的数据
                    DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityData.add(diyData.get(0)[i]);

                }
                Log.d("部件DIY", "diyData.size():" + diyData.get(0).length);
                Log.d("部件DIY", "diyData.size():" + diyData.get(0).toString());
            }
            if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DIY_Type==AssemblyUnitDiyProperty.DIY_Type_new){
                //如果是新增：就直接退出
            }else  {
                if(start_Flag==start_Flag_edit_led){
                    AssemblyUnitDiyProperty assemblyUnitDiyProperty =new AssemblyUnitDiyProperty();
                    assemblyUnitDiyProperty.copy(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
                    assemblyUnitDiyProperty.powerSwitch= 1;
                    assemblyUnitDiyProperty.stop=0;
                    Parts_List.Parts_List_Class.localityData.set(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DIY_Type,assemblyUnitDiyProperty);
                }
            }
        }
        /*点击back，就会运行本函数*/
        @Override
        public void onBackPressed() {
            // Back goes through the save prompt instead of closing at once.
            delayFinish();
        }
        private void delayFinish() {
            // The save prompt appears only when at least one bitmap exists.
            // Otherwise back closes straight away.
            if (bitmapList != null && bitmapList.size() > 0) {
                CommonConfirmDialog.CommonConfirmDialogBuilder builder = new CommonConfirmDialog.CommonConfirmDialogBuilder(this);
                builder.content = getString(R.string.diy_save_tips);
                builder.rightText = "Yes";
                // Yes: when RGB_ColorBoard is 1 or amend_flag is 1 or 2, the screen closes,
                // because isDynamic_state_empty returns true. Otherwise the frames are saved
                // through savePicutreDataFile.
                builder.rightListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (RGB_ColorBoard==1||amend_flag==1||amend_flag==2){
                                    boolean is_Dynamic=isDynamic_state_empty();
                                    if (is_Dynamic) {
                                        finish();
                                    } else {
                                        Show_Await_Dialog();
                                    }
                                }
                                else {
                                    savePicutreDataFile();
                                }
                            }
                        };
                builder.leftText = "No";
                // No: posts a DeviceRecord with a null path and type 0 on "refresh_diy_list" so
                // listeners refresh their DIY list, then closes without saving.
                builder.leftListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DeviceRecord deviceRecord = new DeviceRecord(null, 0);
                                LiveEventBus.get("refresh_diy_list").post(deviceRecord);
                                finish();
                            }
                        };
                builder.create().show();
            } else {
                finish();
            }
        }

    /**
     * On confirm, posts this screen's fileDirPath with type 2 on the same "refresh_diy_list"
     * channel and closes. Only the right-hand button is set.
     */
    private void showDeteleConfirmDialog() {
        CommonConfirmDialog.CommonConfirmDialogBuilder builder = new CommonConfirmDialog.CommonConfirmDialogBuilder(this);
        builder.content = getString(R.string.diy_detele_tips);
        builder.rightListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LiveEventBus.get("refresh_diy_list").post(new DeviceRecord(fileDirPath, 2));
                finish();
            }
        };
        builder.create().show();
    }

    /**
     * Copies frame 0 into localityData. A new effect opens the rename screen and this screen stays
     * open. An existing effect has its slot in Parts_List replaced and the screen closes, without
     * Save_DIY_File being called here.
     */
    private void savePicutreDataFile(){
        DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityData.clear();
        if (diyData != null) {
            for (int i = 0; i < diyData.get(0).length; i++) {//顺序点阵的数据
                DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityData.add(diyData.get(0)[i]);

            }
            Log.d("部件DIY", "diyData.size():" + diyData.get(0).length);
            Log.d("部件DIY", "diyData.size():" + diyData.get(0).toString());
        }
        if ( DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DIY_Type==AssemblyUnitDiyProperty.DIY_Type_new)
        {//新增，重命名
            Parts_Rename.start(getContext());
        }
        else {
            //修改当前文件
            AssemblyUnitDiyProperty assemblyUnitDiyProperty =new AssemblyUnitDiyProperty();
            assemblyUnitDiyProperty.copy(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
            assemblyUnitDiyProperty.powerSwitch= 1;
            assemblyUnitDiyProperty.stop=0;
            Parts_List.Parts_List_Class.localityData.set(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DIY_Type,assemblyUnitDiyProperty);
            finish();
        }
        Log.d("部件DIY", DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.toString());
        Log.d("部件DIY", Parts_List.Parts_List_Class.toString());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_parts_show);
        diy_picture_main_BackgroundColor = (FrameLayout) findViewById(R.id.diy_picture_main_BackgroundColor);
        diy_picture_main_BackgroundColor.setVisibility(View.GONE);
         // start_Flag falls back to -1 when the extra is missing, and data_init then loads the
         // stored frames.
         if ( getIntent() != null) {
            fileDirPath = getIntent().getStringExtra("fileDirPath");
            start_Flag = getIntent().getIntExtra("start_Flag", -1);
        }
        // The order of these init calls matters. diy_sub_box, RadioButton_init and
        // Preinstall_Scene_init find the canvas, direction view and scene list that
        // Set_DIY_Preinstall in DIYPreinstall_init touches. DIYPreinstall_init assigns
        // tv_top_bar_text and the radio group that top_bar_init uses. data_init reads
        // setDirectionView.getSelectedEnum(), so it must come after RadioButton_init.
        DiyPartsShowActivity_this=this;
        FestivalColourRecycleInit();
        Color_control_init();
        diy_sub_box();
        RadioButton_init();
        Preinstall_Scene_init();
        DIYPreinstall_init();
        SeekBar_init();
        top_bar_init();
        data_init();
        sw_onOff_init();
    }
    /**
     * Returns the activity itself, which dialogs and adapters use as their Context.
     */
    public Context getContext() {
        return this;
    }

    /**
     * Opens the saturation bottom dialog with device type 1. Save replaces diyData with the
     * adjusted frames and redraws the preview. It also resets bitmapList to a single canvas
     * snapshot, so back then shows the save prompt.
     */
    public void Color_control_init() {
        Color_control_layout = (LinearLayout) findViewById(R.id.Color_control_layout);
        Color_control_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Create_G_S_BottomDialog fragment = new Create_G_S_BottomDialog(getContext());
                int deviceType = 1;
                fragment.deviceType = deviceType;
                fragment.oneClickListener = new Create_G_S_BottomDialog.OneClickListener() {

                    @Override
                    public void oneClickClose(int position, int deviceType) {

                    }

                    @Override
                    public void oneClickSave(int position, int deviceType) {
                        // Only the static frames are adjusted, whatever the current mode.
                        diyData = BitmapUtils.adjustSaturation(diyData, position, deviceType);

                        diyLampBeadsShowView.setPictureData(diyData);
                        bitmapList=new  ArrayList<>();
                        bitmapList.add(diyLampBeadsShowView.getBitmap());
                    }
                };
                fragment.showBottom();
            }
        });
    }
 /**
  * Looks up the scene list view again, the same lookup Preinstall_Scene_init does at startup.
  */
 public    void rv_scene_list_init() {
     rv_scene_list=findViewById(R.id.rv_scene_list);
 }
}
