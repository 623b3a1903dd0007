/*
 * Handles a pick in the LED-count dialog. It turns the list position into a series number and, for
 * one device kind, updates the shared device info and picture grid. It then flags the BLE list for
 * refresh, sends the number to the devices and closes the dialog 80 ms later on the UI thread.
 */
package app.device.setting.listener;

import android.content.DialogInterface;

import app.ui.base.BaseApplication;
import app.ble.command2.DiyBrightnessCmd;
import app.lanlerio.send.DeviceInfo;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.settings.DeviceInSeriesActivity;

public final class LedCountSelectListener implements DialogInterface.OnClickListener {
    public static final LedCountSelectListener INSTANCE = new LedCountSelectListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {


        int flag = DeviceInSeriesActivity.DEFAULT_INDEX;
        // list positions start at 0, series numbers at 1
        int seriesNumber = which + 1;
        int num_this = MyApp.DEFAULT_INT;
        DeviceInfo deviceInfoNew = ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this;
        // Device info and the grid change only when deviceType is 0 and diyType is 1, but the
        // command below is sent for every type; e.g. position 2 gives series 3 and, with
        // oneSerialNumber 25, ledCount 75.
        if (deviceInfoNew.deviceType == 0 && deviceInfoNew.diyType == 1) {
            deviceInfoNew.serialNumber = seriesNumber;
            deviceInfoNew.ledCount = seriesNumber * deviceInfoNew.oneSerialNumber;
            DiyGlobalPictureConfig.Set_Line_X_Y(deviceInfoNew.ledCount);
        }

        ((MyApp) BaseApplication.instance).sysParameter.setRefresh_ble_list(true);
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        DiyBrightnessCmd cmd = new DiyBrightnessCmd(seriesNumber);
        model.sendCommandWithCallback(model.macList,cmd, null,null);
        Runnable dismissTask = dialog::dismiss;
        // A pick in a single-choice list does not close an AlertDialog, so it is dismissed here
        // after a short delay.
        com.blankj.utilcode.util.ThreadUtils.runOnUiThreadDelayed(dismissTask, 80L);
    }
}
