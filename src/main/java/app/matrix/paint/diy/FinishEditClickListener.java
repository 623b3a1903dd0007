/*
 * Closes the edit screen without calling setResult, so the caller receives RESULT_CANCELED with no
 * data, unlike the path through ReturnDataClickListener.
 */
package app.matrix.paint.diy;

import android.view.View;

import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_editActivity;

public class FinishEditClickListener implements View.OnClickListener {
    public final ixveMex_Diy_editActivity activity;

    public FinishEditClickListener(ixveMex_Diy_editActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //结束该activity
        activity.finish();

    }
}
