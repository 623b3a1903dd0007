/*
 * Keeps the brightness label in step with the brightness slider of a SpeedBrightnessDialog and
 * reports user moves to the dialog's listener.
 */
package app.ui.control;

import android.widget.SeekBar;

public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SpeedBrightnessDialog owner;

    public BrightnessSeekListener(SpeedBrightnessDialog speedBrightnessDialog) {
        this.owner = speedBrightnessDialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Shows the 1-based value with a percent sign, so progress 49 gives 50%.
        owner.brightnessText.setText(owner.getBrightness() + "%");

        // Changes set by code, such as the defaults the dialog sets, update only the label and are
        // not reported.
        if (fromUser) {
            SpeedBrightnessDialog.SpeedBrightnessListener listener = owner.listener;
            if (listener != null) {
                listener.onValuesChanged(owner.getSpeed(), owner.getBrightness());
            }
        }


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // 无需实现
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 无需实现
    }
}
