/*
 * Sizes the DIY picture grid and the DiyManager thumbnails from the LED columns and rows stored in
 * the shared mode package's SelectLED_XY, on both connect and disconnect. Connect also points the
 * joint mode info's baseDir at a factory image folder named after the grid, then logs both values.
 * Disconnect instead logs the grid and reloads the preset picture list. The selection is read
 * again on every call, so the sizes track the latest choice.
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

public class SelectedLedSizeApplierAlt implements ConnectionListener {
    @Override
    public void onConnected() {
        DiyGlobalPictureConfig.x_num = MuralUtils.settings.joint.sceneState.modePackage.SelectLED_XY.getLed_x();
        DiyGlobalPictureConfig.y_num = MuralUtils.settings.joint.sceneState.modePackage.SelectLED_XY.getLed_y();
        // On connect, thumbWidth and thumbHeight follow the selected grid, and thumbBytes is
        // recomputed from them.
        DiyManager.thumbWidth = MuralUtils.settings.joint.sceneState.modePackage.SelectLED_XY.getLed_x();
        DiyManager.thumbHeight = MuralUtils.settings.joint.sceneState.modePackage.SelectLED_XY.getLed_y();
        // Width times height times 3, so a 20 × 10 grid gives 600.
        DiyManager.thumbBytes = DiyManager.thumbWidth * DiyManager.thumbHeight * 3;
        SingModeInfo singModeInfo = MuralUtils.settings.joint.modeInfo;
        int defaultInt = MyApp.DEFAULT_INT;
        // This uses the x_num and y_num just assigned, so a 20 by 10 grid ends the path in
        // "/140A". Values of 256 or more print three hex digits.
        singModeInfo.baseDir = ((MyApp) BaseApplication.instance).getFilesDir() + "/FactoryImg225225" + String.format("/%02X%02X", Integer.valueOf(DiyGlobalPictureConfig.x_num), Integer.valueOf(DiyGlobalPictureConfig.y_num));

        // Builds a message from both grid values through LogUtils under the uiMainParameterConfig
        // tag, after baseDir is set.
        LogUtils.appendAndLog(LogUtils.logAndStartNext(LogUtils.newBuilder("Set_x_num_y_num.x_num:"), DiyGlobalPictureConfig.x_num, "uiMainParameterConfig", "Set_x_num_y_num.y_num:"), DiyGlobalPictureConfig.y_num, "uiMainParameterConfig");
    }

    @Override
    public void onDisconnected() {
        DiyGlobalPictureConfig.x_num = MuralUtils.settings.joint.sceneState.modePackage.SelectLED_XY.getLed_x();
        DiyGlobalPictureConfig.y_num = MuralUtils.settings.joint.sceneState.modePackage.SelectLED_XY.getLed_y();
        DiyManager.thumbWidth = MuralUtils.settings.joint.sceneState.modePackage.SelectLED_XY.getLed_x();
        DiyManager.thumbHeight = MuralUtils.settings.joint.sceneState.modePackage.SelectLED_XY.getLed_y();
        // This repeats the connect sizing, so thumbnails match the grid even if no connect
        // preceded it. For example, 20 × 10 gives 600.
        DiyManager.thumbBytes = DiyManager.thumbWidth * DiyManager.thumbHeight * 3;
        Log.d("uiMainParameterConfig", LogUtils.logAndStartNext(LogUtils.newBuilder("DiyGlobalPictureConfig.x_num:"), DiyGlobalPictureConfig.x_num, "uiMainParameterConfig", "DiyGlobalPictureConfig.y_num:").append(DiyGlobalPictureConfig.y_num).toString());
        Log.d("MapStorage", "4");
        // Reloads the preset list only after the grid and thumbnail sizes are updated.
        PictureLibrary.loadPreset843();
    }
}
