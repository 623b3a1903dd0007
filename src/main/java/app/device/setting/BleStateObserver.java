/*
 * Reacts to Bluetooth connection-state changes for one device address on the main activity.
 * CONNECTED ties the shared BleModel to the activity's lifecycle and enables notifications through
 * an InitNotifyCallback. SEARCHING may trigger a single reconnect, gated by the activity's
 * shouldRestore flag.
 */
package app.device.setting;

import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.MainCombinationActivity;

import app.ble.command.BleConnector;
import app.ui.base.BaseApplication;
import timber.log.Timber;

public final class BleStateObserver implements androidx.lifecycle.Observer {
    public final String deviceAddress;
    public final MainCombinationActivity activity;

    @Override
    public final void onChanged(Object o) {
        MainCombinationActivity activity = this.activity;
        String deviceAddress = this.deviceAddress;
        BleConnector.ConnectState state = (BleConnector.ConnectState) o;

        MyApp app;
        // The lifecycle is bound before enableNotify is called. States other than CONNECTED and
        // SEARCHING are ignored.
        if (state == BleConnector.ConnectState.CONNECTED) {

            app = (MyApp) BaseApplication.instance;
            app.getBleModel().bindLifecycle(activity);

            app.getBleModel().enableNotify(deviceAddress, new InitNotifyCallback(activity));
            Object[] objArr = new Object[0];
            Timber.i("BleState.CONNECTED", objArr);

        } else if (state == BleConnector.ConnectState.SEARCHING && activity.shouldRestore) {
            app = (MyApp) BaseApplication.instance;
            // A reconnect needs both shouldRestore and the app-reconnection system parameter.
            if (app.sysParameter.isAPPReconnection()) {
                Log.d(activity.TAG, "蓝牙断开连接");
                Log.d("重连没有恢复", "蓝牙断开连接");
                app.getBleModel().notifyClient = null;
                // Clearing shouldRestore before connecting makes later SEARCHING updates do
                // nothing until the flag is set again, so one restore gives one connect attempt.
                activity.shouldRestore = false;
                app.bleCallback.connectDevice(deviceAddress, null);
            }
        }
    }

    public BleStateObserver(MainCombinationActivity activity, String deviceAddress) {
        this.activity = activity;
        this.deviceAddress = deviceAddress;
    }
}
