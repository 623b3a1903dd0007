/*
 * Watches the BLE connection state for the factory main screen. On CONNECTED it binds the BLE
 * model to the activity's lifecycle and turns on notifications, whose result goes to
 * BleInitResponseListener. On SEARCHING it reconnects to the same address only while busy is set;
 * that listener sets busy on success, and this class clears it.
 */
package app.factory.listeners;

import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.factory_pattern.FactoryPattern_Set_Main;

import app.ble.command.BleConnector;
import app.ui.base.BaseApplication;
import timber.log.Timber;

/**
 * 监听蓝牙连接状态：连接后开启通知，断开搜索时重新连接设备
 */
public final class BleDisconnectObserver implements androidx.lifecycle.Observer  {

    public final FactoryPattern_Set_Main activity;
    public final String deviceAddress;

    public BleDisconnectObserver(FactoryPattern_Set_Main activity, String deviceAddress) {
        this.activity = activity;
        this.deviceAddress = deviceAddress;
    }

    @Override
    public final void onChanged(Object o) {
        FactoryPattern_Set_Main activity = this.activity;
        String deviceAddress = this.deviceAddress;
        BleConnector.ConnectState state = (BleConnector.ConnectState) o;
        Log.d("蓝牙断开回连问题","蓝牙断开连接" + state);
        if (state == BleConnector.ConnectState.CONNECTED) {
            ((MyApp) BaseApplication.instance).getBleModel().bindLifecycle(activity);
            ((MyApp) BaseApplication.instance).getBleModel().enableNotify(deviceAddress, new BleInitResponseListener(activity));
            Timber.i("BleState.CONNECTED", new Object[0]);
        } else if (state == BleConnector.ConnectState.SEARCHING) {
            Log.d("蓝牙断开回连问题","蓝牙断开连接");
            if (activity.busy) {
                Log.d(activity.TAG,"蓝牙断开连接");
                // Clearing busy before connecting means further SEARCHING updates start no new
                // connect until another init succeeds.
                activity.busy = false;
                ((MyApp) BaseApplication.instance).bleCallback.connectDevice(deviceAddress, null);
            }
        }
    }

}
