package app.device.setting;

import app.ble.command2.CombinationLightState;
import app.ble.command2.CombinationModeCmd;
import app.ble.command2.LightMode;
import com.welrelor.sslight.ui.MainCombinationActivity;
import d.p.q;

final class ModeChangeObserver implements q {
    private final MainCombinationActivity activity;

    ModeChangeObserver(MainCombinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        // A null value is ignored; only the mode and power fields are read.
        CombinationLightState state = (CombinationModeCmd) o;

        if (state != null) {
            LightMode mode = state.mode;
            boolean power = state.power;

            // Stored before the icon logic, so it is set for every mode, including ones other than
            // A, B and AB.
            MainCombinationActivity.currentMode = mode;
            // AB always shows the power-on icons; for A or B they show only if that channel is
            // already on, otherwise updatePowerState(true) runs.
            if (mode != LightMode.MODE_AB) {
                if (mode == LightMode.MODE_A) {
                    if (this.activity.stateA.powerOn) {
                        this.activity.showPowerOnIcons();
                    } else {
                        this.activity.updatePowerState(true);
                    }
                } else if (mode == LightMode.MODE_B) {
                    if (this.activity.stateB.powerOn) {
                        this.activity.showPowerOnIcons();
                    } else {
                        this.activity.updatePowerState(true);
                    }
                }
            } else {
                this.activity.showPowerOnIcons();
            }

            // Runs for every non-null state, whichever mode it carries.
            this.activity.combinationController.updateMode(true, mode, power);
        }
    }
}
