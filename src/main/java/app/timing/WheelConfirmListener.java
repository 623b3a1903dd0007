/*
 * Confirm handler for the on/off wheel dialog. It reads the choice from selected[0], the array
 * that WheelSelectListener writes. It sets isOpen, shows the chosen option's text in switchText
 * and closes the dialog.
 */
package app.timing;

import android.app.Dialog;
import android.view.View;

import com.welrelor.sslight.ui.timing.AddTimingActivity;

import java.util.List;

public class WheelConfirmListener implements View.OnClickListener {
    public final AddTimingActivity activity;
    public final int[] selected;
    public final List options;
    public final Dialog dialog;

    public WheelConfirmListener(AddTimingActivity activity, int[] selected, List options, Dialog dialog) {
        this.activity = activity;
        this.selected = selected;
        this.options = options;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AddTimingActivity localAddTimingActivity = this.activity;
        // Only option 0 means open, so every other index sets isOpen to false.
        if (this.selected[0] == 0) localAddTimingActivity.isOpen = true;
        else localAddTimingActivity.isOpen = false;
        // selected[0] must be a valid index into options, or get() throws.
        localAddTimingActivity.switchText.setText((CharSequence) this.options.get(this.selected[0]));
        this.dialog.dismiss();
    }
}
