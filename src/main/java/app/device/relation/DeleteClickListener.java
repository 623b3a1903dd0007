/*
 * Handles the found-device dialog's button. It finds the row whose MAC address equals the dialog's
 * hint and passes that row to the adapter's click callback, as if it had been tapped. It then
 * dismisses the dialog.
 */
package app.device.relation;

import android.view.View;

import app.ui.dialog.FoundDeviceDialog;

public class DeleteClickListener implements View.OnClickListener {

    public final AllDeviceFragment owner;

    public DeleteClickListener(AllDeviceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DeviceAdapter deviceAdapter = owner.adapter;
        FoundDeviceDialog foundDialog = owner.findDeviceDialog;
        int pos = deviceAdapter.indexOfAddress(foundDialog.hint);
        // When no row matches, the dialog just closes.
        if (pos < 0) {
            owner.findDeviceDialog.dismiss();
            return;
        }
        DeviceAdapter.DeviceVO device = deviceAdapter.devices.get(pos);
        deviceAdapter.listener.onItemClick(pos, device);
        owner.findDeviceDialog.dismiss();
    }
}
