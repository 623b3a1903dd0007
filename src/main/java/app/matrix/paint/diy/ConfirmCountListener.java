/*
 * Handles the confirm button of the effect picker dialog: it turns the wheel's current position
 * into an EffectMode, stores it as the activity's static mode, closes the dialog and shows the
 * chosen mode's name.
 */
package app.matrix.paint.diy;

import android.app.Dialog;
import android.view.View;

import app.ixvemex.protocol.EffectMode;
import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_MainActivity;
import com.itheima.wheelpicker.WheelPicker;

public class ConfirmCountListener implements View.OnClickListener {
    public final WheelPicker picker;
    public final Dialog dialog;
    public final ixveMex_Diy_MainActivity activity;

    public ConfirmCountListener(ixveMex_Diy_MainActivity activity, WheelPicker picker, Dialog dialog) {
        this.activity = activity;
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The position goes straight to EffectMode.get, and the wheel's entries come from
        // EffectMode.values() in order, so the two orderings must agree.
        activity.drawingParams.staticMode = EffectMode.get(picker.getCurrentItemPosition());
        dialog.dismiss();
        activity.modeText.setText(activity.drawingParams.staticMode.getName());

    }
}
