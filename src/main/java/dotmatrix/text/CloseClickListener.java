/*
 * Click handler that closes the text screen by finishing the activity it was built with.
 */
package dotmatrix.text;

import android.view.View;

import com.welrelor.sslight.model.ixveMex.ui.scene.Text.ixveMex_Text_MainActivity;

public class CloseClickListener implements View.OnClickListener {
    public final ixveMex_Text_MainActivity activity;

    public CloseClickListener(ixveMex_Text_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
