/*
 * When the dialog is dismissed, this converts the effect state to JSON through GsonUtils. It then
 * stores the JSON in the SP_NAME_Mural_Property preferences under a key built from the selected
 * index and the device's MAC address.
 */
package app.mural.diy;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.scene.LampType_Mural.ColorStripe_Speed_Dialog;

import app.diy.scene.LanleRioSender;
import app.ui.base.BaseApplication;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

public class MuralPropertySaver implements ColorStripe_Speed_Dialog.OnDialogListener {
    @Override
    public void onDialogDismiss(MuralEffectState state) {
        String datas;
        try {
            datas = GsonUtils.toJson(state);
        } catch (NoSuchFieldError e) {
            // A NoSuchFieldError during serialization is rethrown as an AssertionError, so the
            // error still propagates and nothing is stored.
            throw new AssertionError(e);
        }

        int defaultInt = MyApp.DEFAULT_INT;
        // For index 2, the key is Mural_2, then the MAC string, then _star. Each index and device
        // therefore gets its own entry, and a later dismissal overwrites it.
        String key = "Mural_" + LanleRioSender.selectedIndex + ((MyApp) BaseApplication.instance).sysParameter.getMacAddress() + "_star";
        SPUtils.getInstance("SP_NAME_Mural_Property").put(key, datas);
    }
}
