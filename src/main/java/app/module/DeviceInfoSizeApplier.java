/*
 * Sets the DIY picture grid from the LED layout the device reported, and does the same on connect
 * and on disconnect. Both handlers read the device-info parameters held on the application
 * instance. They leave the grid unchanged when either value is zero.
 */
package app.module;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import app.device.config.connection.ConnectionListener;
import app.ui.base.BaseApplication;

public class DeviceInfoSizeApplier implements ConnectionListener {
    @Override
    public void onConnected() {
        int defaultInt = MyApp.DEFAULT_INT;
        // Both values must be non-zero, because ledY becomes the divisor below and zero would
        // throw ArithmeticException.
        if (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.ledY != 0 && ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.ledCount != 0) {
            DiyGlobalPictureConfig.y_num = ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.ledY;
            // y_num must be set first because it is the divisor. Integer division drops any
            // remainder, so 480 LEDs in 16 rows gives 30 columns and 500 in 16 gives 31.
            DiyGlobalPictureConfig.x_num = ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.ledCount / DiyGlobalPictureConfig.y_num;
        }
    }

    @Override
    public void onDisconnected() {
        int defaultInt = MyApp.DEFAULT_INT;
        if (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.ledY != 0 && ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.ledCount != 0) {
            DiyGlobalPictureConfig.y_num = ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.ledY;
            DiyGlobalPictureConfig.x_num = ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.ledCount / DiyGlobalPictureConfig.y_num;
        }
    }
}
