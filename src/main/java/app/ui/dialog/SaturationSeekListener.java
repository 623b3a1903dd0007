package app.ui.dialog;

import android.widget.SeekBar;

import com.welrelor.sslight.ui.dialog.ColourAdjustBottomDialog;

/**
 * 饱和度拖动监听.
 */
public class SaturationSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ColourAdjustBottomDialog dialog;

    public SaturationSeekListener(ColourAdjustBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    /**
     * Saturation is committed only on release. Intermediate progress changes are ignored, so the
     * callback sees one update per drag.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        dialog.property.setS(dialog.saturationSeek.getProgress());
        if (dialog.callback != null) {
            dialog.callback.PropertyChange(dialog.property);
        }
    }
}
