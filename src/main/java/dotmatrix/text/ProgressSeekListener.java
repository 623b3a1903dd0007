/*
 * Seek bar listener that forwards the text speed slider's progress to the activity's setSpeed.
 */
package dotmatrix.text;

import android.widget.SeekBar;

import com.welrelor.sslight.model.ixveMex.ui.scene.Text.ixveMex_Text_MainActivity;

public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ixveMex_Text_MainActivity activity;

    public ProgressSeekListener(ixveMex_Text_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads the activity's speed bar rather than the seekBar argument and ignores fromUser, so
        // changes made in code also reach setSpeed.
        activity.setSpeed(activity.seekBar_text_speed.getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.setSpeed(activity.seekBar_text_speed.getProgress());
    }
}
