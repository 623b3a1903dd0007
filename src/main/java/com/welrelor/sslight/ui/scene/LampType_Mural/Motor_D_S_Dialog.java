/*
 * Bottom popup that controls the mural motor: direction through the two loop icons, and on/off and
 * speed through a SetSpeedView. Its state is kept in MuralParams `param`. The external listeners
 * receive this dialog, change param, and then call sendParams and updateLoopIcons. onCreate sets
 * the controls from param and sends the state once, so the device matches the dialog as soon as it
 * opens.
 */
package com.welrelor.sslight.ui.scene.LampType_Mural;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.widget.SetSpeedView;
import com.lxj.xpopup.core.BottomPopupView;

import com.lxj.xpopup.core.PopupInfo;
import app.ui.base.BaseApplication;
import app.ble.command2.GetDeviceInfoNewCmd;
import app.mural.diy.MotorModeOffListener;
import app.mural.diy.MuralParams;
import app.mural.diy.MotorSwitchListener;
import app.mural.diy.MotorSpeedSeekBarListener;
import app.mural.diy.MotorModeOnListener;

public class Motor_D_S_Dialog extends BottomPopupView {

    public Motor_D_S_Dialog(Context context) {
        super(context);
    }
    public SetSpeedView speedView;
    public ImageView leftLoop,rightLoop;

    public MuralParams param = new MuralParams();

    @Override
    public int getImplLayoutId() {
        return R.layout.motor_d_s_dialog_layout;
    }

    /**
     * The popup cannot be closed by an outside tap or the back key. popupInfo must be set before
     * show().
     */
    public Motor_D_S_Dialog showDialog() {

        PopupInfo info = new PopupInfo();
        info.isDismissOnTouchOutside = false;
        info.isDismissOnBackPressed = Boolean.FALSE;
        this.popupInfo = info;
        show();
        return this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        View v_motor_speed_layout= getWindowDecorView();
        speedView = v_motor_speed_layout.findViewById(R.id.setSpeedView);
        leftLoop = v_motor_speed_layout.findViewById(R.id.left_loop);
        rightLoop = v_motor_speed_layout.findViewById(R.id.right_loop);
        leftLoop.setOnClickListener(new MotorModeOffListener(this));
        rightLoop.setOnClickListener(new MotorModeOnListener(this));
        // The speed view is filled from the current param before the listeners are attached, so
        // setting the progress does not go through MotorSpeedSeekBarListener. The playing flag is
        // the inverse of param.enabled, and the motor speed is taken from param.brightness.
        speedView.setIvPause_en_ble(false);
        speedView.setPlaying(!param.enabled);
        speedView.setProgress(param.brightness);
        speedView.setOnClickPauseDeviceListener(new MotorSwitchListener(this));
        speedView.setOnSeekBarChangeListener(new MotorSpeedSeekBarListener(this));
        // Sends the current state right away, so the device matches the controls even if the user
        // changes nothing.
        sendParams();
    }


    /**
     * Mode 0 highlights the left loop and mode 1 the right loop; any other mode leaves both icons
     * unchanged.
     */
    public static void updateLoopIcons(Motor_D_S_Dialog m) {

        switch (m.param.mode){
            case 0:
                m.leftLoop.setImageDrawable(m.getResources().getDrawable(R.drawable.left_loop_selected));
                m.rightLoop.setImageDrawable(m.getResources().getDrawable(R.drawable.right_loop_unselected));
                break;
            case 1:
                m.leftLoop.setImageDrawable(m.getResources().getDrawable(R.drawable.left_loop_unselected));
                m.rightLoop.setImageDrawable(m.getResources().getDrawable(R.drawable.right_loop_selected));
                break;
        }
    }
    /**
     * Builds the command from the whole MuralParams and sends it to every address in macList
     * without callbacks.
     */
    public final void sendParams(){
        GetDeviceInfoNewCmd command = new GetDeviceInfoNewCmd(param);
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        model.sendCommandWithCallback(model.macList, command,null,null);
        Log.d("壁画灯",command.toString());
    }
}
