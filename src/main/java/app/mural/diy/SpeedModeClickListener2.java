/*
 * Handles a tap on a mode label by setting the dialog's mode to 2. The mode buttons are then
 * refreshed and the parameters sent, so both steps see the new mode.
 */
package app.mural.diy;

import android.view.View;

import com.welrelor.sslight.ui.scene.LampType_Mural.ColorStripe_Speed_Dialog;

public class SpeedModeClickListener2 implements View.OnClickListener {
    public final ColorStripe_Speed_Dialog dialog;

    public SpeedModeClickListener2(ColorStripe_Speed_Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.param.mode = 2;
        dialog.updateModeButtons();
        dialog.sendParams();

    }
}
