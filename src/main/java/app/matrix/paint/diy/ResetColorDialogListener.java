/*
 * Dialog button handler that fills the edit canvas with black whichever button was pressed, then
 * invalidates the view so the cleared grid is drawn.
 */
package app.matrix.paint.diy;

import android.content.DialogInterface;
import android.graphics.Color;

import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_editActivity;

public class ResetColorDialogListener implements DialogInterface.OnClickListener {
    public final ixveMex_Diy_editActivity activity;

    public ResetColorDialogListener(ixveMex_Diy_editActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.drawingState.fillAll(Color.BLACK);
        activity.drawingView.invalidate();
    }
}
