/*
 * Takes the new device name from the rename dialog and shows it in the activity's title bar.
 * Nothing else changes here.
 */
package app.ui.base;

import app.device.setting.DeviceRenameDialog;

public class ActivityTitleNameChangeCallback implements DeviceRenameDialog.RenameCallback {
    public final BaseActivity activity;

    public ActivityTitleNameChangeCallback(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismissal needs no action.
     */
    @Override
    public void onDialogDismiss() {
    }

    @Override
    public void onNewNameChanged(String newName) {
        // barTitle is null when the layout has no title view.
        if (this.activity.barTitle != null) {
            this.activity.barTitle.setText(newName);
        }

    }
}
