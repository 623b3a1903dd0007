/*
 * Handles a Bluetooth connect result for MainGroupActivity. On success it sends the password, has
 * the activity send its LED commands, queues a TimeZoneCmd to macList, requests an MTU and shows a
 * success toast. Any other code changes nothing and logs nothing.
 */
package app.device.setting;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.MainGroupActivity;

import com.inuker.bluetooth.library.Code;
import com.inuker.bluetooth.library.connect.response.BleResponse;
import app.ui.base.BaseApplication;
import app.ble.command2.MtuNegotiator;
import app.ble.command2.PasswordCommands;
import app.ble.command2.TimeZoneCmd;

public final class GroupConnectCallback implements BleResponse {
    public final MainGroupActivity activity;

    public GroupConnectCallback(MainGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(int code) {
        final MainGroupActivity a = activity;
        if (code == Code.REQUEST_SUCCESS) {
            PasswordCommands.sendPassword();
            a.sendLedCommands();
            var cmd = new TimeZoneCmd();
            BleModel map = ((MyApp) BaseApplication.instance).getBleModel();
            // The time-zone command goes through the delayed send, with a delay value of 100. It
            // is issued after the password and LED commands.
            map.sendCommandWithDelay(map.macList, cmd, 100L);
            MtuNegotiator.requestMtu();
            a.showToast(a.getResources().getString(R.string.connected_success));
        }
    }
}
