/*
 * Edits the lighting of one part in a paged half-DIY layout, letting the user pick a static
 * picture, a preset scene or a dynamic frame sequence. It previews the result on a bead canvas and
 * sends the settings over BLE. onCreate takes the intent's PartsID and picks that part's property
 * object from halfDiyGlobalConfig.HalfDIY_List_Class.localityData. It publishes that object as
 * DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config, which every init step and listener here
 * then reads and changes. Picture data lives in two lists of per-bead int arrays, and the config's
 * mode chooses which one is shown, edited and sent: 0 static, 1 preset scene, 2 dynamic. The init
 * calls in onCreate must run in their written order, and leaving through the top bar writes the
 * static frame back and stores a copy of the config.
 */
package com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.pagingUi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.CanvasView.CanvasImpl;
import com.welrelor.sslight.AssemblyUnitDiy.CanvasView.DiyLampBeadsCanvasView;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.data.halfDiyGlobalConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyDynamic;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyProperty;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyUtil;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.AssemblyUnitDiy.ui.DiyPartsDialog;
import com.welrelor.sslight.AssemblyUnitDiy.ui.Parts_List;
import com.welrelor.sslight.AssemblyUnitDiy.ui.PreinstallSceneAdapter;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.data.model.DiyDataBean;
import com.welrelor.sslight.ui.gif.Create_G_S_BottomDialog;
import com.welrelor.sslight.widget.MyLSwitch;
import com.welrelor.sslight.widget.SetDirectionView;
import com.welrelor.sslight.widget.SetSpeedView;

import androidx.appcompat.app.AppCompatActivity;

import com.liys.lswitch.BaseSwitch;

import app.ui.base.BaseApplication;
import app.ui.base.ResultCallback;
import app.ble.command2.BreathModeCmd;
import app.ble.command2.SixValueCmd;
import app.diy.model.EffectMode;
import app.led.ui.ColourPatternGenerator;
import app.led.ui.FestivalColourAdapter;
import app.led.ui.FestivalColourPanel;
import app.diy.scene.LanleRioSender;
import app.file.FileOperations;
import app.gif.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Most view fields are assigned by the init methods that onCreate calls, so they stay null until
 * those run; state that must outlive the page is kept in the static shared config, not here.
 */
public class PagingPartsShowActivity extends AppCompatActivity {

    private LinearLayout ll_top_bar_left;
    private LinearLayout ll_top_bar_right;
    private TextView tv_top_bar_right;
    private TextView tv_top_bar_text;

    /**
     * data_init builds one array per dynamic frame, each holding one value per bead
     * (localityNum.size() long); the editor dialog or a festival preset can later replace or
     * refill it.
     */
    private List<int[]> diyDataList = null;//动态数据结构
    /**
     * data_init builds this with exactly one array, and index 0 is the frame that exitSave writes
     * back and that Send_Sketchpad_Data_All receives.
     */
    private List<int[]> diyData = null;//单点数据结构
    private int amend_flag = 0;

    public FestivalColourPanel FestivalColourRecycler_this;
    public ColourPatternGenerator festivalColourTool;

    private DiyLampBeadsCanvasView diyLampBeadsShowView;//这里应该是直接展示效果

    public PreinstallSceneAdapter moreBottomAdapter;
    private RecyclerView rv_scene_list;

    /**
     * Index into halfDiyGlobalConfig.HalfDIY_List_Class.localityData; -1 means no part was passed,
     * and onCreate then closes the page.
     */
    public int PartsID = -1;

    /**
     * 发送动态图片模式：呼吸为1，其余为0
     */
    public static void sendDynamicPictureModel(EffectMode effectMode) {
        BreathModeCmd breathModeCmd = new BreathModeCmd();

        breathModeCmd.value = (effectMode == EffectMode.BREATH) ? 1 : 0;


        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        // Sends to every address in bleModel.macList and passes null for both callback arguments,
        // so no reply is handled here.
        bleModel.sendCommandWithCallback(bleModel.macList, breathModeCmd, null, null);

    }

