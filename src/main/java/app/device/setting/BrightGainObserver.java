/*
 * Reacts to BrightnessCmd replies by adding a brightness-gain row to the shared settings list held
 * in MuralUtils.settings. The reply's enabled5 flag works as a one-shot marker: the reply is
 * handled only while the flag is true, and the flag is cleared at the end. The owning
 * SettingFragment receives the reply value and supplies the context, root view and dialog provider
 * for the new row.
 */
package app.device.setting;

import android.util.Log;

import com.welrelor.hellofairy.R;

import app.ble.command2.BrightnessCmd;
import app.module.ModuleRegistry;
import app.device.ui.ItemHolder;
import app.device.ui.ListItem;
import app.device.ui.ListViewBinder;
import app.mural.MuralUtils;

import androidx.lifecycle.Observer;

//亮度增益
public class BrightGainObserver implements Observer {
    public final SettingFragment owner;

    @Override
    public void onChanged(Object o) {
        final var x = (BrightnessCmd) o;
        if (x.enabled5) {
            Log.d("亮度增益", "StraightPlugLampBrightGainInit");
            var owner = this.owner;
            // currentValue takes the raw value from the reply before the list is touched.
            owner.currentValue = x.value;
            // Creates MuralUtils.settings, its mapConfig and its view as needed. b stays true
            // whenever a new ListViewBinder was made.
            var s = MuralUtils.settings;
            ListViewBinder v;
            ItemHolder h;
            // true when the list view still has to be set up
            boolean b = true;
            if (s == null) {
                s = MuralUtils.settings = new ModuleRegistry();
                h = new ItemHolder();
                s.mapConfig = h;
                v = new ListViewBinder();
                h.view = v;
            } else {
                h = s.mapConfig;
                if (h == null) {
                    h = new ItemHolder();
                    s.mapConfig = h;
                    v = new ListViewBinder();
                    h.view = v;
                } else if (h.view != null) {
                    b = false;
                } else {
                    v = new ListViewBinder();
                    h.view = v;
                }
            }
            // After the branches above, every level of the settings, mapConfig and view chain
            // exists, so this read is never null.
            v = MuralUtils.settings.mapConfig.view;
            v.items.add(new ListItem(owner.getString(R.string.BrightnessGain), new CountdownDialogProvider(owner)));
            // A freshly made binder must first be set up with the fragment's context and root
            // view. An existing binder is only told that its data changed, so it shows the added
            // row.
            if (b) {
                MuralUtils.settings.mapConfig.view.setup(owner.getContext(), owner.rootView);
            } else {
                MuralUtils.settings.mapConfig.view.adapter.notifyDataSetChanged();
            }
            // Cleared so that a later delivery of the same object, such as LiveData replaying its
            // last value to a new observer, does not add the row again.
            x.enabled5 = false;
        }
    }

    public BrightGainObserver(SettingFragment h) {
        owner = h;
    }
}
