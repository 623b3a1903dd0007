/*
 * Connects the rename dialog to the list. A new name redraws the row at the stored position in the
 * fragment's adapter, and dismissing the dialog runs the supplied onDismiss.
 */
package app.device.relation;

import app.device.setting.DeviceRenameDialog;

public class RenameDialogCallback implements DeviceRenameDialog.RenameCallback {
    public final DeviceAdapter adapter;
    public final int position;
    public final Runnable onDismiss;

    public RenameDialogCallback(DeviceAdapter adapter, int position, Runnable onDismiss) {
        this.adapter = adapter;
        this.position = position;
        this.onDismiss = onDismiss;
    }

    @Override
    public void onNewNameChanged(String newName) {
        adapter.fragment.adapter.notifyItemChanged(position);
    }

    @Override
    public void onDialogDismiss() {
        onDismiss.run();
    }
}
