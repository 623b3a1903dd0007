/*
 * Handles a granted audio-recording permission for the music screen. Recording starts only while
 * the fragment's micActive is true. An existing recorder is restarted; otherwise a new one is
 * built from the fragment's device list and handler, started, and given a level window taken from
 * the sensitivity bar.
 */
package app.ixmerio;

import android.util.Log;

import app.mic.MicRecorder;
import app.permission.PermissionManager;
import app.util.LogUtils;

public class MicSearchCallback implements PermissionManager.PermissionCallback {

    public MicSearchCallback(MusicModeFragment2 owner) {
        this.owner = owner;
    }

    public final MusicModeFragment2 owner;

    @Override
    public void Success() {
        MusicModeFragment2 fragment = owner;
        if (!fragment.micActive) {
            return;
        }
        if (fragment.micGather != null) {
            fragment.micGather.startRecording();
        } else {
            fragment.micGather = new MicRecorder(fragment.getCtx(), fragment.micDevices, fragment.handler);
            fragment.micGather.startRecording();
            fragment = owner;
            // Same formula as the sensitivity listener. Progress 70 gives a minimum of
            // (100-70)*100 = 3000 and a maximum of 3000+22767 = 25767.
            fragment.micGather.minLevel = (100 - fragment.sensitivityBar.getProgress()) * 100;
            fragment.micGather.maxLevel = (100 - fragment.sensitivityBar.getProgress()) * 100 + 22767;
        }
        Log.d("音乐模式", LogUtils.startMessage("micGather_this:").append(owner.micGather).toString());
    }
}
