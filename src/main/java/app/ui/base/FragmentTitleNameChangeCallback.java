/*
 * Takes the new device name from the rename dialog and shows it in the fragment's title view.
 * Nothing else changes here.
 */
package app.ui.base;

import app.device.setting.DeviceRenameDialog;

public class FragmentTitleNameChangeCallback implements DeviceRenameDialog.RenameCallback {
    public final BaseFragment fragment;

    public FragmentTitleNameChangeCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Dismissal needs no action.
     */
    @Override
    public void onDialogDismiss() {
    }

    @Override
    public void onNewNameChanged(String newName) {
        // title is null when the layout has no title view.
        if (this.fragment.title != null) {
            this.fragment.title.setText(newName);
        }
    }
}
