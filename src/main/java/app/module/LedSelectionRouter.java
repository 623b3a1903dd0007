/*
 * Sends a device event to one of two screens, depending on whether the shared scene state has its
 * LED layout unset. If it is unset, SelectLED_XY_Amount opens for the device. Otherwise the stored
 * mode package is read and MainActivity opens.
 */
package app.module;

import android.content.Context;
import android.util.Log;

import com.welrelor.sslight.ui.MainActivity;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.Curtain_Public_xx_xx_Util;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.SelectLED_XY_Amount;

import app.device.jump.DeviceEventListener;
import app.mural.MuralUtils;

public class LedSelectionRouter implements DeviceEventListener {
    @Override
    public void onEvent(Context context, String deviceID) {
        if (MuralUtils.settings.joint.sceneState.isLedUnset()) {
            Log.d("MapStorage", "3");
            SelectLED_XY_Amount.start(context, deviceID);
        } else {
            Log.d("MapStorage", "2");
            // The mode package is read before MainActivity starts for this device.
            Curtain_Public_xx_xx_Util.ReadModePackage(MuralUtils.settings.joint.sceneState.modePackage);
            MainActivity.start(context, deviceID);
        }
    }
}
