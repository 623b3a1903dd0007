/*
 * Copies the speed widget's toggle state straight into the motor dialog's param.enabled, then asks
 * the dialog to send its parameters again.
 */
package app.mural.diy;

import com.welrelor.sslight.ui.scene.LampType_Mural.Motor_D_S_Dialog;
import com.welrelor.sslight.widget.SetSpeedView;

public class MotorSwitchListener implements SetSpeedView.OnPauseClickListener {
    public final Motor_D_S_Dialog dialog;

    public MotorSwitchListener(Motor_D_S_Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChange(boolean isChecked) {
        // Every change is sent at once, so turning the toggle on and then off produces two sends.
        dialog.param.enabled = isChecked;
        dialog.sendParams();
    }
}
