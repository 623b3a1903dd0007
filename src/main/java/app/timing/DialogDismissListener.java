/*
 * Click listener that dismisses the dialog passed to it when the view it is set on is clicked.
 */
package app.timing;

import android.app.Dialog;
import android.view.View;

import com.welrelor.sslight.ui.timing.AddTimingActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(AddTimingActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
