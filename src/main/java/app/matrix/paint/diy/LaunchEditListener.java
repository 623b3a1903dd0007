/*
 * Opens the edit screen for a result with request code 1, always passing the current drawing data
 * under the key Data.
 */
package app.matrix.paint.diy;

import android.content.Intent;
import android.view.View;

import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_MainActivity;
import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_editActivity;

public class LaunchEditListener implements View.OnClickListener {
    public final ixveMex_Diy_MainActivity activity;

    public LaunchEditListener(ixveMex_Diy_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // In dynamic mode only Speed is added. Otherwise Dynamic is added, and because that branch
        // runs only when dynamicMode is false, it always carries false.
        if (activity.dynamicMode) {
            int speed = activity.drawingParams.speed;
            Intent intent = new Intent(activity, ixveMex_Diy_editActivity.class);
            intent.putExtra("Data", activity.drawingData);
            intent.putExtra("Speed", speed);
            // The edit screen's result comes back to this activity tagged with request code 1.
            activity.startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(activity, ixveMex_Diy_editActivity.class);
            intent.putExtra("Data", activity.drawingData);
            intent.putExtra("Dynamic", activity.dynamicMode);
            activity.startActivityForResult(intent, 1);
        }

    }


}
