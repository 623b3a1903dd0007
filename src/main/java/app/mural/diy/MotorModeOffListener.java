/*
 * Click handler that sets the motor dialog's mode to 0, refreshes its loop icons through the
 * static updateLoopIcons, and then sends the parameters.
 */
package app.mural.diy;

import android.view.View;

import com.welrelor.sslight.ui.scene.LampType_Mural.Motor_D_S_Dialog;

/**
 * 控制电机模式切换
 */
public class MotorModeOffListener implements View.OnClickListener {
    public final Motor_D_S_Dialog dialog;

    public MotorModeOffListener(Motor_D_S_Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The mode is written first, so the icon refresh and the send that follow both run after
        // the change.
        dialog.param.mode = 0;
        Motor_D_S_Dialog.updateLoopIcons(dialog);
        dialog.sendParams();
    }
}
