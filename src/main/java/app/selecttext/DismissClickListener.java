/*
 * Click listener that closes the bottom dialog it was built with, whichever view was clicked.
 */
package app.selecttext;

import android.view.View;

import com.welrelor.sslight.ui.module.SelectText_module.SelectTextBottomDialog;

public class DismissClickListener implements View.OnClickListener {

    public final SelectTextBottomDialog dialog;

    public DismissClickListener(SelectTextBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
