/*
 * Listens to the dialog's brightSeek bar. Every progress change, whether from the user or from
 * code, is written to param.value at once, but sendParams is called only when a drag ends.
 */
package app.mural.diy;

import com.welrelor.sslight.MyApp;
import android.widget.SeekBar;

import com.welrelor.sslight.ui.scene.LampType_Mural.ColorStripe_Speed_Dialog;

public class SpeedSeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
    public final ColorStripe_Speed_Dialog dialog;

    public SpeedSeekBarListener2(ColorStripe_Speed_Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // The fromUser flag is ignored, so a progress set from code also overwrites param.value.
        dialog.param.value = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int defaultValue = MyApp.DEFAULT_INT;
        dialog.sendParams();

    }
}
