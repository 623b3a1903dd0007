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
        // The label shows speed = progress + 1 with the gear suffix, so progress 4 gives 5. The
        // label updates on every change.
        SpeedBrightnessDialog owner2 = this.owner;
        TextView textView = owner2.speedText;
        int speed = owner2.getSpeed();
        Objects.requireNonNull(owner2);
        Context context = owner2.getContext();

        String persetName = context.getResources().getString(R.string.speed_gears);
        textView.setText(speed + persetName);

        // Only user drags reach the listener, which gets brightness along with speed.
        if (fromUser) {
            SpeedBrightnessDialog.SpeedBrightnessListener listener = owner2.listener;
            if (listener != null) {
                listener.onValuesChanged(owner2.getSpeed(), owner2.getBrightness());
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
