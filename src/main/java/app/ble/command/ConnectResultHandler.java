/*
 * Handles the library's answer to one connect started by BleConnector.connectDevice and updates
 * the connector's shared state. isConnecting is cleared for every result. Failures drop the
 * address and report ERROR_UNKNOWN, while successes store the GATT profile and notify listeners.
 */
package app.ble.command;

import android.util.Log;

import com.inuker.bluetooth.library.Code;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;

import java.util.Objects;

public final class ConnectResultHandler implements BleConnectResponse {
    public final String macAddress;
    public final BleConnector.ConnectResultCallback callback;
    public final BleConnector connector;

    public ConnectResultHandler(BleConnector connector, String macAddress, BleConnector.ConnectResultCallback callback) {
        this.connector = connector;
        this.macAddress = macAddress;
        this.callback = callback;
    }

    public final void onResponse(int code, BleGattProfile data) {
        BleConnector connect = this.connector;
        String macFilter = this.macAddress;
        BleConnector.ConnectResultCallback resultCallback = this.callback;
        BleGattProfile session = data;
        Objects.requireNonNull(connect);
        connect.addDebugLog("mBluetoothClient.connect code：" + code);
        connect.isConnecting = false;

        if (code != Code.REQUEST_SUCCESS) {
            Log.d("错误调试信息", "code2==" + code);
            Log.d("错误调试信息", "code==" + code);
            // Drops any stored profile and returns to SEARCHING; the callback gets the library's
            // text for the code.
            connect.connectedDevices.remove(macFilter);
            connect.postState(BleConnector.ConnectState.SEARCHING);
            if (resultCallback != null) {
                resultCallback.onConnectResult(BleConnector.ConnectError.ERROR_UNKNOWN, Code.toString(code));
                return;
            }
            return;
        }

        //region MyRegion 硬件连接成功
        Log.d("错误调试信息", "code1==" + code);
        // Registering scanCallback only now means disconnect handling applies only to devices that
        // actually connected.
        connect.bleClient.registerConnectStatusListener(macFilter, connect.scanCallback);
        connect.postState(BleConnector.ConnectState.CONNECTED);
        connect.connectedDevices.put(macFilter, session);
        if (connect.cmdManager != null) {
            // cmdManager is told directly, with the same status constant that scanCallback
            // forwards for later changes.
            connect.cmdManager.onConnectionStateChanged(macFilter, Constants.STATUS_CONNECTED);
        }
        if (resultCallback != null) {
            // On success the message argument is the MAC address rather than an error text.
            resultCallback.onConnectResult(BleConnector.ConnectError.SUCCESS, macFilter);
        }
        //endregion MyRegion
    }
}
