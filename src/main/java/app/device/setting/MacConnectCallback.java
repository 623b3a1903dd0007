/*
 * Handles the result of the app-MAC reconnect that UpgradeHandler starts for message 44. After 300
 * ms on the main looper it runs a FirmwareUpgradeTask with the connect error, the connected
 * address and the requested MAC.
 */
package app.device.setting;

import android.os.Handler;
import android.os.Looper;

import app.ble.command.BleConnector;
import com.welrelor.sslight.ui.DeviceInfoActivity;

final class MacConnectCallback implements BleConnector.ConnectResultCallback {
    private final DeviceInfoActivity activity;
    private final String mac;

    MacConnectCallback(DeviceInfoActivity activity, String mac) {
        this.activity = activity;
        this.mac = mac;
    }

    @Override
    public final void onConnectResult(BleConnector.ConnectError error, String address) {
        DeviceInfoActivity activity = this.activity;
        String mac = this.mac;

        new Handler(Looper.getMainLooper())
                .postDelayed(new FirmwareUpgradeTask(activity, address, error, mac), 300L);
    }
}
