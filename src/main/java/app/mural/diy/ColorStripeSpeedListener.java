/*
 * Turns the speed widget's pause toggle into the colour-stripe dialog's stop flag, with checked
 * giving 1 and unchecked giving 0, then has the dialog send its parameters again.
 */
package app.mural.diy;

import com.welrelor.sslight.ui.scene.LampType_Mural.ColorStripe_Speed_Dialog;
import com.welrelor.sslight.widget.SetSpeedView;

public class ColorStripeSpeedListener implements SetSpeedView.OnPauseClickListener {
    public final ColorStripe_Speed_Dialog dialog;

    public ColorStripeSpeedListener(ColorStripe_Speed_Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChange(boolean isChecked) {
        dialog.param.stop = isChecked ? 1 : 0;
        dialog.sendParams();
    }
}
