/*
 * Timeout guard for a wait on the BLE model's modelData. The flags array is shared with the code
 * that created the task, and a true first element means the awaited reply already came. If it is
 * still false when the task runs, the observer is removed and the callback gets onFail.
 */
package app.device.relation;

import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;

public final class ReleaseListenerTask implements Runnable {
    public final boolean[] flags;
    public final androidx.lifecycle.Observer listener;
    public final AllDeviceFragment.ModelCallback callback;

    public ReleaseListenerTask(boolean[] flags, androidx.lifecycle.Observer listener, AllDeviceFragment.ModelCallback callback) {
        this.flags = flags;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void run() {
        boolean[] flags = this.flags;
        androidx.lifecycle.Observer listener = this.listener;
        AllDeviceFragment.ModelCallback callback = this.callback;
        AllDeviceFragment instance = AllDeviceFragment.instance;

        // When the flag is already set the task does nothing, so a reply that arrived in time
        // never produces a failure.
        if (!flags[0]) {

            ((MyApp) BaseApplication.instance).getBleModel().modelData.removeObserver(listener);

            callback.onFail();
        }
    }
}
