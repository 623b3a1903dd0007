package app.mural.diy;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.scene.LampType_Mural.ColorStripe_Speed_Dialog;

import app.diy.scene.LanleRioSender;
import app.ui.base.BaseApplication;
import e.b.a.a.d_2;
import e.b.a.a.g_2;

/**
 * Stores the dismissed dialog's state under a key made from the selected picture index and the
 * device MAC address.
 */
public class MuralPropertySaver implements ColorStripe_Speed_Dialog.OnDialogListener {
    @Override
    public void onDialogDismiss(MuralEffectState state) {
        String datas;
        try {
            datas = d_2.c(state);
        } catch (NoSuchFieldError e) {
            throw new AssertionError(e);
        }

        int defaultInt = MyApp.DEFAULT_INT;
        String key = "Mural_" + LanleRioSender.selectedIndex + ((MyApp) BaseApplication.instance).sysParameter.getMacAddress() + "_star";
        g_2.b("SP_NAME_Mural_Property").e(key, datas);
    }
}
