/*
 * Back button handler for the main screen that finishes the activity straight away, without
 * sending or saving the current drawing first.
 */
package app.matrix.paint.diy;

import android.view.View;

import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_MainActivity;

public class FinishClickListener implements View.OnClickListener {
    public final ixveMex_Diy_MainActivity activity;

    public FinishClickListener(ixveMex_Diy_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }
}
