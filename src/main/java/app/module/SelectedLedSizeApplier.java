/*
 * Sizes the DIY picture grid from the LED columns and rows stored in the shared mode package's
 * SelectLED_XY. On connect it points the joint mode info's baseDir at a factory image folder named
 * after that size. On disconnect it sizes the DiyManager thumbnails to match, logs the grid and
 * reloads the preset picture list. Both handlers read the selection again on every call, so a
 * changed selection applies the next time either one runs.
 */
package app.module;

import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import app.gif.listeners.DiyManager;
import pictures.catalog.PictureLibrary;
import app.device.config.connection.ConnectionListener;
import app.device.config.mode.SingModeInfo;
import app.mural.MuralUtils;
import app.ui.base.BaseApplication;
import app.util.LogUtils;

public class SelectedLedSizeApplier implements ConnectionListener {
    @Override
    public void onConnected() {
        DiyGlobalPictureConfig.x_num = MuralUtils.settings.joint.sceneState.modePackage.SelectLED_XY.getLed_x();
        DiyGlobalPictureConfig.y_num = MuralUtils.settings.joint.sceneState.modePackage.SelectLED_XY.getLed_y();
        SingModeInfo singModeInfo = MuralUtils.settings.joint.modeInfo;
        int defaultInt = MyApp.DEFAULT_INT;
        // Each dimension becomes two uppercase hex digits, so a 32 by 8 grid gives "/2008". A
        // value of 256 or more prints three digits and gives a longer folder name.
        singModeInfo.baseDir = ((MyApp) BaseApplication.instance).getFilesDir() + "/FactoryImg225225" + String.format("/%02X%02X", Integer.valueOf(DiyGlobalPictureConfig.x_num), Integer.valueOf(DiyGlobalPictureConfig.y_num));
    }

    @Override
    public void onDisconnected() {
        DiyGlobalPictureConfig.x_num = MuralUtils.settings.joint.sceneState.modePackage.SelectLED_XY.getLed_x();
        DiyGlobalPictureConfig.y_num = MuralUtils.settings.joint.sceneState.modePackage.SelectLED_XY.getLed_y();
        DiyManager.thumbWidth = MuralUtils.settings.joint.sceneState.modePackage.SelectLED_XY.getLed_x();
        DiyManager.thumbHeight = MuralUtils.settings.joint.sceneState.modePackage.SelectLED_XY.getLed_y();
        // Width times height times 3, so a 32 × 8 grid gives 768.
        DiyManager.thumbBytes = DiyManager.thumbWidth * DiyManager.thumbHeight * 3;
        Log.d("uiMainParameterConfig", LogUtils.logAndStartNext(LogUtils.newBuilder("DiyGlobalPictureConfig.x_num:"), DiyGlobalPictureConfig.x_num, "uiMainParameterConfig", "DiyGlobalPictureConfig.y_num:").append(DiyGlobalPictureConfig.y_num).toString());
        Log.d("MapStorage", "4");
        // Reloads the preset list only after the grid and thumbnail sizes are updated.
        PictureLibrary.loadPreset843();
    }
}
