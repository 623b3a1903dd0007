/*
 * Handles taps on a fragment's title or right bar area by opening a naming dialog. It edits the
 * group name when a group name is set, and renames the device otherwise. The result comes back
 * through the fragment's edit or rename callback.
 */
package app.ui.base;

import android.text.TextUtils;
import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.dialog.CustomEditDialog;

import app.ble.client.CurrentGroup;
import app.device.setting.DeviceRenameDialog;

public final class FragmentTitleRightClickListener implements View.OnClickListener {
    public final BaseFragment fragment;

    @Override
    public final void onClick(View view) {
        final BaseFragment fragment = this.fragment;
        // A non-empty group name opens the edit dialog prefilled with that name. Otherwise the
        // rename dialog gets the BLE model's address and the current title.
        if (!TextUtils.isEmpty(CurrentGroup.name)) {
            final CustomEditDialog dialog = new CustomEditDialog(fragment.getContext());
            dialog.title = fragment.getResources().getString(R.string.set_the_group_name);
            dialog.content = CurrentGroup.name;
            dialog.listener = new FragmentTitleEditCallback(fragment);
            dialog.showDialog();
        } else {
            String address = ((MyApp) BaseApplication.instance).getBleModel().getAddress();
            String titleName = fragment.getTitleName();
            DeviceRenameDialog.showRenameDialog(fragment.getActivity(), address, titleName, new FragmentTitleNameChangeCallback(fragment));
        }

    }

    public FragmentTitleRightClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }
}
