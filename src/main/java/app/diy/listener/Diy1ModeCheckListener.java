/*
 * Maps the chosen radio button to one of four changing modes on the DIY model, then sends the
 * updated pattern to the devices.
 */
package app.diy.listener;

import android.widget.RadioGroup;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.diy.Diy1Activity;

public final class Diy1ModeCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final Diy1Activity activity;

    public Diy1ModeCheckListener(Diy1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int id) {
        boolean handled = true;
        Diy1Activity diy1Activity = this.activity;

            // The four buttons give mode values 1 to 4 in this order: running water, strobe,
            // gradient, static.
            if (id == R.id.rb_diy_mode_running_water) {
                diy1Activity.diyModel.setChangingMode(1);
            } else if (id == R.id.rb_diy_mode_strobe) {
                diy1Activity.diyModel.setChangingMode(2);
            } else if (id == R.id.rb_diy_mode_gradient) {
                diy1Activity.diyModel.setChangingMode(3);
            } else if (id == R.id.rb_diy_mode_static) {
                diy1Activity.diyModel.setChangingMode(4);
            } else {
                handled = false;
            }

            // Any other id leaves the model unchanged and sends no command.
            if (handled) {
                diy1Activity.sendDiyCommand(true);
            }
    }
}
