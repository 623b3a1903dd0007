/*
 * Stores the scene speed from a GetSceneSpeedCmd reply in the static
 * DiyGlobalPictureConfig.diy_picture_speed and marks speed as supported by setting supportSpeed to
 * 1. Any delivered reply sets that flag, whatever its speed value.
 */
package app.device.setting;

import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.MainActivity;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import app.ui.base.BaseApplication;
import app.ble.command2.GetSceneSpeedCmd;

import androidx.lifecycle.Observer;

public class PictureSpeedObserver implements Observer {
    @Override
    public void onChanged(Object o) {
        final var x = (GetSceneSpeedCmd) o;
        DiyGlobalPictureConfig.diy_picture_speed = x.speed;
        int n = MyApp.DEFAULT_INT;
        ((MyApp) BaseApplication.instance).sysParameter.setSupportSpeed(1);
        // The flag is read back here only to log it.
        Log.d("CmdSendAcquireSet", "isSupportSpeed:" + ((MyApp) BaseApplication.instance).sysParameter.getSupportSpeed());
    }

    public PictureSpeedObserver(MainActivity h) {}
}
