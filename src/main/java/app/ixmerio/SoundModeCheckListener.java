/*
 * Copies the sound switch state into fragment.disabledMusicAlgorithm and presenter.micEnabled,
 * then starts or stops microphone capture to match it.
 */
package app.ixmerio;

import android.util.Log;

import app.mic.MicRecorder;

public class SoundModeCheckListener implements com.liys.lswitch.BaseSwitch.OnCheckedListener {
    public final MusicModeFragment fragment;

    public SoundModeCheckListener(MusicModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChecked(boolean isChecked) {
        fragment.disabledMusicAlgorithm = isChecked;
        fragment.presenter.micEnabled = isChecked;
        Log.d("音乐模式", "isChecked:" + isChecked);
        if (fragment.disabledMusicAlgorithm) {
            // Turning on creates a recorder only when none exists, clearing the shared items list
            // first because the new MicRecorder is given that list.
            if (fragment.micGatherer == null) {
                fragment.items.clear();
                fragment.micGatherer = new MicRecorder(fragment.getCtx(), fragment.items, fragment.uiHandler);
                fragment.micGatherer.startRecording();
                // Same formula as the permission callback: progress 40 gives minLevel 6000 and
                // maxLevel 28767.
                fragment.micGatherer.minLevel = 100 * (100 - fragment.sensitivitySeekBar.getProgress());
                fragment.micGatherer.maxLevel = 22767 + 100 * (100 - fragment.sensitivitySeekBar.getProgress());
            }
        } else {
            if (fragment.micGatherer != null) {
                // Turning off sets recording to false and drops the reference, so switching on
                // again builds a new recorder.
                fragment.micGatherer.recording = false;
                fragment.micGatherer = null;
            }
        }
    }
}
