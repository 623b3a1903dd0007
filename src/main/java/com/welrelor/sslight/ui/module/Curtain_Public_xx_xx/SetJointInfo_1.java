/*
 * First joint-setup screen: the user picks how many panels (1 to 4) are joined and one of up to
 * three layouts. The choice is built in a static jointProperty. dataInit creates that copy,
 * seeding it from the saved mode package only when no device address was given, and normalizes it.
 * The count dialog and the layout buttons then edit it, and JointLayout_SelectLayout keeps the
 * visible layout options in step with the count. Confirm moves on to SetJointInfo_2. Back either
 * disconnects BLE or sends the saved joint, depending on whether an address was passed.
 * DeviceStateCmd_Init can register a BLE observer that overwrites the joint from a device state
 * reply and then sends the state query.
 */
package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.itheima.wheelpicker.WheelPicker;

import app.ui.base.BaseApplication;
import app.ble.command2.DeviceStateCmd;
import app.module.JointCopier;
import app.device.jump.DeviceTag;
import app.ui.scene.BrightnessPanel;
import app.mural.MuralUtils;

import java.util.ArrayList;
import java.util.List;

public class SetJointInfo_1 extends AppCompatActivity {

    public BrightnessPanel layout_top_bar_module_this;


    /**
     * Kept in a field so exitMain can unregister it from the LiveData.
     */
    public Observer DeviceStateCmd_ResultObserver;


    public LinearLayout jointNum_l;

    public ConstraintLayout ConstraintLayout_1, ConstraintLayout_2, ConstraintLayout_3;
    public ImageView jointLayout_1, jointLayout_2, jointLayout_3;

    /**
     * Static working copy of the joint settings. It outlives this activity and is replaced by a
     * new instance each time dataInit runs.
     */
    public static jointProperty joint;

    public TextView pictureTV;

    public TextView tv_confirm;
    /**
     * Set in onCreate to the most recently created instance.
     */
    public static SetJointInfo_1 SetJointInfo_1_this;
    private String macAddress;
    private ModePackage_Property DIY_Scene_List_data;

    public SetJointInfo_1() {
    }

