/*
 * Takes the name typed for a new group and saves it with the create-group dialog's currently
 * selected devices, then closes that dialog.
 */
package app.ui.dialog;

import android.text.TextUtils;

import com.welrelor.sslight.ui.dialog.CreateGroupBottomDialog;
import com.welrelor.sslight.ui.dialog.CustomEditDialog;

import app.diy.model.LanleRioData;
import app.gif.GroupDatabase;

public class CreateGroupEditListener implements CustomEditDialog.EditContentListener {
    public final CreateGroupBottomDialog cD;
    public CreateGroupEditListener(final CreateGroupBottomDialog createGroupBottomDialog) {
        this.cD = createGroupBottomDialog;
    }

    @Override
    public void postEditContent(String content) {
        // Null or empty input saves nothing and leaves the dialog open.
        if (TextUtils.isEmpty(content)) return;

        LanleRioData retval = new LanleRioData();
        retval.title = content;
        // Stored as 0 here, while GroupNameEditListener stores 1 in the same field.
        retval.height = 0;
        retval.parts = this.cD.selectedList;

        GroupDatabase.getInstance().insertGroup(retval);
        this.cD.dismiss();
    }
}
