/*
 * Saves the group-sort dialog's current device order as a new group under the typed name, and
 * closes the dialog only when the insert returns a positive id.
 */
package app.ui.dialog;

import android.text.TextUtils;

import com.welrelor.sslight.ui.dialog.CustomEditDialog;
import com.welrelor.sslight.ui.dialog.GroupSortBottomDialog;

import app.diy.model.LanleRioData;
import app.gif.GroupDatabase;

public class GroupNameEditListener implements CustomEditDialog.EditContentListener {
    public final GroupSortBottomDialog cD;
    public GroupNameEditListener(final GroupSortBottomDialog gSBDialog) {
        this.cD = gSBDialog;
    }

    @Override
    public void postEditContent(String name) {
        if (TextUtils.isEmpty(name)) return;
        LanleRioData retval = new LanleRioData();
        retval.title = name;
        // Stored as 1, while CreateGroupEditListener stores 0 in the same field.
        retval.height = 1;
        java.util.List dataList = this.cD.groups;
        retval.parts = dataList;

        long rv = GroupDatabase.getInstance().insertGroup(retval);
        // A zero or negative result keeps the dialog open, so the user can enter a name again.
        if (rv <= 0) return;
        this.cD.dismiss();
    }
}
