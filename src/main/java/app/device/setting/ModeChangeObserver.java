/*
 * Mirrors the device's reported light mode in the combination screen. It stores the mode in a
 * static field, chooses how to update the power indicators, then posts the mode and switch state
 * to the controller.
 */
package app.device.setting;

import app.ble.command2.CombinationLightState;
import app.ble.command2.LightMode2;
import com.welrelor.sslight.ui.MainCombinationActivity;
import androidx.lifecycle.Observer;

public final class ModeChangeObserver implements Observer {
    private final MainCombinationActivity activity;

    public ModeChangeObserver(MainCombinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        CombinationLightState state = (CombinationLightState) o;

        // A null state is ignored, so the mode, the icons and the controller stay as they were.
        if (state != null) {
            LightMode2 mode = state.rltMode;
            boolean power = state.rltSwitchOn;

            MainCombinationActivity.currentMode = mode;
            // MODE_AB always shows the power-on icons. MODE_A and MODE_B show them only when their
            // channel state is enabled, and otherwise call updatePowerState(true). Any other mode
            // changes no icons but is still posted.
            if (mode != LightMode2.MODE_AB) {
                if (mode == LightMode2.MODE_A) {
                    if (this.activity.stateA.enabled) {
                        this.activity.showPowerOnIcons();
                    } else {
                        this.activity.updatePowerState(true);
                    }
                } else if (mode == LightMode2.MODE_B) {
                    if (this.activity.stateB.enabled) {
                        this.activity.showPowerOnIcons();
                    } else {
                        this.activity.updatePowerState(true);
                    }
                }
            } else {
                this.activity.showPowerOnIcons();
            }

            this.activity.controller.postMode(true, mode, power);
        }
    }
}
