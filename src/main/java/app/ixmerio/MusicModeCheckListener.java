/*
 * Turns microphone capture on and off from the music-mode switch, keeping the fragment's micActive
 * and the effect controller's micEnabled equal to the switch state.
 */
package app.ixmerio;

import android.util.Log;

import app.mic.MicRecorder;

public class MusicModeCheckListener implements com.liys.lswitch.BaseSwitch.OnCheckedListener {

    public final MusicModeFragment2 owner;

    public MusicModeCheckListener(MusicModeFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public void onChecked(boolean isChecked) {
        MusicModeFragment2 sceneFragment = owner;
        sceneFragment.micActive = isChecked;
        sceneFragment.effectController.micEnabled = isChecked;
        Log.d("音乐模式", "isChecked:" + isChecked);
        if (sceneFragment.micActive) {
            sceneFragment.handler.sendMessage(sceneFragment.handler.obtainMessage(33));

            // A recorder is created only when none exists, so checking again while recording does
            // not start a second one; the device list is emptied before it is handed over.
            if (sceneFragment.micGather == null) {
                sceneFragment.micDevices.clear();
                sceneFragment.micGather = new MicRecorder(sceneFragment.getCtx(), sceneFragment.micDevices, sceneFragment.handler);
                sceneFragment.micGather.startRecording();
                // The level window follows the sensitivity bar: progress 100 gives min 0 and max
                // 22767, while progress 40 gives min 6000 and max 28767, so higher sensitivity
                // lowers the minimum.
                sceneFragment.micGather.minLevel = (100 - sceneFragment.sensitivityBar.getProgress()) * 100;
                sceneFragment.micGather.maxLevel = (100 - sceneFragment.sensitivityBar.getProgress()) * 100 + 22767;
            }
        } else {
            if (sceneFragment.micGather != null) {
                // Unchecking clears the recording flag and drops the reference, so the next check
                // builds a fresh recorder.
                sceneFragment.micGather.recording = false;
                sceneFragment.micGather = null;
            }
        }
    }
}
