/*
 * Confirm handler for the effect dialog: it turns the wheel position into an effect mode, stores
 * it in the display settings, closes the dialog and relabels the mode text.
 */
package dotmatrix.text;

import android.app.Dialog;
import android.view.View;

import app.ixvemex.protocol.EffectMode;
import com.welrelor.sslight.model.ixveMex.ui.scene.Text.ixveMex_Text_MainActivity;
import com.itheima.wheelpicker.WheelPicker;

public class ConfirmEffectListener implements View.OnClickListener {
    public final ixveMex_Text_MainActivity activity;
    public final WheelPicker picker;
    public final Dialog dialog;

    public ConfirmEffectListener(ixveMex_Text_MainActivity activity, WheelPicker picker, Dialog dialog) {
        this.activity = activity;
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The choice is read from the picker here; the wheel listener only logs.
        activity.displayConfig.staticMode = EffectMode.get(picker.getCurrentItemPosition());
        dialog.dismiss();
        activity.tv_mode.setText(activity.displayConfig.staticMode.getName());
    }
}
