/*
 * Runnable that detaches the given observer from the BLE model's DeviceInfo2 live data. Unlike the
 * timeout tasks it checks no flag and reports no failure. LiveData.removeObserver must be called
 * on the main thread.
 */
package app.device.relation;

import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;
import app.ble.command2.DeviceInfo2;

public final class ListenerRemoveTask implements Runnable {
    public final androidx.lifecycle.Observer listener;

    public ListenerRemoveTask(androidx.lifecycle.Observer listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        androidx.lifecycle.Observer listener = this.listener;
        AllDeviceFragment instance = AllDeviceFragment.instance;


        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(DeviceInfo2.class).removeObserver(listener);


    }
}
