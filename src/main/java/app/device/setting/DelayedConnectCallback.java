package app.device.setting;

import android.os.Handler;
import android.os.Looper;

import app.ble.command.BleConnector;
import com.welrelor.sslight.ui.DeviceInfoActivity;
import e.i.a.a.m.k.d_2;

final class DelayedConnectCallback implements BleConnector.ConnectResultCallback {
    private final DeviceInfoActivity activity;
    private final String deviceMac;
    private final d_2 callback;

    DelayedConnectCallback(DeviceInfoActivity activity, String deviceMac, d_2 callback) {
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
        d_2 callback = this.callback;

        // Posts the OTA task to the main thread after 300 ms, whatever the error, with the
        // reported address and the requested MAC.
        new Handler(Looper.getMainLooper())
                .postDelayed(new OtaUpgradeTask(activity, address, error, deviceMac, callback), 300L);
    }
}
