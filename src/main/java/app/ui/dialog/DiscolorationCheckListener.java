/*
 * Switch listener for the colour adjust dialog; each toggle writes the switch state into the
 * dialog's property and pushes the changed property to the callback, if one is set.
 */
package app.ui.dialog;

import android.util.Log;

import com.liys.lswitch.BaseSwitch;

import com.welrelor.sslight.ui.dialog.ColourAdjustBottomDialog;

/**
 * 脱色 开关监听.
 */
public class DiscolorationCheckListener implements BaseSwitch.OnCheckedListener {
    public final ColourAdjustBottomDialog dialog;

    public DiscolorationCheckListener(ColourAdjustBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChecked(boolean isChecked) {
        Log.d("ColourAdjustBottomDialog", "isChecked:" + isChecked);
        // The state is stored as 1 when checked and 0 when not.
        dialog.property.setDiscoloration(isChecked ? 1 : 0);
        if (dialog.callback != null) {
            dialog.callback.PropertyChange(dialog.property);
        }
    }
}
