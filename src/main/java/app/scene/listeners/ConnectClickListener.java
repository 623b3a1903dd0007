/*
 * Handles a tap on a device row in the group connection status list. It shows a progress dialog
 * that the user cannot dismiss, then asks the application's BLE callback to connect to the row's
 * device by MAC address. The dialog and the row position go to a GroupConnectResultCallback, which
 * receives the result of that connection request.
 */
package app.scene.listeners;

import android.view.LayoutInflater;
import android.view.View;

import app.ui.base.BaseApplication;
import app.device.relation.DeviceAdapter.DeviceVO;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.group.GroupConnectStatusActivity;

public class ConnectClickListener implements View.OnClickListener {
    public final GroupConnectStatusAdapter activity;
    public final DeviceVO item;
    public final int position;

    public ConnectClickListener(GroupConnectStatusAdapter activity, DeviceVO item, int position) {
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GroupConnectStatusActivity statusActivity = activity.activity;
        String macAddress = item.macAddress;
        int position = this.position;
        int j = MyApp.DEFAULT_INT;
        // The view is inflated with a null parent, so it takes its layout parameters from the
        // dialog's content frame.
        View view = LayoutInflater.from(statusActivity.getCtx()).inflate(R.layout.view_progress, null);
        androidx.appcompat.app.AppCompatDialog dialog = new androidx.appcompat.app.AppCompatDialog(statusActivity.getCtx(), 0);
        dialog.setContentView(view);
        // Back press and outside taps are both blocked, so the dialog stays up until other code
        // dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        int i = MyApp.DEFAULT_INT;
        ((MyApp) BaseApplication.instance).bleCallback.connectDevice(macAddress, new GroupConnectResultCallback(statusActivity, dialog, position));
    }
}
