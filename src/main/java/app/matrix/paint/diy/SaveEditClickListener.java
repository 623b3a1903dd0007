/*
 * Saves the edit canvas into its frame slot and sends the result to the device, leaving the screen
 * open for more edits.
 */
package app.matrix.paint.diy;

import android.view.View;

import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_editActivity;

public class SaveEditClickListener implements View.OnClickListener {
    public final ixveMex_Diy_editActivity activity;

    public SaveEditClickListener(ixveMex_Diy_editActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.isDynamic) {
            activity.drawingState.copyFrameTo(activity.frameAdapter.selectedPosition);
            // Only the dynamic case refreshes the adapter item, so the frame thumbnail shows the
            // pixels that were just saved.
            activity.frameAdapter.notifyItemChanged(activity.frameAdapter.selectedPosition);
        } else {
            activity.drawingState.copyFrameTo(0);
        }
        // The encoder gets the data only after copyFrameTo, so sendProgram() carries the current
        // edits.
        activity.frameEncoder.setBitmap(activity.drawingState.toRgbBytes());


        activity.controller.sendProgram();

    }
}
