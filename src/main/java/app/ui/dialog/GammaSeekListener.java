/*
 * Seek bar listener that copies the gamma bar's value into the colour adjust dialog's property and
 * reports the change through the dialog's callback.
 */
package app.ui.dialog;

import android.widget.SeekBar;

import com.welrelor.sslight.ui.dialog.ColourAdjustBottomDialog;

/**
 * Gamma 拖动监听.
 */
public class GammaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ColourAdjustBottomDialog dialog;

    public GammaSeekListener(ColourAdjustBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        dialog.property.setGamma(dialog.gammaSeek.getProgress());
        if (dialog.callback != null) {
            dialog.callback.PropertyChange(dialog.property);
        }
    }
}
