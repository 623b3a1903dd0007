/*
 * Handles one connect result of a group connect on the main thread. Each result bumps the shared
 * static AllDeviceFragment.connectIndex, and two error states also clear the model's MAC list and
 * record the MAC in connect history. When the counter reaches the number of device names, the task
 * checks which of them are connected now. With none connected it shows a failure toast and
 * dismisses the progress dialog. Otherwise it opens a tip dialog or calls AllDeviceFragment's
 * connectAll or connectSingle.
 */
package app.device.relation;

import android.text.TextUtils;
import android.util.Log;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.dialog.NoAllConnectedTipDialog;

import app.ble.command.BleConnector.ConnectError;
import app.core.GifUtils;
import app.ui.base.BaseApplication;
import app.scene.listeners.GroupInfoHolder;

import java.util.ArrayList;

public final class ConnectResultTask implements Runnable {
    public final String mac;
    public final ConnectError state;
    public final int index;
    public final androidx.appcompat.app.AppCompatDialog dialog;
    public final GroupInfoHolder deviceList;

    public ConnectResultTask(String mac, ConnectError state, GroupInfoHolder deviceList, int index, androidx.appcompat.app.AppCompatDialog dialog) {
        this.mac = mac;
        this.state = state;
        this.deviceList = deviceList;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        String mac = this.mac;
        ConnectError state = this.state;
        GroupInfoHolder deviceList = this.deviceList;
        int index = this.index;
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        AllDeviceFragment instance = AllDeviceFragment.instance;
        Log.d("蓝牙连接问题", mac);
        // The counter is static and shared by every task of the attempt, so the summary below runs
        // only once enough results have arrived; with three names, the third result brings it to
        // 3.
        AllDeviceFragment.connectIndex++;
        // Only the error values with ordinal 0 or 2 clear macList and save this MAC to history
        // with a null second argument; other values skip this.
        switch (state.ordinal()) {
            case 0:
            case 2:
                ((MyApp) BaseApplication.instance).getBleModel().macList = null;
                ((MyApp) BaseApplication.instance).deviceStore.saveHistoryConnectDevice(mac, null);
                break;
        }
        // Until the count reaches the list size, this result only advances the counter and nothing
        // else happens.
        if (AllDeviceFragment.connectIndex >= deviceList.deviceNames.size()) {
            String firstPermissionMac = null;
            int num = 0;
            // Counts the names the BLE callback reports as connected and keeps the first one; for
            // names A, B, C with only B and C connected, num becomes 2 and firstPermissionMac
            // becomes B.
            for (int i = 0; i < deviceList.deviceNames.size(); i++) {
                String macs = deviceList.deviceNames.get(i);
                if (((MyApp) BaseApplication.instance).bleCallback.getConnectedDevice(macs) != null) {
                    num++;
                    // TextUtils.isEmpty is true for null, so the first connected MAC sets the
                    // value and later ones leave it.
                    if (TextUtils.isEmpty(firstPermissionMac)) {
                        firstPermissionMac = macs;
                    }
                }
            }
            // At least one device connected; with zero, the failure branch below runs instead.
            if (num > 0) {
                // If all are connected, a non-empty deviceIds shows the tip dialog; otherwise
                // several names or an index other than -1 go to connectAll, and one name with
                // index -1 goes to connectSingle.
                if (num >= deviceList.deviceNames.size()) {
                    ArrayList<String> ids = deviceList.deviceIds;
                    // A null or empty deviceIds list skips the tip dialog and connects straight
                    // away.
                    if (ids != null && ids.size() > 0) {
                        NoAllConnectedTipDialog tipDialog = new NoAllConnectedTipDialog(deviceList.context);
                        tipDialog.deviceNames = deviceList.deviceNames;
                        tipDialog.noPermissionNames = deviceList.deviceIds;
                        // The group listener receives the first connected MAC so that its choice
                        // can carry the same connect arguments onward.
                        tipDialog.clickListener = new GroupDialogClickListener(deviceList, index, firstPermissionMac, dialog);
                        tipDialog.showDialog();
                    } else if (deviceList.deviceNames.size() > 1 || index != -1) {
                        AllDeviceFragment.connectAll(deviceList.context, deviceList.owner, deviceList.deviceNames, index, dialog);
                    } else {
                        AllDeviceFragment.connectSingle(deviceList.context, deviceList.owner, deviceList.deviceNames, index, firstPermissionMac, dialog);
                    }
                } else {
                    // A partial connect (some devices but not all) always shows the tip dialog,
                    // here with SingleDialogClickListener; deviceIds is passed as
                    // noPermissionNames even when it is null.
                    NoAllConnectedTipDialog tipDialog = new NoAllConnectedTipDialog(deviceList.context);
                    tipDialog.deviceNames = deviceList.deviceNames;
                    tipDialog.noPermissionNames = deviceList.deviceIds;
                    tipDialog.clickListener = new SingleDialogClickListener(deviceList, index, firstPermissionMac, dialog);
                    tipDialog.showDialog();
                }
            } else {
                // No device connected: the toast reports failure and the dialog is dismissed only
                // if it is still showing, so an already closed dialog is left alone.
                GifUtils.showToast(R.string.connect_failed_tips);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }
}
