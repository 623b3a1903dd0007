/*
 * Sends the music state again when the user moves the sensitivity bar.
 */
package app.oblelio;

import android.widget.SeekBar;

public class SensitivityChangeListener implements SeekBar.OnSeekBarChangeListener {
	public final MusicModeFragment panel;

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
	                              boolean fromUser) {
		// Changes made from code, such as LightStateObserver restoring the sensitivity, are
		// ignored here, so they send nothing.
		if (!fromUser) return;
		MusicModeFragment fragment = panel;
		// Only the fragment is passed; the progress value itself is not.
		fragment.controller.sendMusicState(fragment);
	}

	public SensitivityChangeListener(MusicModeFragment panel) {

		this.panel = panel;
	}
}
