/*
 * Starts microphone capture once the record-audio permission is granted. It reads and writes
 * MusicModeFragment's public fields, and either reuses the fragment's existing MicRecorder or
 * creates one that shares the fragment's itemList and handler.
 */
package app.oblelio;

import android.util.Log;

import app.mic.MicRecorder;
import app.permission.PermissionManager;

public class MicGatherCallback implements PermissionManager.PermissionCallback {
    public final MusicModeFragment fragment;

    public MicGatherCallback(MusicModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void Success() {
        if (!fragment.micEnabled) {
            return;
        }
        if (fragment.musicRecorder != null) {
            fragment.musicRecorder.startRecording();
        } else {
            fragment.musicRecorder = new MicRecorder(fragment.getCtx(), fragment.itemList, fragment.handler);
            fragment.musicRecorder.startRecording();
            // The thresholds invert the sensitivity bar. Progress 30 gives minLevel (100-30)*100 =
            // 7000 and maxLevel 7000 + 0x58EF, so a higher setting lowers both.
            fragment.musicRecorder.minLevel =(100-fragment.sensitivitySeekBar.getProgress())*100;
            fragment.musicRecorder.maxLevel =(100-fragment.sensitivitySeekBar.getProgress())*100+0x58EF;
        }
        Log.d("音乐模式", "micGather_this:"+fragment.musicRecorder);
    }
}
