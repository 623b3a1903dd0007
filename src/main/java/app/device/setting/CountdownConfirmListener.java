/*
 * Turns the hour and minute wheels of the countdown dialog into a count of seconds. It sends that
 * count with a target light state to every address in the BLE model's MAC list, then stores the
 * seconds in shared preferences under the device address.
 */
package app.device.setting;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.util.Log;
import android.view.View;

import app.ble.command2.CountdownCmd;
import app.ble.command2.GetDeviceStatusCmd;
import app.ui.base.BaseApplication;
import com.welrelor.sslight.MyApp;
import com.itheima.wheelpicker.WheelPicker;
import com.blankj.utilcode.util.SPUtils;
import timber.log.Timber;

class CountdownConfirmListener implements View.OnClickListener {
    private final WheelPicker hourPicker;
    private final WheelPicker minutePicker;
    private final Dialog dialog;
    private final SettingFragment owner;

    CountdownConfirmListener(
            SettingFragment owner,
            WheelPicker hourPicker,
            WheelPicker minutePicker,
            Dialog dialog
    ) {
        this.owner = owner;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The wheels' item positions are used directly as the hour and minute counts.
        int hour = this.hourPicker.getCurrentItemPosition();
        int minute = this.minutePicker.getCurrentItemPosition();

        Log.d("getData", "CountdownHour=" + hour
                + "CountdownMinute=" + minute
                + "NoticePowerSwitch="
                + this.owner.flipState[0]);

        // This is the switch state that CheckedChangeListener wrote into flipState[0].
        boolean notice = this.owner.flipState[0];
        boolean openedLight = false;
        MyApp app = (MyApp) BaseApplication.instance;
        GetDeviceStatusCmd status = app.getBleModel().getLiveData(GetDeviceStatusCmd.class).getValue();
        // With no status received yet, the light counts as off, so with notice on the target
        // becomes on.
        if (status != null) openedLight = status.opened;
        openedLight = !openedLight;

        // With notice off, the second flip cancels the first, so the current state is sent and the
        // time becomes zero.
        if (!notice) {
            openedLight = !openedLight;
            hour = 0;
            minute = 0;
        }

        // Example: 2 hours 30 minutes gives 2*3600 + 30*60 = 9000 seconds.
        CountdownCmd cmd = new CountdownCmd(hour * (60 * 60) + minute * 60, openedLight);
        app.getBleModel().sendCommandWithCallback(app.getBleModel().macList, cmd, null, null);

        Timber.d("SetCountdown %s,openedLight=%s", new Object[]{cmd.countdownSec, openedLight});
        this.dialog.dismiss();

        String address = ((MyApp) BaseApplication.instance).getBleModel().getAddress();
        long countdownSec = cmd.countdownSec;
        // Only a well-formed Bluetooth address becomes the preference key; otherwise nothing is
        // stored.
        if (BluetoothAdapter.checkBluetoothAddress(address)) {
            SPUtils.getInstance("countdown").put(address, countdownSec);
        }
    }
}
