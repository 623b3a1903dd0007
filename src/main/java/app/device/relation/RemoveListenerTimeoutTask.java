/*
 * Timeout guard for the device-info reply that ScanConnectCallback waits for. It shares a
 * one-element flags array with that reply's observer. If the flag is still false when the delayed
 * run comes, it detaches the observer from the DeviceInfo2 live data and reports onFail to the
 * model callback.
 */
package app.device.relation;

import android.util.Log;

import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;
import app.ble.command2.DeviceInfo2;

public final class RemoveListenerTimeoutTask implements Runnable {
    public final boolean[] flags;
    public final androidx.lifecycle.Observer listener;
    public final AllDeviceFragment.ModelCallback callback;

    public RemoveListenerTimeoutTask(boolean[] flags, androidx.lifecycle.Observer listener, AllDeviceFragment.ModelCallback callback) {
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
        Log.d("设备信息回复", "超时移除1");
        // ScanConnectCallback posts this task 5000 ms after registering the observer, so a false
        // flag means no handled reply arrived in those five seconds.
        if(!flags[0]){
            ((MyApp) BaseApplication.instance).getBleModel().getLiveData(DeviceInfo2.class).removeObserver(listener);
            // Removal happens first, so a reply arriving after the timeout cannot reach the
            // callback once failure has been reported.
            callback.onFail();
            Log.d("设备信息回复", "超时移除2");
        }
    }
}
