/*
 * Closes the main matrix activity, reached through its static instance, on click; the fragment
 * argument is not kept.
 */
package matrix.screen.main;

import android.view.View;

import com.welrelor.sslight.model.ixveMex.ui.main.ixveMex_MainActivity;

public class ActivityFinishClickListener implements View.OnClickListener {
    public ActivityFinishClickListener(MatrixControlFragment presenter) {

    }

    @Override
    public void onClick(View v) {
        ixveMex_MainActivity.instance.finish();
    }
}
