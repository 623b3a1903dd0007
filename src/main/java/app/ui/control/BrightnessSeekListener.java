package app.ui.control;

import android.widget.SeekBar;

public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SpeedBrightnessDialog owner;

    public BrightnessSeekListener(SpeedBrightnessDialog speedBrightnessDialog) {
        this.owner = speedBrightnessDialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        SpeedBrightnessDialog owner2 = this.owner;
        // Shows brightness = progress + 1 as a percent, so progress 49 gives 50%.
        owner2.brightnessText.setText(owner2.getBrightness() + "%");

        // Only user drags reach the listener, which gets both values.
        if (fromUser) {
            SpeedBrightnessDialog.SpeedBrightnessListener listener = owner2.listener;
            if (listener != null) {
                listener.onValuesChanged(owner2.getSpeed(), owner2.getBrightness());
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
