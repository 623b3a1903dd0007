/*
 * Opens a text-entry dialog titled with the group-name prompt over the group-sort dialog. The
 * entered name goes to GroupNameEditListener, which saves the current order as a group.
 */
package app.ui.dialog;

import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.dialog.CustomEditDialog;
import com.welrelor.sslight.ui.dialog.GroupSortBottomDialog;

public class RenameGroupClickListener implements View.OnClickListener {
    public final GroupSortBottomDialog cD;
    public RenameGroupClickListener(final GroupSortBottomDialog gSBDialog) {
        this.cD = gSBDialog;
    }

    @Override
    public void onClick(View view) {
        CustomEditDialog renameDialog = new CustomEditDialog(this.cD.getContext());
        renameDialog.title = this.cD.getResources().getString(R.string.set_the_group_name);
        renameDialog.listener = new GroupNameEditListener(this.cD);
        renameDialog.showDialog();
    }
}
