package app.gif.listeners;

import androidx.lifecycle.Observer;

import app.ble.command2.RawDataCmd;

public final class DiyFrameCountObserver implements Observer {
    public static final DiyFrameCountObserver INSTANCE = new DiyFrameCountObserver();

    @Override
    public final void onChanged(Object o) {
        RawDataCmd it = (RawDataCmd) o;

        int transferFrames = it.status;
        // Rewrites progress only when the reported value differs from the last one.
        if (DiyManager.transferState.progress != transferFrames) {
            DiyManager.transferState.progress = transferFrames;
        }
        // Reaching 0x64 (100) sets state 2; any other value, including a repeated one, advances
        // chunk, so the next processTransfer sends the next packet.
        if (DiyManager.transferState.progress != 0x64) {
            DiyManager.transferState.chunk++;
        } else {
            DiyManager.transferState.state=2;
        }
    }


}
