/*
 * Updates the fragment's brightness setting and label on every progress change, including
 * programmatic ones. It sends a BrightnessCommand to the device only when the user releases the
 * thumb, so a drag sends a single command.
 */
package matrix.screen.main;

import android.widget.SeekBar;

import matrix.protocol.command.BrightnessCommand;

public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MatrixControlFragment presenter;

    public BrightnessSeekListener(MatrixControlFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads the fragment's brightnessBar, the bar this listener is attached to.
        presenter.applyBrightness(presenter.brightnessBar.getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        presenter.applyBrightness(presenter.brightnessBar.getProgress());
        this.presenter.controller.handler.sendCommand(new BrightnessCommand(presenter.brightnessBar.getProgress()), null);
    }
}
