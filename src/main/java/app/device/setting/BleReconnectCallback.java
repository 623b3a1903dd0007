/*
 * Handles the result of a Bluetooth connect request made with a MainActivity and a device address.
 * On success it sends the startup commands, negotiates the MTU, updates the activity's connection
 * flags and shows a toast. Any other code is only logged. The activity's firstLaunch flag decides
 * whether the password and serial-number commands are sent. This callback clears that flag, so
 * only connections after the first one take that extra path.
 */
package app.device.setting;

import android.util.Log;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.MainActivity;

import com.inuker.bluetooth.library.Code;
import com.inuker.bluetooth.library.connect.response.BleResponse;
import app.ui.base.BaseApplication;
import app.ble.command2.MtuNegotiator;
import app.ble.command2.PasswordCommands;
import app.ble.command2.SplicingSerialNumberCmd;
import timber.log.Timber;

//断开连接后重新连接的蓝牙通知回复
public final class BleReconnectCallback implements BleResponse {
    public final MainActivity activity;
    public final String address;

    @Override
    public final void onResponse(int code) {
        final MainActivity a = activity;
        String ad = address;
        Log.d("蓝牙断开回连问题", "code：" + code);
        // Code.REQUEST_SUCCESS is the library's success code; every other code falls to the else
        // branch, which changes no state.
        if (code == Code.REQUEST_SUCCESS) {
            // Skipped on the first successful connection; each later success resends the password
            // and then a SplicingSerialNumberCmd(0, 1, 0) to model.macList.
            if (!a.firstLaunch) {
                PasswordCommands.sendPassword();
                BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
                SplicingSerialNumberCmd serialNumberCmd = new SplicingSerialNumberCmd(0, 1, 0);
                model.sendCommandWithCallback(model.macList, serialNumberCmd, null, null);
                Log.d("蓝牙断开回连问题", "reconnect InitBleCmdTask");
            }
            //查询设备状态
            PasswordCommands.queryStatus();
            MtuNegotiator.requestMtu();
            a.flagV = true;
            // Cleared after every success so that the next successful response is handled as a
            // reconnect.
            a.firstLaunch = false;
            a.showToast(a.getResources().getString(R.string.connected_success));
            Log.d("蓝牙断开回连问题", "Success connected!");
            ((MyApp) BaseApplication.instance).deviceStore.getScanDevice(ad);
        } else {
            Object[] os = new Object[0];
            Timber.i("Init notify failure.", os);
        }
    }

    public BleReconnectCallback(MainActivity activity, String address) {
        this.activity = activity;
        this.address = address;
    }
}
