package app.gif.listeners;

import androidx.lifecycle.Observer;

import app.ble.command2.RawDataCmd;

public final class DiyFrameCountObserver implements Observer {
    public static final DiyFrameCountObserver INSTANCE = new DiyFrameCountObserver();

    @Override
    public final void onChanged(Object o) {
        RawDataCmd it = (RawDataCmd) o;

        int transferFrames = it.progress;
        // Rewrites progress only when the reported value differs from the last one.
        if (DiyManager.transferState.lastProgress != transferFrames) {
            DiyManager.transferState.lastProgress = transferFrames;
            DiyManager.transferState.progress = transferFrames;
        }
        // Reaching 0x64 (100) sets state 2; any other value, including a repeated one, increments
        // progressUpdateCount.
        if (DiyManager.transferState.progress != 0x64) {
            DiyManager.transferState.progressUpdateCount++;
        } else {
            DiyManager.transferState.state=2;
        }
    }


}
