/*
 * Starts or stops microphone capture for music mode when the switch flips, and keeps the
 * fragment's and controller's mic flags in step.
 */
package app.oblelio;

import android.util.Log;

import app.mic.MicRecorder;

public class MusicModeToggleListener implements com.liys.lswitch.BaseSwitch.OnCheckedListener {
	public final MusicModeFragment panel;

	@Override
	public void onChecked(boolean isChecked) {
		MusicModeFragment fragment = this.panel;
		fragment.micEnabled = isChecked;
		fragment.controller.micActive = isChecked;
		Log.d("音乐模式", "isChecked:" + isChecked);
		// Turning on posts message 33 to the fragment handler. A recorder is built only if none
		// exists, with a cleared item list.
		if (fragment.micEnabled) {
			fragment.handler.sendMessage(
					fragment.handler.obtainMessage(33));
			if (fragment.musicRecorder == null) {
				fragment.itemList.clear();
				fragment.musicRecorder = new MicRecorder(fragment.getCtx(), fragment.itemList, fragment.handler);
				fragment.musicRecorder.startRecording();
				// Levels come from the sensitivity bar: progress 100 gives 0 to 22767, and
				// progress 40 gives 6000 to 28767. They are set after recording starts.
				fragment.musicRecorder.minLevel = (100 - fragment.sensitivitySeekBar.getProgress()) * 100;
				fragment.musicRecorder.maxLevel = (100 - fragment.sensitivitySeekBar.getProgress()) * 100 + 22767;
			}
		} else {
			if (fragment.musicRecorder != null) {
				// Turning off clears the recording flag and drops the reference, so the next
				// switch-on builds a new recorder.
				fragment.musicRecorder.recording = false;
				fragment.musicRecorder = null;
			}
		}
	}

	public MusicModeToggleListener(MusicModeFragment panel) {
		this.panel = panel;
	}
}