    /**
     * Shows a bottom sheet with a wheel of counts 1 to 4, sized to the full screen width.
     */
    private void onclickSetNumber() {

        MyApp myApp = (MyApp) BaseApplication.instance;
        myApp.getBleModel().getAddress();
        Dialog dialog = new Dialog(getContext(), R.style.CustomDialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_count, null);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        TextView title_text = view.findViewById(R.id.title_text);
        title_text.setText("设备数量");
        WheelPicker wheel_picker_count = view.findViewById(R.id.wheel_picker_count);
        List<String> countOptions = new ArrayList<>();
        // Wheel position p stands for count p + 1; for example, position 2 is 3 panels.
        for (int i = 1; i <= 4; i++)
            countOptions.add(i + "幅");
        wheel_picker_count.setData(countOptions);


        wheel_picker_count.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {


            @Override
            public void onWheelScrollStateChanged(int state) {

            }

            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                // Scrolling only logs; nothing changes until confirm.
                Log.d("i", position + "循环定时");
            }

        });

        dialog.setContentView(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates the label, the count and the visible layouts in one call before the
                // order list is rebuilt.
                Set_Joint_ALLNum(wheel_picker_count.getCurrentItemPosition() + 1);


                // The order list is discarded and refilled with one fresh jointSingleProperty per
                // panel; for example, 3 panels gives 3 new entries. Any earlier per-panel data is
                // lost.
                joint.getJoint_numericalOrder().clear();
                for (int i = 0; i < joint.getJoint_ALLNum(); i++) {
                    joint.getJoint_numericalOrder().add(new jointSingleProperty());
                }
                dialog.dismiss();
            }
        });

    }


    public void DeviceStateCmd_Init() {


        DeviceStateCmd_ResultObserver = new Observer<DeviceStateCmd>() {
            @Override
            public void onChanged(DeviceStateCmd deviceStateCmd) {


                // Only flagged replies are handled. enabled4 is then cleared so the same object is
                // not processed again.
                if (deviceStateCmd.getEnabled()) {

                    deviceStateCmd.enabled4 = false;

                    app.lanlerio.send.DeviceStateCmd deviceStateCmdSend = deviceStateCmd.deviceState;

                    // The reply is copied only through the settings' LED-count marker, which must
                    // be a JointCopier. With no marker the reply is just logged.
                    DeviceTag deviceTag = MuralUtils.settings.ledCount.marker;
                    if (deviceTag != null) {
                        ((JointCopier) deviceTag).copyJoint(deviceStateCmd);
                        // The views may not be bound yet, so each is null-checked before the
                        // display is refreshed from joint.
                        if (pictureTV != null) {
                            pictureTV.setText(joint.getJoint_ALLNum() + "幅");
                        }
                        if (jointLayout_1 != null) {
                            jointLayout_Select(joint.getJointState());
                        }

                    }
                    Log.d("设备状态回复", deviceStateCmdSend.toString());
                }
            }
        };
        MyApp myApp = (MyApp) BaseApplication.instance;

        // The observer follows this activity's lifecycle. It is registered before the query goes
        // out, so the reply is not missed.
        myApp.getBleModel().getLiveData(DeviceStateCmd.class).observe(this, DeviceStateCmd_ResultObserver);

        app.lanlerio.send.DeviceStateCmd deviceStateCmdSend = new app.lanlerio.send.DeviceStateCmd(4);
        DeviceStateCmd deviceStateCmd = new DeviceStateCmd(deviceStateCmdSend);
        BleModel bleModel = myApp.getBleModel();
        // Sends the state query with code 4 to every address in the model's list, after a delay of
        // 10.
        bleModel.sendCommandWithDelay(bleModel.macList, deviceStateCmd, 10);


    }


    public void exitMain() {
        MyApp myApp = (MyApp) BaseApplication.instance;
        myApp.getBleModel().writePending = false;
        myApp.getBleModel().notifyClient = null;
        myApp.bleCallback.disconnectAll();
        myApp.initialized = false;

        // The observer exists only if DeviceStateCmd_Init ran, hence the null check before
        // removing it.
        if (DeviceStateCmd_ResultObserver != null) {
            myApp.getBleModel().getLiveData(DeviceStateCmd.class).removeObserver(DeviceStateCmd_ResultObserver);
        }
    }

    public void layout_top_bar_module_this_init(View decorView) {
        layout_top_bar_module_this = new BrightnessPanel(this, decorView);
        layout_top_bar_module_this.setSeekBarVisible(false);
        layout_top_bar_module_this.titleText.setText("设置拼接");
        View.OnClickListener layout_top_bar_onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // With an address, leaving drops the BLE session. Without one, it sends the joint
                // held in the saved mode package, not the working copy in joint.
                if (!(macAddress == null || macAddress.isEmpty())) {
                    exitMain();
                } else {
                    Curtain_Public_xx_xx_Util.SetJointCmd(MuralUtils.settings.joint.sceneState.modePackage.joint);
                }
                SetJointInfo_1.this.finish();
            }
        };
        layout_top_bar_module_this.topBarLeft.setOnClickListener(layout_top_bar_onClickListener);
        layout_top_bar_module_this.backButton.setOnClickListener(layout_top_bar_onClickListener);
    }

    private void dataInit() {
        DIY_Scene_List_data = MuralUtils.settings.joint.sceneState.modePackage;


        // Starts from defaults. Saved values are copied in only when no address was given; with an
        // address, the joint starts empty and falls to the defaults below.
        joint = new jointProperty();
        if (macAddress == null) {
            if (MuralUtils.settings.joint.sceneState.modePackage.joint != null) {
                joint.copy(MuralUtils.settings.joint.sceneState.modePackage.joint);
            }
            Curtain_Public_xx_xx_Util.SetJointCmdInit();
        }

        Log.d("拼接", joint.toString());

        // A count of 0 becomes a single panel with one order entry and layout 0, so the screen
        // always shows at least one panel.
        if (joint.getJoint_ALLNum() == 0) {
            joint.setJoint_ALLNum(1);
            joint.getJoint_numericalOrder().clear();
            joint.getJoint_numericalOrder().add(new jointSingleProperty());
            joint.setJointState(0);
        }
        // State 3 is stored as 0. jointLayout_Select gives both values the same highlight.
        if (joint.getJointState() == 3) {
            joint.setJointState(0);
        }

    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SetJointInfo_1.class));
    }

    public static void start(Context context, String macAddress) {
        Intent intent = new Intent(context, SetJointInfo_1.class);
        intent.putExtra("macAddress", macAddress);
        context.startActivity(intent);
    }


    /**
     * For 4 panels all three options are shown. For 1, every option row is hidden and the method
     * returns early. For 2 or 3, the third option becomes invisible but keeps its space, and a
     * selected third layout (state 2) falls back to 0. For example, going from 4 panels with state
     * 2 down to 2 panels resets the state to 0.
     */
    public void JointLayout_SelectLayout() {
        if (joint.getJoint_ALLNum() == 4) {
            ConstraintLayout_3.setVisibility(View.VISIBLE);
        } else if (joint.getJoint_ALLNum() == 1) {
            ConstraintLayout_1.setVisibility(View.GONE);
            ConstraintLayout_2.setVisibility(View.GONE);
            ConstraintLayout_3.setVisibility(View.GONE);
            return;
        } else {
            if (joint.getJointState() == 2) {
                jointLayout_Select(0);
            }
            ConstraintLayout_3.setVisibility(View.INVISIBLE);
        }
        ConstraintLayout_1.setVisibility(View.VISIBLE);
        ConstraintLayout_2.setVisibility(View.VISIBLE);

    }

    public void Set_Joint_ALLNum(int JointNum) {
        // The label and the count are set before JointLayout_SelectLayout, which reads the new
        // count.
        pictureTV.setText(JointNum + "幅");
        joint.setJoint_ALLNum(JointNum);
        JointLayout_SelectLayout();
    }

    public Context getContext() {
        return SetJointInfo_1.this;
    }

    public void init() {

        layout_top_bar_module_this_init(getWindow().getDecorView());
        jointNum_l_init();
        jointLayout_Init();
    }


    /**
     * Binds the layout click handlers, then applies the stored count and state to the views.
     */
    public void jointLayout_Init() {
        jointLayout_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                jointLayout_Select(0);

            }
        });
        jointLayout_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                jointLayout_Select(1);

            }
        });
        jointLayout_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                jointLayout_Select(2);

            }
        });
        // Must be found before JointLayout_SelectLayout, which changes their visibility.
        ConstraintLayout_1 = findViewById(R.id.ConstraintLayout_1);
        ConstraintLayout_2 = findViewById(R.id.ConstraintLayout_2);
        ConstraintLayout_3 = findViewById(R.id.ConstraintLayout_3);

        JointLayout_SelectLayout();
        Set_Joint_ALLNum(joint.getJoint_ALLNum());
        // Re-applies the stored state; a state 2 reset by the layout check above is now 0.
        jointLayout_Select(joint.getJointState());

    }


    public void jointLayout_Select(int type) {

        // Values outside 0 to 3 change no background but are still stored below.
        switch (type) {

            case 2:
                jointLayout_1.setBackground(getDrawable(R.drawable.bg_12_unselected));
                jointLayout_2.setBackground(getDrawable(R.drawable.bg_12_unselected));
                jointLayout_3.setBackground(getDrawable(R.drawable.bg_12_border));
                break;
            case 1:
                jointLayout_1.setBackground(getDrawable(R.drawable.bg_12_unselected));
                jointLayout_2.setBackground(getDrawable(R.drawable.bg_12_border));
                jointLayout_3.setBackground(getDrawable(R.drawable.bg_12_unselected));
                break;
            case 0:
            case 3:
                jointLayout_1.setBackground(getDrawable(R.drawable.bg_12_border));
                jointLayout_2.setBackground(getDrawable(R.drawable.bg_12_unselected));
                jointLayout_3.setBackground(getDrawable(R.drawable.bg_12_unselected));
                break;

        }
        joint.setJointState(type);
        Log.d("拼接", joint.toString());
    }


    public void jointNum_l_init() {
        jointNum_l = findViewById(R.id.jointNum_l);
        jointNum_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickSetNumber();
            }
        });
        tv_confirm = findViewById(R.id.tv_confirm);

        // Only the address is passed to the next screen; the edited settings stay in the static
        // joint.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("拼接", joint.toString());
                SetJointInfo_2.start(SetJointInfo_1.this.getContext(), macAddress);

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_joint_info1);

        if (getIntent() != null) {
            macAddress = getIntent().getStringExtra("macAddress");
        }


        // Every view that jointLayout_Select and Set_Joint_ALLNum use is bound here, before
        // dataInit and init run.
        SetJointInfo_1_this = this;

        jointLayout_1 = findViewById(R.id.jointLayout_1);
        jointLayout_2 = findViewById(R.id.jointLayout_2);
        jointLayout_3 = findViewById(R.id.jointLayout_3);
        pictureTV = findViewById(R.id.pictureTV);

        // dataInit must come first: init and jointLayout_Init read joint's count and state.
        dataInit();
        init();
    }

}
