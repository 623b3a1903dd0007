/*
 * Receives the result of one BLE write started by CmdSendTask. A failed write is logged when an
 * error listener is set, and a request whose getRssi value is 3 is saved into the BleModel's
 * responseCallbacks. The result code then goes to the CmdResultCallback whether the write
 * succeeded or not.
 */
package app.ble.command;

import com.welrelor.sslight.ble.BleModel;

import app.ble.command2.BleModelWrapper;
import app.ble.model.BleDeviceInfo;

import com.inuker.bluetooth.library.Code;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

import java.util.Objects;
import java.util.UUID;
import timber.log.Timber;

public class SendResultCallback implements BleWriteResponse {
    public final CmdManager manager;
    public final BleDeviceInfo request;
    public final String macAddress;
    public final CmdManager.CmdResultCallback callback;
    public final UUID characteristicUuid;
    public final UUID serviceUuid;

    public SendResultCallback(CmdManager manager, BleDeviceInfo request, byte[] payload, String macAddress, CmdManager.CmdResultCallback callback, UUID characteristicUuid, UUID serviceUuid) {
        this.manager = manager;
        this.request = request;
        this.macAddress = macAddress;
        this.callback = callback;
        this.characteristicUuid = characteristicUuid;
        this.serviceUuid = serviceUuid;
    }

    public void onResponse(int code) {
        if (code != Code.REQUEST_SUCCESS) {
            CmdManager.CmdErrorListener errorListener = manager.errorListener;
            if (errorListener != null) {
                CmdManager.CmdEntry entry = new CmdManager.CmdEntry(macAddress, request);
                // The error listener must be a BleModelWrapper or this cast throws
                // ClassCastException.
                BleModelWrapper bleModelWrapper = (BleModelWrapper) errorListener;
                BleModel bleModel = bleModelWrapper.bleModel;
                Objects.requireNonNull(bleModel);
                Integer rssi = entry.request.getRssi();
                if (rssi != null) {
                    Timber.d("onSendCmdError %s,hex=%s", new Object[]{entry.macAddress, Integer.toHexString(rssi)});
                    // Only value 3 is stored, keyed by 3; other failures are only logged.
                    if (rssi == 3) {
                        bleModel.responseCallbacks.put(rssi, entry);
                    }
                }
            }
        }
        // Reached on success and failure alike; macAddress holds the command string that
        // CmdSendTask passed in.
        CmdManager.CmdResultCallback callback = this.callback;
        if (callback != null) {
            callback.onResultCallback(code, this.macAddress, this.characteristicUuid, this.serviceUuid, this.request);
        }
    }
}
