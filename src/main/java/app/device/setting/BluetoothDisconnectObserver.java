/*
 * Reacts to changes in the BLE connection state for one device address. When the state becomes
 * CONNECTED, it binds the app's BLE model to the activity's lifecycle and turns on notifications,
 * passing a reconnect callback. When the state becomes SEARCHING, it asks the app to reconnect,
 * but only if the activity's flagV and the app-reconnection setting are both true. Any other state
 * is only logged.
 */
package app.device.setting;

import android.util.Log;

import app.ble.command.BleConnector;
import app.ui.base.BaseApplication;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.MainActivity;
import androidx.lifecycle.Observer;
import timber.log.Timber;

public final class BluetoothDisconnectObserver implements Observer {
    public final  MainActivity activity;
    public final String deviceAddress;
    public BluetoothDisconnectObserver(MainActivity activity, String deviceAddress) {
        this.activity = activity;

        this.deviceAddress = deviceAddress;
    }
    @Override
    public final void onChanged(Object o) {
        MainActivity activity = this.activity;
        String deviceAddress = this.deviceAddress;
        // If the emitted value is not a ConnectState, the cast throws. A null value passes the
        // cast and matches neither branch.
        BleConnector.ConnectState bleState = (BleConnector.ConnectState) o;
        Log.d("蓝牙断开回连问题", "蓝牙断开连接" + bleState);

        if (bleState == BleConnector.ConnectState.CONNECTED) {
            ((MyApp) BaseApplication.instance).getBleModel().bindLifecycle(activity);
            ((MyApp) BaseApplication.instance).getBleModel().enableNotify(deviceAddress, new BleReconnectCallback(activity, deviceAddress));
            Timber.i("BleState.CONNECTED");
        } else if (bleState == BleConnector.ConnectState.SEARCHING) {
            Log.d("蓝牙断开回连问题", "蓝牙断开连接1");
            if (activity.flagV && ((MyApp) BaseApplication.instance).sysParameter.isAPPReconnection()) {
                Log.d("蓝牙断开回连问题", "蓝牙断开连接2");
                ((MyApp) BaseApplication.instance).getBleModel().notifyClient=null;
                // flagV is cleared before the connect request. Later SEARCHING events then start
                // no further reconnects until flagV is set true again.
                activity.flagV = false;
                ((MyApp) BaseApplication.instance).bleCallback.connectDevice(deviceAddress, null);
            }
        }
    }
}
