/*
 * Handles the cancel button by closing the given dialog without changing any activity state, so
 * the previously chosen mode stays in place.
 */
package app.matrix.paint.diy;

import android.app.Dialog;
import android.view.View;

import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_MainActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(ixveMex_Diy_MainActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }
}
