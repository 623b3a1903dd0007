/*
 * Click handler that sets the motor dialog's mode to 1, refreshes the loop icons, and sends the
 * parameters, mirroring MotorModeOffListener.
 */
package app.mural.diy;

import android.view.View;

import com.welrelor.sslight.ui.scene.LampType_Mural.Motor_D_S_Dialog;

/**
 * 控制电机模式切换
 */
public class MotorModeOnListener implements View.OnClickListener {
    public final Motor_D_S_Dialog dialog;

    public MotorModeOnListener(Motor_D_S_Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The mode is written before the refresh and the send, so neither of them runs against the
        // old mode.
        dialog.param.mode = 1;
        Motor_D_S_Dialog.updateLoopIcons(dialog);
        dialog.sendParams();
    }
}
