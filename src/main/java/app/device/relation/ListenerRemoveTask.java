package app.device.relation;

import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;
import app.ble.command2.DeviceInfo2;

/**
 * Detaches the listener from the DeviceInfo2 live data every time, without the reply-flag check
 * that RemoveListenerTimeoutTask makes.
 */
public final class ListenerRemoveTask implements Runnable {
    public final d.p.q listener;

    public ListenerRemoveTask(d.p.q listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        d.p.q listener = this.listener;
        AllDeviceFragment instance = AllDeviceFragment.instance;


        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(DeviceInfo2.class).i(listener);


    }
}
