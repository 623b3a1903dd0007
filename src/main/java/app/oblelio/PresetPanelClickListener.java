/*
 * Applies one music-mode colour preset by saturation, at full brightness.
 */
package app.oblelio;

import android.view.View;

public class PresetPanelClickListener implements View.OnClickListener {

	public final MusicModeFragment panel;
	public final int saturation;
	public final int presetIndex;

	@Override
	public void onClick(View view) {
		MusicModeFragment panel = this.panel;
		int saturation = this.saturation;

		// Here the picker gets true as its second argument, while the observers pass false.
		panel.colorPicker.setSaturation(saturation, true);
		// The command is sent with brightness 1000, and the seek bar is set to 100 to match.
		panel.controller.sendMusicCommand(panel, saturation, 1000);
		panel.setSeekBarBigProgress(100);
		MusicModeFragment.selectColorButton(this.panel, this.presetIndex);
	}

	public PresetPanelClickListener(MusicModeFragment panel, int saturation, int presetIndex) {
		this.panel = panel;
		this.saturation = saturation;
		this.presetIndex = presetIndex;
	}
}
