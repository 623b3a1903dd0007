/*
 * Receives a BLE connect result for one device of a group and passes the MAC and error state,
 * together with the group holder, index and dialog captured at creation, to a ConnectResultTask.
 * That task runs on the main thread 300 ms later.
 */
package app.device.relation;

import android.os.Handler;
import android.os.Looper;

import app.ble.command.BleConnector.ConnectError;
import app.ble.command.BleConnector.ConnectResultCallback;
import app.scene.listeners.GroupInfoHolder;

public final class ConnectAttemptCallback implements ConnectResultCallback {
    public final GroupInfoHolder deviceList;
    public final int index;
    public final androidx.appcompat.app.AppCompatDialog dialog;

    public ConnectAttemptCallback(GroupInfoHolder deviceList, int index, androidx.appcompat.app.AppCompatDialog dialog) {
        this.deviceList = deviceList;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onConnectResult(ConnectError state, String mac) {
        GroupInfoHolder deviceList = this.deviceList;
        int index = this.index;
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        AllDeviceFragment instance = AllDeviceFragment.instance;
        // The main looper moves the follow-up UI work onto the main thread, whatever thread
        // delivered the result; the 300 ms delay only defers it.
        new Handler(Looper.getMainLooper()).postDelayed(new ConnectResultTask(mac, state, deviceList, index, dialog), 300L);
    }
}
