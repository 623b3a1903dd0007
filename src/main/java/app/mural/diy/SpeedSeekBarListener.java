/*
 * Copies the speed seek bar into the dialog's param on every change, but sends parameters only
 * when tracking stops.
 */
package app.mural.diy;

import android.widget.SeekBar;

import com.welrelor.sslight.ui.scene.LampType_Mural.ColorStripe_Speed_Dialog;

public class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ColorStripe_Speed_Dialog dialog;
    public SpeedSeekBarListener(ColorStripe_Speed_Dialog dialog) {        this.dialog = dialog;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Progress goes straight into speed with no scaling, so the bar's range is the speed
        // range.
        dialog.param.speed = i;
    }
    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        dialog.sendParams();
    }
}
