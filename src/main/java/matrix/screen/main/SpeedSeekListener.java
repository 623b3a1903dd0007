/*
 * Keeps the fragment's speed setting and label in step with the speed bar on every change and on
 * release; unlike the brightness listener, it sends no command to the device.
 */
package matrix.screen.main;

import android.widget.SeekBar;

public class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final matrix.screen.main.MatrixControlFragment presenter;

    public SpeedSeekListener(matrix.screen.main.MatrixControlFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        presenter.applySpeed(presenter.speedBar.getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        presenter.applySpeed(presenter.speedBar.getProgress());
    }
}
