/*
 * Connection-result callback that logs each result code. On success it resends every queued
 * request held in the model's responseCallbacks, then clears that queue. After that it passes the
 * same code to the wrapped callback, if there is one, so the caller sees the result only after the
 * resend.
 */
package app.ble.command2;

import android.util.Log;

import app.ble.command.CmdManager.CmdEntry;
import app.ble.debug.log.DebugLogger;
import com.welrelor.sslight.ble.BleModel;
import com.inuker.bluetooth.library.Code;
import com.inuker.bluetooth.library.connect.response.BleResponse;

public final class ConnectResponseCallback implements BleResponse {
    public final BleModel bleModel;
    public final String mac;
    public final BleResponse callback;

    @Override
    public final void onResponse(int i) {
        BleModel bleModel = this.bleModel;
        String str = this.mac;
        BleResponse bleResponseCallback = this.callback;
        Log.d("蓝牙底层连接", "BleResponse code:" + i);
        DebugLogger.addError(str, "BleResponse code:" + i);
        if (i == Code.REQUEST_SUCCESS) {
            // Connected: resend the queued commands
            for (CmdEntry cmdEntry : bleModel.responseCallbacks.values()) {
                // Each queued request goes to the model's whole macList, not just the mac that
                // connected.
                bleModel.client.sendCommands(bleModel.macList, cmdEntry.request, null);
            }
            // Clearing after the loop stops entries that were already resent from going out again
            // on the next successful connect.
            bleModel.responseCallbacks.clear();
        }
        // The null check lets a connection be made without a caller callback.
        if (bleResponseCallback != null) {
            bleResponseCallback.onResponse(i);
        }
    }

    public ConnectResponseCallback(BleModel bleModel, String mac, BleResponse bleResponseCallback) {
        this.bleModel = bleModel;
        this.mac = mac;
        this.callback = bleResponseCallback;
    }
}
