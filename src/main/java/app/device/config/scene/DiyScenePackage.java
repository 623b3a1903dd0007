/*
 * Reads the device info held on the application instance and copies its scene name and LED x, y
 * into this package's mode package. It then reports whether either coordinate is still zero.
 */
package app.device.config.scene;

import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.Curtain_Public_xx_xx_Util;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.ModePackage_Property;

import app.ui.base.BaseApplication;
import app.util.LogUtils;

public class DiyScenePackage {
    public ModePackage_Property modePackage = new ModePackage_Property();

    /**
     * The query-like name hides side effects: it logs, and whenever diySceneInfo is present it
     * overwrites modePackage's name and LED x, y and calls createdModePackage. The application
     * instance must be a MyApp whose sysParameter and device-info object are set; otherwise the
     * cast throws ClassCastException or a dereference throws NullPointerException.
     */
    public boolean isLedUnset() {
        StringBuilder builder = LogUtils.newBuilder("22");
        int defaultInt = MyApp.DEFAULT_INT;
        MyApp app = (MyApp) BaseApplication.instance;
        builder.append(app.sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.toString());
        Log.d("图库", builder.toString());

        DiySceneDeviceInfo info = ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.diySceneInfo;
        // With no info, modePackage keeps its earlier values, and those decide the result.
        if (info != null) {
            modePackage.setModePackageName(info.name);
            modePackage.SelectLED_XY.setLed_x(info.ledX);
            modePackage.SelectLED_XY.setLed_y(info.ledY);
            Curtain_Public_xx_xx_Util.createdModePackage(info);
        }
        Log.d("图库", "diySceneDeviceInfo:" + info);
        // True when either stored coordinate is 0: x 8 with y 0 gives true, while x 8 with y 4
        // gives false.
        return modePackage.SelectLED_XY.getLed_x() == 0 || modePackage.SelectLED_XY.getLed_y() == 0;
    }
}
