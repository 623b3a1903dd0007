/*
 * Once microphone permission is granted, starts capture for the music fragment, reusing its
 * MicRecorder or creating one.
 */
package app.ixmerio;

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
        // Nothing happens unless the sound switch has set disabledMusicAlgorithm to true.
        if (!fragment.disabledMusicAlgorithm) {
            return;
        }
        if (fragment.micGatherer != null) {
            fragment.micGatherer.startRecording();
        } else {
            fragment.micGatherer = new MicRecorder(fragment.getCtx(), fragment.items, fragment.uiHandler);
            fragment.micGatherer.startRecording();
            // Levels come from the sensitivity bar: progress 70 gives minLevel 3000 and maxLevel
            // 25767. A reused recorder keeps its earlier levels.
            fragment.micGatherer.minLevel = 100 * (100 - fragment.sensitivitySeekBar.getProgress());
            fragment.micGatherer.maxLevel = 22767 + 100 * (100 - fragment.sensitivitySeekBar.getProgress());
        }
        Log.d("音乐模式", "micGather_this:" + fragment.micGatherer);
    }
}
