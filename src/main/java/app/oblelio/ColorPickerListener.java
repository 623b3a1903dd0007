/*
 * Handles colour picker events on the music-mode page by recolouring the top bar and sending a
 * music command.
 */
package app.oblelio;

import app.ui.control.SelectionCallback;

public class ColorPickerListener implements SelectionCallback {

	public final MusicModeFragment panel;

	@Override
	public void onSelectionChanged(int color, int saturation) {
		panel.topBar.setBackgroundColor(color);
		// The brightness seek bar progress is scaled by 10 before it is sent.
		panel.controller.sendMusicCommand(panel, saturation,
				panel.getSeekBarBigProgress() * 10);
		// Passes -1 as the colour button index after a free pick from the picker.
		MusicModeFragment.selectColorButton(panel, -1);
	}

	@Override
	public void onInit(int color) {
		// On init the picker starts at saturation 1000 and the sensitivity bar at 100.
		panel.colorPicker.setSaturation(1000, false);
		panel.topBar.setBackgroundColor(color);
		panel.sensitivitySeekBar.setProgress(100);
	}

	public ColorPickerListener(MusicModeFragment panel) {
		this.panel = panel;
	}
}
