/*
 * Fixes the DIY picture grid at 80 columns by 27 rows. On connect nothing else changes and no
 * baseDir is set. On disconnect it also sizes the DiyManager thumbnails to match and reloads the
 * preset picture list.
 */
package app.module;

import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import app.gif.listeners.DiyManager;
import pictures.catalog.PictureLibrary;
import app.device.config.connection.ConnectionListener;

public class LedSize80x27Applier implements ConnectionListener {
    @Override
    public void onConnected() {
        DiyGlobalPictureConfig.x_num = 80;
        DiyGlobalPictureConfig.y_num = 27;
    }

    @Override
    public void onDisconnected() {
        DiyGlobalPictureConfig.x_num = 80;
        DiyGlobalPictureConfig.y_num = 27;
        DiyManager.thumbWidth = 80;
        DiyManager.thumbHeight = 27;
        // Width times height times 3, here 80 × 27 × 3 = 6480.
        DiyManager.thumbBytes = DiyManager.thumbWidth * DiyManager.thumbHeight * 3;
        PictureLibrary.loadPreset843();
    }
}
