/*
 * Observer that applies device replies to the luminance screen: a pending GifCommand of type 13
 * moves the seek bar and percent label to its first parameter.
 */
package app.device.setting.listener;

import android.util.Log;

import app.ble.command2.GifCommand;
import com.welrelor.sslight.ui.settings.LuminanceGain0_100;

import androidx.lifecycle.Observer;

public class LuminanceObserver implements Observer {
    public final LuminanceGain0_100 gainActivity;

    @Override
    public void onChanged(Object value) {
        GifCommand command = (GifCommand) value;
        Log.d("Curtain_Propertyobserver", "1");
        // enabled7 marks an unhandled reply; it is cleared whatever the type, so one command
        // object is applied at most once.
        if (command.enabled7) {
            if (command.type == 13) {
                LuminanceGain0_100 gain = this.gainActivity;
                // Example: params[0] of 40 sets the bar to 40 and the label to "40%".
                int progress = command.params[0];
                gain.brightnessSeek.setProgress(progress);
                gain.percentText.setText(progress + "%");
            }

            command.enabled7 = false;
        }
    }

    public LuminanceObserver(LuminanceGain0_100 activity){
        this.gainActivity = activity;
    }
}
