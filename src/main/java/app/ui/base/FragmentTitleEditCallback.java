/*
 * Takes the text from the group-name edit dialog that FragmentTitleRightClickListener opens, and
 * applies it to the fragment's title, the current group and the group database.
 */
package app.ui.base;

import android.text.TextUtils;

import com.welrelor.sslight.ui.dialog.CustomEditDialog;

import app.ble.client.CurrentGroup;
import app.gif.GroupDatabase;

public class FragmentTitleEditCallback implements CustomEditDialog.EditContentListener {
    public final BaseFragment fragment;

    public FragmentTitleEditCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void postEditContent(String content) {
        // Null or empty input is ignored, so the group name is never cleared here.
        if (!TextUtils.isEmpty(content)) {
            if (this.fragment.title != null) {
                this.fragment.title.setText(content);
            }

            // Memory and database change together, so getTitleName returns the new name right
            // away.
            CurrentGroup.name = content;
            GroupDatabase.getInstance().updateGroupName(CurrentGroup.key, content);
        }

    }
}
