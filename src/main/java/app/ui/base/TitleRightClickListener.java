/*
 * Handles taps on an activity's title or right bar area by opening a naming dialog. It edits the
 * group name when a group name is set, and renames the device otherwise. The chosen callback then
 * writes the result back to the title.
 */
package app.ui.base;

import android.text.TextUtils;
import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.dialog.CustomEditDialog;

import app.ble.client.CurrentGroup;
import app.device.setting.DeviceRenameDialog;

public final class TitleRightClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    @Override
    public final void onClick(View view) {
        BaseActivity activity = this.activity;
        // A non-empty group name opens the edit dialog prefilled with that name. Otherwise the
        // rename dialog gets the BLE model's address and the current title.
        if (!TextUtils.isEmpty(CurrentGroup.name)) {
            CustomEditDialog dialog = new CustomEditDialog(activity.getCtx());
            dialog.title = activity.getResources().getString(R.string.set_the_group_name);
            dialog.content = CurrentGroup.name;
            dialog.listener = new ActivityTitleEditCallback(activity);
            dialog.showDialog();
        } else {
            String address = ((MyApp) BaseApplication.instance).getBleModel().getAddress();
            String titleName = activity.getTitleName();
            DeviceRenameDialog.showRenameDialog(activity, address, titleName, new ActivityTitleNameChangeCallback(activity));
        }

    }

    public TitleRightClickListener(BaseActivity activity) {
        this.activity = activity;
    }
}
