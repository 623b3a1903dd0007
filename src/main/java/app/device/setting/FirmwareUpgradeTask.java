/*
 * Runnable that handles a connect result during the firmware-upgrade flow on DeviceInfoActivity.
 * Each run logs the message and the result.
 */
package app.device.setting;

import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.DeviceInfoActivity;

import app.ui.base.BaseApplication;
import app.ble.command.BleConnector.ConnectError;

public final class FirmwareUpgradeTask implements Runnable {
    public final DeviceInfoActivity activity;
    public final String message;
    public final ConnectError result;
    public final String address;

    @Override
    public final void run() {
        final var rlt = result;
        final var a = activity;
        final var m = message;
        Log.d("固件升级", m);
        Log.d("固件升级", "rlt:" + rlt);
        // Counted on every run, whatever the result.
        a.pendingCount++;
        int ordinal = rlt.ordinal();
        // Only the first and third ConnectError constants (ordinal 0 or 2) go further. For those,
        // the model's notifyClient is cleared and notifications on the stored address are enabled
        // with the shared SyncResponseListener. Any other result is only counted.
        if (ordinal == 0 || ordinal == 2) {
            int n = MyApp.DEFAULT_INT;
            ((MyApp) BaseApplication.instance).getBleModel().notifyClient = null;
            ((MyApp) BaseApplication.instance).getBleModel().enableNotify(address, SyncResponseListener.instance);
        }
    }

    public FirmwareUpgradeTask(DeviceInfoActivity activity, String message, ConnectError result, String address) {
        this.activity = activity;
        this.message = message;
        this.result = result;
        this.address = address;
    }
}
