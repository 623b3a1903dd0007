/*
 * Confirm-button handler on the LED-count screen. It parses the typed series count and rejects it
 * with a toast if it is above the device's serialNumberMax. Otherwise it stores the count and the
 * derived LED total in the shared device info and resizes the DIY picture grid. It then sends the
 * count in a DiyBrightnessCmd to the BLE model's devices, shows a success toast and closes the
 * screen.
 */
package app.device.setting.listener;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.ble.command2.DiyBrightnessCmd;
import app.lanlerio.send.DeviceInfo;
import app.ui.base.BaseApplication;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.settings.DeviceInSetNumberActivity;

public class LedCountConfirmListener implements View.OnClickListener {
    public final DeviceInSetNumberActivity activity;



    public LedCountConfirmListener(DeviceInSetNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DeviceInSetNumberActivity setNumberActivity = this.activity;
        // The field must hold a decimal integer; Integer.parseInt throws on empty or non-numeric
        // text.
        int serialNumber = Integer.parseInt(setNumberActivity.ledEdit.getText().toString());

        String message;
        int num_this = MyApp.DEFAULT_INT;

        DeviceInfo deviceInfoNew = ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this;
        // A value equal to serialNumberMax is accepted and only larger ones fail, in which case
        // nothing is stored or sent; there is no lower bound, so 0 passes.
        if (serialNumber > deviceInfoNew.serialNumberMax) {

            Context failContext = setNumberActivity;
            message = setNumberActivity.getString(R.string.main_set_setled_ok_unsuccessful);

            Toast.makeText(failContext, message, Toast.LENGTH_SHORT).show();
            return;
        }

        deviceInfoNew.serialNumber = serialNumber;
        // Example: 4 series with oneSerialNumber 25 gives ledCount 100, which then sizes the
        // picture grid.
        deviceInfoNew.ledCount = serialNumber * deviceInfoNew.oneSerialNumber;
        DiyGlobalPictureConfig.Set_Line_X_Y(deviceInfoNew.ledCount);

        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        DiyBrightnessCmd cmd = new DiyBrightnessCmd(serialNumber);
        // Both callbacks are null, so the result is not awaited and success is reported right
        // after sending.
        model.sendCommandWithCallback(model.macList,cmd, null,null);

        Context successContext = setNumberActivity;
        String successText = setNumberActivity.getString(R.string.main_set_setled_ok_Success);

        Toast.makeText(successContext, successText, Toast.LENGTH_SHORT).show();
        setNumberActivity.finish();

    }
}
