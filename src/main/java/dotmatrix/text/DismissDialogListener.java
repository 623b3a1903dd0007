/*
 * Click handler that only dismisses the dialog it holds, so the effect dialog's cancel button
 * closes it without touching the mode.
 */
package dotmatrix.text;

import android.app.Dialog;
import android.view.View;

import com.welrelor.sslight.model.ixveMex.ui.scene.Text.ixveMex_Text_MainActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(ixveMex_Text_MainActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
