/*
 * Click handler that only closes the group-sort dialog it was built with, with no save or other
 * side effect.
 */
package app.ui.dialog;

import android.view.View;

import com.welrelor.sslight.ui.dialog.GroupSortBottomDialog;

public class DismissClickListener implements View.OnClickListener {
    public final GroupSortBottomDialog cD;
    public DismissClickListener(final GroupSortBottomDialog gSBDialog) {
        this.cD = gSBDialog;
    }

    @Override
    public void onClick(View view) {
        this.cD.dismiss();
    }
}
