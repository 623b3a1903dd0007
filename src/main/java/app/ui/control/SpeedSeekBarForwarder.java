/*
 * Relays a SetSpeedView's seek bar events to its seekListener, holding back progress from user
 * drags until the finger is lifted.
 */
package app.ui.control;

import android.widget.SeekBar;

import com.welrelor.sslight.widget.SetSpeedView;

public class SpeedSeekBarForwarder implements SeekBar.OnSeekBarChangeListener {
    public final SetSpeedView view;

    public SpeedSeekBarForwarder(SetSpeedView setSpeedView) {
        this.view = setSpeedView;
    }

    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = this.view.seekListener;
        // While the user drags, only changes made by code pass through, so the outer listener sees
        // no intermediate drag values.
        if (onSeekBarChangeListener != null && !fromUser) {
            onSeekBarChangeListener.onProgressChanged(seekBar, i, fromUser);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = this.view.seekListener;
        if (onSeekBarChangeListener != null) {
            onSeekBarChangeListener.onStartTrackingTouch(seekBar);
        }
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = this.view.seekListener;
        if (onSeekBarChangeListener != null) {
            // On release the final progress is sent once as a user change, then the stop event,
            // and then the view is set to playing. None of this happens without a seekListener.
            onSeekBarChangeListener.onProgressChanged(seekBar, seekBar.getProgress(), true);
            this.view.seekListener.onStopTrackingTouch(seekBar);
            this.view.setPlaying(true);
        }
    }
}
