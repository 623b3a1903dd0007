/*
 * Result callback that only logs the returned code; CommandSender uses it for packets without a
 * reply when the caller passes no callback.
 */
package app.ixvemex.ble;

import android.util.Log;

import app.ble.command.CmdManager;
import app.ble.model.BleDeviceInfo;

import java.util.UUID;

public class FallbackResultCallback implements CmdManager.CmdResultCallback {
    /**
     * The sender argument is accepted but not kept.
     */
    public FallbackResultCallback(CommandSender sender) {
    }

    @Override
    public void onResultCallback(int code, String macAddress, UUID serviceUuid, UUID characterUuid, BleDeviceInfo deviceInfo) {
        Log.d("点阵屏", "code:" + code);
    }
}
