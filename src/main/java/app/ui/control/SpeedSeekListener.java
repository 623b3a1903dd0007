/*
 * Keeps the speed label in step with the speed slider of a SpeedBrightnessDialog and reports user
 * moves to the dialog's listener.
 */
package app.ui.control;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrelor.hellofairy.R;

import java.util.Objects;

public class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SpeedBrightnessDialog owner;

    public SpeedSeekListener(SpeedBrightnessDialog speedBrightnessDialog) {
        this.owner = speedBrightnessDialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TextView textView = owner.speedText;
        int speed = owner.getSpeed();
        Objects.requireNonNull(owner);
        Context context = owner.getContext();

        // The label is the 1-based speed followed by a resource string, so progress 4 gives 5
        // followed by that string.
        String persetName = context.getResources().getString(R.string.speed_gears);
        textView.setText(speed + persetName);

        // Only user changes reach the listener, and it always gets both speed and brightness.
        if (fromUser) {
            SpeedBrightnessDialog.SpeedBrightnessListener listener = owner.listener;
            if (listener != null) {
                listener.onValuesChanged(owner.getSpeed(), owner.getBrightness());
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // 空实现
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 空实现
    }
}
