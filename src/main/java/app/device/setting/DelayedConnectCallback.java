/*
 * Handles the result of the upgrade-MAC connection that UpgradeHandler starts for message 42.
 * After waiting 300 ms it runs an OtaUpgradeTask with the connect error, the connected address,
 * the requested MAC and the notify response.
 */
package app.device.setting;

import android.os.Handler;
import android.os.Looper;

import app.ble.command.BleConnector;
import com.welrelor.sslight.ui.DeviceInfoActivity;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;

final class DelayedConnectCallback implements BleConnector.ConnectResultCallback {
    private final DeviceInfoActivity activity;
    private final String deviceMac;
    private final BleNotifyResponse callback;

    DelayedConnectCallback(DeviceInfoActivity activity, String deviceMac, BleNotifyResponse callback) {
        this.activity = activity;
        this.deviceMac = deviceMac;
        this.callback = callback;
    }

    @Override
    /**
     * 连接设备结果回调
     */
    public final void onConnectResult(BleConnector.ConnectError error, String address) {
        DeviceInfoActivity activity = this.activity;
        String deviceMac = this.deviceMac;
        BleNotifyResponse callback = this.callback;

        // A Handler on the main looper is created for each result, so the task runs on the main
        // thread whichever thread delivered the result.
        new Handler(Looper.getMainLooper())
                .postDelayed(new OtaUpgradeTask(activity, address, error, deviceMac, callback), 300L);
    }
}
