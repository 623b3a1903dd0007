/*
 * Copies each device status update into the music-mode view: mode, switch state, colour enabling,
 * sensitivity, brightness and picker saturation.
 */
package app.oblelio;

import app.ble.command2.GetDeviceStatusCmd;
import app.ble.command2.MusicMode;
import timber.log.Timber;

public final class LightStateObserver
		implements androidx.lifecycle.Observer {
	public final MusicModeController panel;
	public final MusicModeController.MusicModeView target;

	@Override
	public final void onChanged(Object value) {
		MusicModeController self = this.panel;
		MusicModeController.MusicModeView musicModeView = this.target;
		GetDeviceStatusCmd cmd = (GetDeviceStatusCmd) value;
		{
			Object[] logArgs = {cmd};
			Timber.d("changed = %s", logArgs);
		}

		MusicMode mode = cmd == null
				? null : cmd.music;
		// Nothing happens unless the status carries a music block and a view is attached.
		if (mode != null && musicModeView != null) {
			int musicMode = mode.mode;
			// While the mic is active, modes above 4 are shifted down by 4, so mode 6 shows as
			// mode 2.
			if (self.micActive && musicMode > 4) {
				musicMode -= 4;
			}
			boolean musicOn = mode.auto;
			int sensitivity = mode.sensitivity;
			// Brightness arrives on a 0 to 1000 scale. For example, 750 becomes 0.75 here and 75
			// on the seek bar.
			float brightness = mode.brightness / 1000f;
			int saturation = mode.saturation;

			// The view must be a MusicModeFragment, or this cast throws.
			MusicModeFragment fragment = (MusicModeFragment) musicModeView;
			fragment.setMusicMode(musicMode);
			// detach the listener so that restoring the state does not trigger it
			fragment.musicSwitch.setOnCheckedListener(null);
			// Mode 1 shows the switch off but still counts as music on, so the colour controls are
			// disabled.
			if (musicMode == 1) {
				fragment.musicSwitch.setChecked(false);
				musicOn = true;
			} else {
				fragment.musicSwitch.setChecked(musicOn);
			}
			// The fragment itself is put back as the switch listener once the state is restored.
			fragment.musicSwitch.setOnCheckedListener(fragment);
			fragment.setColorsEnabled(!musicOn);
			fragment.sensitivitySeekBar.setProgress(sensitivity);
			fragment.setSeekBarBigProgress((int) (brightness * 100));
			int color = fragment.colorPicker.setSaturation(saturation, false);
			fragment.topBar.setBackgroundColor(color);
		}
	}

	public LightStateObserver(MusicModeController panel, MusicModeController.MusicModeView target) {
		this.panel = panel;
		this.target = target;
	}
}
