/*
 * Runs after a connect attempt on the device-info screen during a firmware upgrade. It logs the
 * tag and result, counts the run in the activity's pendingCount, and re-registers the OTA indicate
 * notification for results with ordinal 0 or 2. Re-registration clears the BleModel's notifyClient
 * first. It then subscribes the stored callback to the ST17H66 OTA service's indicate
 * characteristic through model.transport.
 */
package app.device.setting;

import android.text.TextUtils;
import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.DeviceInfoActivity;
import com.welrelor.sslight.ui.module.OTA.ST17H66.ST17H66_OTA_Realize;

import app.ble.command.BleConnector;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import app.ui.base.BaseApplication;

import java.util.UUID;

/**
 * 连接结果回调后重新注册OTA indicate通知
 */

public final class OtaUpgradeTask implements Runnable {

    public final BleConnector.ConnectError result;
    public final String address;
    public final DeviceInfoActivity activity;
    public final BleNotifyResponse callback;
    public final String tag;

    @Override
    public final void run() {
        DeviceInfoActivity activity = this.activity;
        String tag = this.tag;
        BleConnector.ConnectError rlt = this.result;
        String address = this.address;
        BleNotifyResponse callback = this.callback;

        Log.d("固件升级", tag);
        Log.d("固件升级", "rlt:" + rlt);
        // pendingCount grows on every run, whatever the connect result was.
        activity.pendingCount++;

        // results with ordinal 0 and 2 re-register the notification
        int ordinal = rlt.ordinal();
        if (ordinal == 0 || ordinal == 2) {
            MyApp app = (MyApp) BaseApplication.instance;
            app.getBleModel().notifyClient = null;

            BleModel model = app.getBleModel();
            UUID serviceUuid = ST17H66_OTA_Realize.SERVICE_OTA_UUID;
            UUID indicateUuid = ST17H66_OTA_Realize.CHARACTERISTIC_OTA_INDICATE_UUID;

            // A null or empty address skips the subscription, even though notifyClient has already
            // been cleared by then.
            if (!TextUtils.isEmpty(address)) {
                model.transport.indicate(address, serviceUuid, indicateUuid, callback);
                Log.d("蓝牙底层连接", "initNotify");
            }
        }
    }

    public OtaUpgradeTask(DeviceInfoActivity activity, String tag, BleConnector.ConnectError rlt, String adr, BleNotifyResponse callback) {
        this.activity = activity;
        this.tag = tag;
        this.result = rlt;
        this.address = adr;
        this.callback = callback;
    }
}
