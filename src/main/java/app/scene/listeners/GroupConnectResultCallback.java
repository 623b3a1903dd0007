/*
 * Handles the result of connecting the device in one row: closes the progress dialog and, for two
 * of the result values, marks that row connected so GroupConnectStatusAdapter redraws it.
 */
package app.scene.listeners;

import app.ble.command.BleConnector.ConnectError;
import app.ble.command.BleConnector.ConnectResultCallback;

import com.welrelor.sslight.ui.group.GroupConnectStatusActivity;

/**
 * 设备连接的回调
 */
public class GroupConnectResultCallback implements ConnectResultCallback {
    public final GroupConnectStatusActivity activity;
    public final androidx.appcompat.app.AppCompatDialog dialog;
    public final int position;

    public GroupConnectResultCallback(GroupConnectStatusActivity activity, androidx.appcompat.app.AppCompatDialog dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onConnectResult(ConnectError result, String mac_address) {
        // Dismissed for every result, failures included.
        dialog.dismiss();
        int ordinal = result.ordinal();
        // Only the constants at ordinals 0 and 2 mark the row; any other result leaves
        // checkedStates unchanged and the connect button visible.
        if (ordinal == 0 || ordinal == 2) {
            activity.checkedStates[position] = true;
            activity.adapter.notifyItemChanged(position);
        }
    }
}
