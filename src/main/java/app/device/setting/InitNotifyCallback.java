/*
 * Handles the result of enabling notifications after a connection. On success it queries device
 * status and requests the MTU. On a reconnect it first resends the password and a serial number
 * command.
 */
package app.device.setting;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.MainCombinationActivity;
import app.ble.command2.MtuNegotiator;
import app.ble.command2.PasswordCommands;
import app.ble.command2.SplicingSerialNumberCmd;
import app.ui.base.BaseApplication;
import com.inuker.bluetooth.library.Code;
import com.inuker.bluetooth.library.connect.response.BleResponse;
import timber.log.Timber;

final class InitNotifyCallback implements BleResponse {
    private final MainCombinationActivity activity;

    InitNotifyCallback(MainCombinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(int result) {
        MainCombinationActivity activity = this.activity;

        if (result == Code.REQUEST_SUCCESS) {
            // firstLoad is cleared below after a success, so every later success takes this
            // reconnect branch.
            if (!activity.firstLoad) {
                PasswordCommands.sendPassword();
                BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
                SplicingSerialNumberCmd nmCmd = new SplicingSerialNumberCmd(0, 1, 0);
                // The serial number command goes to every address in the BLE model's MAC list,
                // with no response callbacks.
                bleModel.sendCommandWithCallback(bleModel.macList, nmCmd, null, null);
                Timber.i("reconnect InitBleCmdTask", new Object[0]);
            }

            PasswordCommands.queryStatus();
            MtuNegotiator.requestMtu();

            // The flag, the toast and shouldRestore are set after the queries have been queued.
            activity.firstLoad = false;
            activity.showToast(this.activity.getResources().getString(R.string.connected_success));
            activity.shouldRestore = true;
            Timber.i("Success connected!", new Object[0]);
        } else {
            // A failure is only logged; the flags keep their values and this code makes no retry.
            Timber.i("Init notify failure.", new Object[0]);
        }
    }
}