    /**
     * Returns the activity itself, so dialogs and adapters built here get an activity context.
     */
    public Context getContext() {
        return this;
    }

    /**
     * position indexes FestivalColourRecycler_this.colours. In mode 2 the generator is pointed at
     * diyDataList before building. DynamicConfigData_Anew then rebuilds the shared DynamicData
     * from that same list, so whatever the generator leaves there is what gets sent. Mode 0 fills
     * diyData and sends only frame 0. Mode 1 does nothing.
     */
    public void FestivalColourRecycleClick(int position) {
        if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode == 2) {
            festivalColourTool.colourLists = diyDataList;
            festivalColourTool.buildDynamicColours(FestivalColourRecycler_this.colours.get(position));
            DynamicConfigData_Anew();
            DiyGlobalPartsConfig.Send_Sketchpad_Data_All_Dynamic(halfDiyGlobalConfig.HalfDIY_List_Class);
            Set_DIY_Control();
        } else if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode == 0) {
            festivalColourTool.colourLists = diyData;
            festivalColourTool.applyPreset(FestivalColourRecycler_this.colours.get(position), FestivalColourPanel.selectedCount);
            DiyGlobalPartsConfig.Send_Sketchpad_Data_All(diyData.get(0));
        }
    }

    /**
     * 初始化节日推荐
     */
    public void FestivalColourRecycleInit() {
        // The generator is sized to the bead count of the shared config, so this must run after
        // onCreate assigns AssemblyUnitDiyProperty_Config.
        festivalColourTool = new ColourPatternGenerator(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityNum.size());
        // The panel looks up its views through the decor view, which needs the layout already set
        // by setContentView.
        FestivalColourRecycler_this = new FestivalColourPanel(getWindow().getDecorView(), getContext());
        FestivalColourRecycler_this.adapter.listener = new FestivalColourAdapter.OnItemOneClickListener() {
            @Override
            public void onItemOneClick(int position) {
                FestivalColourRecycleClick(position);
            }
        };
    }

    /**
     * Fills an eight-column grid with scene labels numbered from 1. For example, sceneNum 3 gives
     * "1", "2", "3", and sceneNum 0 gives an empty grid.
     */
    public void Preinstall_Scene_init() {
        rv_scene_list = findViewById(R.id.rv_scene_list);
        moreBottomAdapter = new PreinstallSceneAdapter(getContext());
        rv_scene_list.setAdapter(moreBottomAdapter);
        rv_scene_list.setLayoutManager(new GridLayoutManager(getContext(), 8));

        int sceneCount = ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.sceneNum;
        ArrayList<String> stringS = new ArrayList<>();
        for (int i = 0; i < sceneCount; i++) {
            stringS.add(String.valueOf(i + 1));
        }

        moreBottomAdapter.setScene_Adapter_List(stringS);
        moreBottomAdapter.setSelect_Scene_Num(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.scene);
        moreBottomAdapter.setListener(new PreinstallSceneAdapter.OnItemClickListener() {
            @Override
            public void onItemOneClick(int position) {
                // The scene is stored zero-based, as the adapter position; Send_Ble_Parameter adds
                // 1 when it builds its command.
                DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.scene = position;
                DiyGlobalPartsConfig.Send_Ble_ZoneModeSelect(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
                Log.d("部件DIY-场景号不对问题", "scene" + DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.scene);
                Log.d("部件DIY-场景号不对问题", "mode:" + DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode);
            }
        });
    }

    /**
     * Sets up the speed and brightness controls from the shared config. Speed changes are sent as
     * they happen, but a brightness change is only sent when the drag ends.
     */
    public void SeekBar_init() {
        setSpeedView = findViewById(R.id.setSpeedView);
        setSpeedView.updateVisibility();
        setSpeedView.pauseButton.setVisibility(View.GONE);
        setSpeedView.setProgress(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.speed);
        setSpeedView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skipping changes that don't come from the user keeps the setProgress call above,
                // and any other code-driven update, from sending a BLE command.
                if (!fromUser) return;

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

        // The pause button is hidden above, but a pause toggle still sets stop to 1 or 0 and
        // pushes the change.
        setSpeedView.setOnClickPauseDeviceListener(new SetSpeedView.OnPauseClickListener() {
            @Override
            public void onChange(boolean check) {
                diyLampBeadsShowView.setPause(check);
                DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.stop = check ? 1 : 0;
                Set_DIY_Control();
            }
        });

        setSpeedView.setIvPause_en_ble(false);
        // Only stop == 1 shows the paused state; any other value shows playing.
        if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.stop == 1) {
            setSpeedView.setPlaying(false);
        } else {
            setSpeedView.setPlaying(true);
        }

        bright_seek = findViewById(R.id.bright_seek);
        // The progress is set before the listener is attached, so restoring the stored brightness
        // neither writes the config back nor sends anything.
        bright_seek.setProgress(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.bright);
        bright_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every step of a drag updates the config, but nothing is sent until
                // onStopTrackingTouch. A drag from 10 to 80 therefore sends one command carrying
                // 80.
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

    /**
     * Builds a six-value command of part, mode, speed, brightness, a fifth value and stop. In mode
     * 1 the fifth value is scene + 1 (stored scene 0 goes out as 1); in every other mode it is the
     * direction.
     */
    public void Send_Ble_Parameter() {
        int mode = DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode;
        int partsId = DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.PartsId;
        int speed = DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.speed;
        int bright = DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.bright;
        SixValueCmd diyModeCmd = null;
        if (mode == 1) {
            int scene = DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.scene + 1;
            int stop = DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.stop;
            diyModeCmd = new SixValueCmd(partsId, mode, speed, bright, scene, stop);
        } else {
            int direction = DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.direction;
            int stop = DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.stop;
            diyModeCmd = new SixValueCmd(partsId, mode, speed, bright, direction, stop);
        }
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, diyModeCmd, null, null);
    }

    private RadioButton btnRad_static_bar;
    private RadioButton btnRad_dynamic_bar;
    private RadioButton btnRad_preinstall_bar;
    private RadioGroup static_dynamic_radioGroup;
    private LinearLayout direction_LinearLayout;


    private LinearLayout Color_control_layout;

    private SetDirectionView setDirectionView;

    /**
     * Set_DIY_Preinstall and setDirectionView are used here, so diy_sub_box, RadioButton_init and
     * Preinstall_Scene_init must already have run, as they do in onCreate.
     */
    private void DIYPreinstall_init() {

        btnRad_static_bar = findViewById(R.id.btnRad_static_bar);
        btnRad_dynamic_bar = findViewById(R.id.btnRad_dynamic_bar);
        btnRad_preinstall_bar = findViewById(R.id.btnRad_preinstall_bar);
        static_dynamic_radioGroup = findViewById(R.id.static_dynamic_radioGroup);

        tv_top_bar_right = findViewById(R.id.tv_top_bar_right);
        tv_top_bar_text = findViewById(R.id.tv_top_bar_text);

        tv_top_bar_right.setText(getResources().getString(R.string.save));


        btnRad_static_bar.setButtonDrawable(null);
        btnRad_dynamic_bar.setButtonDrawable(null);
        btnRad_preinstall_bar.setButtonDrawable(null);


        // enable follows the mode for Set_DIY_Preinstall: 0 stays 0, 1 becomes 1, and 2 or any
        // other value becomes 2.
        int enable = 0;
        if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode == 0) {
            setDirectionView.setSelectedDynamicEnum(EffectMode.DEV_Matrix_JUMP_D);
            // check() is called before the change listener is attached further down, so selecting
            // the stored mode here does not change the mode or send anything.
            static_dynamic_radioGroup.check(R.id.btnRad_static_bar);
        } else if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode == 1) {
            enable = 1;
            setDirectionView.setSelectedDynamicEnum(EffectMode.DEV_Matrix_JUMP_D);//记得删除,应该是场景选择
            static_dynamic_radioGroup.check(R.id.btnRad_preinstall_bar);
        } else {
            enable = 2;
            static_dynamic_radioGroup.check(R.id.btnRad_dynamic_bar);
        }
        Set_DIY_Preinstall(enable);

        static_dynamic_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {

                // The group also fires for the id it checks, so check guards each branch; an
                // unchecked result returns before the panel visibility is touched.
                RadioButton rb = findViewById(checkId);
                boolean check = rb.isChecked();
                int flag = 0;

                switch (checkId) {
                    case R.id.btnRad_static_bar:
                        if (check) {
                            // Static mode: the preview switches to diyData, the effect list is
                            // rebuilt for static use, and the effect it returns becomes both the
                            // preview animation and the stored direction value.
                            diyLampBeadsShowView.setPictureData(diyData);
                            Set_DIY_Preinstall(0);
                            flag = 0;

                            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode = 0;
                            EffectMode animatorEnum = setDirectionView.refreshItems(false);
                            diyLampBeadsShowView.setPictureAnimatr(animatorEnum);
                            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.direction = animatorEnum.get();

                            Log.d("部件DIY-动图", "animatorEnum:" + animatorEnum.get());
                            DiyGlobalPartsConfig.Send_Ble_ZoneModeSelect(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
                            break;
                        }
                        return;
                    case R.id.btnRad_dynamic_bar:
                        if (check) {
                            // Dynamic mode follows the static steps with diyDataList and the
                            // dynamic effect set, but sends the dynamic control command instead of
                            // the zone mode select.
                            diyLampBeadsShowView.setPictureData(diyDataList);
                            Set_DIY_Preinstall(2);
                            flag = 2;

                            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode = 2;
                            EffectMode animatorEnum = setDirectionView.refreshItems(true);
                            diyLampBeadsShowView.setPictureAnimatr(animatorEnum);
                            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.direction = animatorEnum.get();

                            Log.d("开发者DIY方向", "direction:" + DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.direction);
                            DiyGlobalPartsConfig.Send_Ble_AssemblyUnitDiyDynamicControl(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
                            Log.d("部件DIY-动图", "animatorEnum:" + animatorEnum.get());
                            break;
                        }
                        return;
                    case R.id.btnRad_preinstall_bar:
                        // Preset scene mode hides the preview and the direction control and shows
                        // the scene grid; the picture data is left untouched.
                        if (check) {
                            flag = 1;
                            Set_DIY_Preinstall(flag);
                            /**
                             * 场景控制
                             */
                            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode = 1;
                            DiyGlobalPartsConfig.Send_Ble_ZoneModeSelect(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
                            break;
                        }
                        return;
                    default:
                        return;
                }

                // Only reached through a break, so the panel's visibility flag always matches the
                // mode just chosen (0, 1 or 2).
                FestivalColourRecycler_this.applyVisibility(flag);
            }
        });
    }


    private int RGB_ColorBoard = 0;

    /**
     * With no PartsID extra the page reads -1 and onCreate finishes right away.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PagingPartsShowActivity.class));
    }

    public static void start(Context context, int PartsID) {
        Intent intent = new Intent(context, PagingPartsShowActivity.class);
        intent.putExtra("PartsID", PartsID);
        context.startActivity(intent);
    }

    /**
     * Mode 0 edits the single static frame; mode 1 and mode 2 both get the dynamic frame list.
     */
    private List<int[]> currentDiyData() {
        if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode == 0) {
            return diyData;
        } else {
            return diyDataList;
        }
    }

    /**
     * Copies the stored values into int arrays sized by localityNum.size(). For example, with 12
     * beads and 4 stored frames, diyData becomes one int[12] and diyDataList becomes four int[12].
     * It reads the first localityNum.size() entries of localityData and of each frame's inner
     * DynamicData.
     */
    private void data_init() {
        int[] diy;
        diy = new int[DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityNum.size()];
        Log.d("部件DIY", "localityData:" + DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityData.toString());
        for (int i = 0; i < diy.length; i++) {
            diy[i] = DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityData.get(i);
        }

        diyData = new ArrayList<>();
        diyData.add(diy);

        int size = DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicData.size();
        diyDataList = new ArrayList<>();
        for (int j = 0; j < size; j++) {
            diy = new int[DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityNum.size()];
            for (int i = 0; i < diy.length; i++) {
                diy[i] = DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicData.get(j).DynamicData.get(i);
            }
            diyDataList.add(diy);
        }

        // The preview takes its animation from setDirectionView, whose selection RadioButton_init
        // and DIYPreinstall_init set earlier.
        diyLampBeadsShowView.setShow(true);
        diyLampBeadsShowView.setSpeed(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.speed);
        diyLampBeadsShowView.setPictureAnimatr(setDirectionView.getSelectedEnum());

        // Mode 0 sends the full static frame and then the zone mode. Mode 2 sends only the dynamic
        // control. Mode 1 only sets the panel visibility and sends nothing here.
        if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode == 0) {
            diyLampBeadsShowView.setPictureData(diyData);

            DiyGlobalPartsConfig.Send_Sketchpad_Data_All(diyData.get(0));
            DiyGlobalPartsConfig.Send_Ble_ZoneModeSelect(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
            FestivalColourRecycler_this.applyVisibility(0);
        } else if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode == 2) {
            diyLampBeadsShowView.setPictureData(diyDataList);
            DiyGlobalPartsConfig.Send_Ble_AssemblyUnitDiyDynamicControl(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
            FestivalColourRecycler_this.applyVisibility(2);
        } else {
            FestivalColourRecycler_this.applyVisibility(1);
        }//这里刷新图片显示
    }

    /**
     * A matrix part is drawn as an XLed by YLed grid of square beads; any other part is drawn as
     * localityNum.size() round beads.
     */
    private void diy_sub_box() {
        diyLampBeadsShowView = findViewById(R.id.diy_picture_show_static);

        if (DiyGlobalPartsConfig.judgeMatrix()) {
            diyLampBeadsShowView.setShape(DiyLampBeadsCanvasView.shape_square);
            diyLampBeadsShowView.setCanvasHelp(CanvasImpl.getCanvasHelp(Parts_List.Parts_List_Class.devMatrixProperty_this.XLed, Parts_List.Parts_List_Class.devMatrixProperty_this.YLed));
        } else {
            diyLampBeadsShowView.setShape(DiyLampBeadsCanvasView.shape_round);
            diyLampBeadsShowView.setCanvasHelp(CanvasImpl.getCanvasHelp(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityNum.size()));
        }

        // Touch drawing is off, so a tap acts as a plain click that opens the editor dialog.
        diyLampBeadsShowView.setTouch(false);
        diyLampBeadsShowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the dialog opens, mode 0 sends a six-value command with 0 in the fifth
                // slot. Mode 2 sends the dynamic control with the STATIC effect and 0. Mode 1
                // sends nothing but still opens the dialog.
                if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode == 0) {
                    int power = 0;
                    SixValueCmd diyModeCmd = new SixValueCmd(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.PartsId, DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode, DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.speed, DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.bright, power, DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.stop);

                    BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
                    bleModel.sendCommandWithCallback(bleModel.macList, diyModeCmd, null, null);
                } else if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode == 2) {
                    DiyGlobalPartsConfig.Send_Ble_AssemblyUnitDiyDynamicControl(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config, EffectMode.STATIC.get(), 0);
                }
                LovelyCustomDialog_init();
            }
        });

    }

    /**
     * Uses tv_top_bar_text and static_dynamic_radioGroup, which DIYPreinstall_init finds, so it
     * must run after that method.
     */
    private void top_bar_init() {
        /**
         * 设置标题栏按钮
         * */
        tv_top_bar_text.setText(getResources().getString(R.string.diy));

        ll_top_bar_left = findViewById(R.id.ll_top_bar_left);
        ll_top_bar_right = findViewById(R.id.ll_top_bar_right);
        ll_top_bar_right.setVisibility(View.VISIBLE);
        ImageButton ibt_top_bar_back = findViewById(R.id.ibt_top_bar_back);
        // The back icon, the left area and the right "save" area all share this listener. Each one
        // runs exitSave before finishing, so every top-bar exit saves.
        View.OnClickListener exitClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                exitSave();
                finish();//更换界面
            }
        };
        ibt_top_bar_back.setOnClickListener(exitClick);
        ll_top_bar_left.setOnClickListener(exitClick);
        ll_top_bar_right.setOnClickListener(exitClick);
