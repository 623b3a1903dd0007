/*
 * Handles the result of enabling BLE notifications. On success it sends the password and an init
 * command if enabled is false. It then always queries status, requests MTU, marks the activity
 * busy and shows a toast. On failure it only logs and leaves busy as it was.
 */
package app.factory.listeners;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.factory_pattern.FactoryPattern_Set_Main;

import app.ble.command2.MtuNegotiator;
import app.ble.command2.PasswordCommands;
import app.ble.command2.SplicingSerialNumberCmd;
import app.ui.base.BaseApplication;
import timber.log.Timber;
import com.inuker.bluetooth.library.Code;

/**
 * 接收开启蓝牙通知的结果，成功后发送初始化命令并提示连接成功
 */
public final class BleInitResponseListener implements com.inuker.bluetooth.library.connect.response.BleResponse {
    public final FactoryPattern_Set_Main activity;

    public BleInitResponseListener(FactoryPattern_Set_Main activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(int code) {
        FactoryPattern_Set_Main activity = this.activity;
        if (code == Code.REQUEST_SUCCESS) {
            if (!activity.enabled) {
                PasswordCommands.sendPassword();
                BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
                SplicingSerialNumberCmd initCmd = new SplicingSerialNumberCmd(0, 1, 0);
                // The init command goes to every address in the model's macList.
                bleModel.sendCommandWithCallback(
                        bleModel.macList,
                        initCmd,
                        null,
                        null
                );
                Timber.i("reconnect InitBleCmdTask", new Object[0]);
            }
            PasswordCommands.queryStatus();
            MtuNegotiator.requestMtu();
            activity.busy = true;
            // enabled is cleared here, so a later successful response runs the password and init
            // step again unless other code sets enabled in between.
            activity.enabled = false;
            activity.showToast(activity.getResources().getString(R.string.connected_success));
            Timber.i("Success connected!", new Object[0]);
        } else {
            Timber.i("Init notify failure.", new Object[0]);
        }
    }
}
