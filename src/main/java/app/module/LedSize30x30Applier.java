/*
 * Fixes the DIY picture grid at 30 by 30 whether the device connects or disconnects. On connect it
 * also points the joint mode info's baseDir at a factory image folder under the app's files
 * directory. On disconnect it sizes the DiyManager thumbnails to match and reloads the preset
 * picture list.
 */
package app.module;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import app.gif.listeners.DiyManager;
import pictures.catalog.PictureLibrary;
import app.device.config.connection.ConnectionListener;
import app.device.config.mode.SingModeInfo;
import app.mural.MuralUtils;
import app.ui.base.BaseApplication;

public class LedSize30x30Applier implements ConnectionListener {
    @Override
    public void onConnected() {
        DiyGlobalPictureConfig.x_num = 30;
        DiyGlobalPictureConfig.y_num = 30;
        SingModeInfo singModeInfo = MuralUtils.settings.joint.modeInfo;
        int defaultInt = MyApp.DEFAULT_INT;
        // Each dimension is written as two uppercase hex digits, so 30 and 30 give the suffix
        // "/1E1E".
        singModeInfo.baseDir = ((MyApp) BaseApplication.instance).getFilesDir() + "/FactoryImg666666" + String.format("/%02X%02X", Integer.valueOf(DiyGlobalPictureConfig.x_num), Integer.valueOf(DiyGlobalPictureConfig.y_num));
    }

    @Override
    public void onDisconnected() {
        DiyGlobalPictureConfig.x_num = 30;
        DiyGlobalPictureConfig.y_num = 30;
        DiyManager.thumbWidth = 30;
        DiyManager.thumbHeight = 30;
        // Width times height times 3, here 30 × 30 × 3 = 2700.
        DiyManager.thumbBytes = DiyManager.thumbWidth * DiyManager.thumbHeight * 3;
        PictureLibrary.loadPreset843();
    }
}