//==================在这把Radio放上去
        tv_top_bar_text.setVisibility(View.GONE);
        static_dynamic_radioGroup.setVisibility(View.VISIBLE);

        tv_top_bar_right.setVisibility(View.VISIBLE);
        tv_top_bar_right.setText(getResources().getString(R.string.save));
    }

    /**
     * The colour dialog returns two values that adjustSaturation applies to diyData, the static
     * frame, whatever the current mode. The preview then shows diyData, and bitmapList is replaced
     * by one snapshot of the canvas.
     */
    public void Color_control_init() {


        Color_control_layout = findViewById(R.id.Color_control_layout);


        //颜色的
        Color_control_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Create_G_S_BottomDialog bottomDialog = new Create_G_S_BottomDialog(getContext());
                bottomDialog.deviceType = 1;
                bottomDialog.oneClickListener = new Create_G_S_BottomDialog.OneClickListener() {

                    @Override
                    public void oneClickClose(int a, int b) {
                    }

                    @Override
                    public void oneClickSave(int a, int b) {
                        diyData = BitmapUtils.adjustSaturation(diyData, a, b);
                        diyLampBeadsShowView.setPictureData(diyData);

                        bitmapList = new ArrayList<>();
                        bitmapList.add(diyLampBeadsShowView.getBitmap());
                    }
                };
                bottomDialog.showBottom();
            }
        });
    }


    private SetSpeedView setSpeedView;

    private SeekBar bright_seek;


    /**
     * Keeps the existing DynamicData entries and their numbers, and refills each entry's values
     * from the diyDataList frame at the same index. diyDataList needs at least DynamicData.size()
     * frames, each at least localityNum.size() long.
     */
    public void DynamicConfigData() {
        int size = DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicData.size();
        for (int j = 0; j < size; j++) {//旧的动态清除并赋值
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicData.get(j).DynamicData.clear();

            for (int i = 0; i < DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityNum.size(); i++) {
                DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicData.get(j).DynamicData.add(diyDataList.get(j)[i]);
            }

        }
    }

    /**
     * Unlike DynamicConfigData, this rebuilds the entries. It refills the number pool with 0 to
     * DynamicMAXNum - 1, then hands each frame, in order, the lowest number still in the pool.
     * Three frames therefore get numbers 0, 1 and 2.
     */
    public void DynamicConfigData_Anew() {
        DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicNum.clear();//点码数据
        for (int i = 0; i < AssemblyUnitDiyUtil.DynamicMAXNum; i++) {
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicNum.add(i);
        }

        //清空动态并重新添加
        DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicData.clear();

        for (int j = 0; j < diyDataList.size(); j++) {
            ArrayList<Integer> data = new ArrayList<>();
            for (int i = 0; i < DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityNum.size(); i++) {
                data.add(diyDataList.get(j)[i]);
            }
            int Num = DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicNum.get(0);
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicNum.remove(0);
            AssemblyUnitDiyDynamic diy = new AssemblyUnitDiyDynamic(Num, data);
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicData.add(diy);
        }
    }

    /**
     * Replaced as a whole by the colour dialog and by the editor dialog's result.
     */
    private List<Bitmap> bitmapList;

    /**
     * The dialog edits whichever list currentDiyData picks for the current mode. On success, mode
     * 0 replaces diyData and sends the zone mode. Any other mode replaces diyDataList, sends the
     * dynamic control and then copies the frames into the existing DynamicData entries. Failures
     * are ignored.
     */
    public void LovelyCustomDialog_init() {
        DiyPartsDialog dialog = new DiyPartsDialog(this, DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode, this.RGB_ColorBoard);
        dialog.setPictureData(currentDiyData());

        dialog.setCallBack(new ResultCallback<DiyDataBean>() {
            @Override
            public void onFail(int errorCode, String errorTips) {

            }

            @Override
            public void onSuccess(DiyDataBean diyDataBean) {
                if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode == 0) {
                    diyData = diyDataBean.getDataList();
                    DiyGlobalPartsConfig.Send_Ble_ZoneModeSelect(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
                } else {
                    diyDataList = diyDataBean.getDataList();
                    DiyGlobalPartsConfig.Send_Ble_AssemblyUnitDiyDynamicControl(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
                    DynamicConfigData();
                }

                bitmapList = diyDataBean.getBitmapList();
                diyLampBeadsShowView.setPictureData(diyDataBean.getDataList());//设置画图

            }
        });

        dialog.show();
    }

    /**
     * setDirectionView is found here and read by DIYPreinstall_init and data_init, so this must
     * run before both.
     */
    public void RadioButton_init() {
        // 动效选项

        setDirectionView = findViewById(R.id.setDirectionView);
        direction_LinearLayout = findViewById(R.id.direction_LinearLayout);


        setDirectionView.setOnCheckedChangeListener(new SetDirectionView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(EffectMode effectMode) {

                // Every effect change updates the preview and the stored direction. The command
                // sent depends on the mode, and mode 1 sends nothing.
                diyLampBeadsShowView.setPictureAnimatr(effectMode);
                DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.direction = effectMode.get();
                if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode == 0) {
                    DiyGlobalPartsConfig.Send_Ble_ZoneModeSelect(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
                } else if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode == 2) {
                    DiyGlobalPartsConfig.Send_Ble_AssemblyUnitDiyDynamicControl(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
                }
            }
        });

        //初始化
        if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode == 0) {
            setDirectionView.refreshItems(false);//设置静态镜像
            setDirectionView.setSelectedDynamicEnum(EffectMode.DEV_Matrix_JUMP_D);
        } else if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode == 2) {

            setDirectionView.refreshItems(true);//设置动态镜像
        }

        setDirectionView.setDirection(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.direction);
    }

    /**
     * Mode 2 goes through the dynamic control; modes 0 and 1 both use the zone mode select.
     */
    public void Set_DIY_Control() {
        if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode == 2) {
            DiyGlobalPartsConfig.Send_Ble_AssemblyUnitDiyDynamicControl(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
        } else {
            DiyGlobalPartsConfig.Send_Ble_ZoneModeSelect(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
        }
    }

    /**
     * Flags 0 and 2 are picture modes and show the preview and direction control while hiding the
     * scene grid; any other flag shows only the scene grid.
     */
    public void Set_DIY_Preinstall(int Flag) {
        if (Flag == 0 || Flag == 2) {
            diyLampBeadsShowView.setVisibility(View.VISIBLE);
            setDirectionView.setVisibility(View.VISIBLE);
            rv_scene_list.setVisibility(View.GONE);

        } else {
            diyLampBeadsShowView.setVisibility(View.GONE);
            setDirectionView.setVisibility(View.GONE);
            rv_scene_list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds localityData from frame 0 of diyData so the static picture persists. If diyData is
     * null, localityData is left empty. Dynamic frames are not written here; they persist through
     * DynamicData, which DynamicConfigData and DynamicConfigData_Anew keep up to date.
     */
    public void exitSave() {
        DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityData.clear();


        if (diyData != null) {
            for (int i = 0; i < diyData.get(0).length; i++) {
                DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityData.add(diyData.get(0)[i]);
            }//数据转化为可存储数据
            Log.d("部件DIY", "diyData.size():" + diyData.get(0).length);
            Log.d("部件DIY", "diyData.size():" + diyData.get(0).toString());
        }


        //保存数据
        if (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DIY_Type != AssemblyUnitDiyProperty.DIY_Type_new) {
            AssemblyUnitDiyProperty assemblyUnitDiyProperty = new AssemblyUnitDiyProperty();
            assemblyUnitDiyProperty.copy(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);

            assemblyUnitDiyProperty.powerSwitch=1;
            assemblyUnitDiyProperty.stop=0;

            Parts_List.Parts_List_Class.localityData.set(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DIY_Type, assemblyUnitDiyProperty);
        }
    }

    private FrameLayout diy_picture_main_BackgroundColor;
    public View explain_V;

    /**
     * The directory's existence marks that the first-launch hint was seen. While it is missing the
     * overlay shows, and tapping the hint hides the overlay and creates the directory so the hint
     * won't appear again.
     */
    public void explain_init() {
        //第一次启动的提示
        String filePath = halfDiyGlobalConfig.halfDiy_root_directory;
        diy_picture_main_BackgroundColor = findViewById(R.id.diy_picture_main_BackgroundColor);

        if (!FileOperations.fileExists(filePath)) {
            diy_picture_main_BackgroundColor.setVisibility(View.VISIBLE);
            explain_V = findViewById(R.id.explain_V);

            explain_V.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    diy_picture_main_BackgroundColor.setVisibility(View.GONE);
                    FileOperations.makeDirs(filePath);

                }
            });
        }
    }


    public MyLSwitch sw_onOff;
    public RelativeLayout restsArea;

    /**
     * INVISIBLE hides the other controls but keeps their space in the layout.
     */
    private void sw_onOff_init() {
        sw_onOff = findViewById(R.id.sw_onOff);
        restsArea = findViewById(R.id.restsArea);

        if (DiyGlobalPartsConfig.skipSetLED_SelectLed_PList(LanleRioSender.selectedIndex)) {
            restsArea.setVisibility(View.INVISIBLE);
        }


        // Entering the page switches this part on (1); after that each toggle sends 1 or 0 for the
        // same PartsId.
        DiyGlobalPartsConfig.ZoneOnOff_Global_NoSave(1, DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.PartsId);
        sw_onOff.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean isChecked) {
                int OnOff = isChecked ? 1 : 0;
                DiyGlobalPartsConfig.ZoneOnOff_Global_NoSave(OnOff, DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.PartsId);
            }
        });
    }

    /**
     * The back key does nothing, so the page can only be left through the top-bar controls, which
     * always run exitSave first.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_parts_show);

        // Runs before the PartsID check, so the first-launch overlay is set up even when the page
        // then finishes.
        explain_init();//第一次启动的提示
        if (getIntent() != null) {
            this.PartsID = getIntent().getIntExtra("PartsID", -1);
        }
        Log.d("分页DIY", "localityData" + halfDiyGlobalConfig.HalfDIY_List_Class.localityData);
        // Every later init step reads this shared config, so it must be assigned before
        // FestivalColourRecycleInit and the other calls below. PartsID comes from the intent and
        // falls back to -1 when the extra is absent, in which case the page closes.
        if (PartsID < 0) {
            finish();
            return;
        }
        DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config = halfDiyGlobalConfig.HalfDIY_List_Class.localityData.get(PartsID);
        Log.d("分页DIY", "开始");
        Log.d("分页DIY", halfDiyGlobalConfig.HalfDIY_List_Class.localityData.toString());


        FestivalColourRecycleInit();//初始化节日推荐
        Color_control_init();//颜色调节

        diy_sub_box();//初始化画面  分部件和分页控制初始化
        RadioButton_init();//初始化镜像方向控件
        Preinstall_Scene_init();//预装场景初始化

        // Must follow diy_sub_box, RadioButton_init and Preinstall_Scene_init, because
        // Set_DIY_Preinstall changes the visibility of views those three find.
        DIYPreinstall_init();//预装页面初始化

        SeekBar_init();//初始化速度条和亮度条
        // Must follow DIYPreinstall_init, which finds the title text and the radio group this step
        // uses.
        top_bar_init();//初始化标题

        // Runs last among the view setups because it drives the preview, reads setDirectionView
        // and sets the festival panel's visibility.
        data_init();//数据初始化

        sw_onOff_init();
    }


}
