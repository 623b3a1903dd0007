/*
 * Maps the chosen radio button to one of two changing modes on the DIY model, then sends the
 * commands for the updated pattern.
 */
package app.diy.listener;

import android.widget.RadioGroup;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.diy.Diy2Activity;

public final class Diy2ModeCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final Diy2Activity activity;

    public Diy2ModeCheckListener(Diy2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int id) {
        boolean handled = true;
        Diy2Activity diy2Activity = this.activity;

            // Strobe gives mode 1 and gradient gives mode 2 here, which are not the values
            // Diy1ModeCheckListener uses for them.
            if (id == R.id.rb_diy_mode_strobe) {
                diy2Activity.diyModel.setChangingMode(1);
            } else if (id == R.id.rb_diy_mode_gradient) {
                diy2Activity.diyModel.setChangingMode(2);
            } else {
                handled = false;
            }

            // Any other id leaves the model unchanged and sends nothing.
            if (handled) {
                diy2Activity.sendCommands(true);
            }
    }
}
