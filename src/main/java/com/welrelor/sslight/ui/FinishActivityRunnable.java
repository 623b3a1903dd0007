/*
 * Finishes the MainActivity reached through ShutdownConfirmListener's power listener; the confirm
 * listener posts it 500 ms after sending the shutdown command.
 */
package com.welrelor.sslight.ui;

public class FinishActivityRunnable implements Runnable {

    public final ShutdownConfirmListener shutdownListener;

    public FinishActivityRunnable(ShutdownConfirmListener shutdownListener) {
        this.shutdownListener = shutdownListener;
    }

    @Override
    public void run() {
        shutdownListener.powerListener.activity.finish();
    }
}
