/*
 * Takes the text from the group-name edit dialog that TitleRightClickListener opens, and applies
 * it to the title bar, the current group and the group database.
 */
package app.ui.base;

import android.text.TextUtils;

import com.welrelor.sslight.ui.dialog.CustomEditDialog;

import app.ble.client.CurrentGroup;
import app.gif.GroupDatabase;

public class ActivityTitleEditCallback implements CustomEditDialog.EditContentListener {
    public final BaseActivity activity;

    public ActivityTitleEditCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void postEditContent(String content) {
        // Null or empty input is ignored, so a group name is never cleared this way.
        if (!TextUtils.isEmpty(content)) {
            if (this.activity.barTitle != null) {
                this.activity.barTitle.setText(content);
            }

            // Memory and database change together, so getTitleName returns the new name right
            // away.
            CurrentGroup.name = content;
            GroupDatabase.getInstance().updateGroupName(CurrentGroup.key, content);
        }

    }
}
