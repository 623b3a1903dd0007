/*
 * Handles one device's connect result within a batch of MAC addresses and, once the whole batch
 * has reported, decides what the user sees next. Each run bumps the shared static
 * AllDeviceFragment.connectIndex. Only the run that brings it up to the list size counts which
 * addresses are connected now. That run then hands off to connectAll or connectSingle, offers a
 * dialog for a partial connection, or records debug data and reports failure.
 */
package app.device.relation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.dialog.NoAllConnectedTipDialog;

import app.ble.command.BleConnector.ConnectError;
import app.ble.debug.log.DebugLogger;
import app.core.GifUtils;
import app.diy.model.LanleRioData;
import app.ui.base.BaseApplication;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

public final class ConnectResultRunnable implements Runnable {
    public final String mac;
    public final ConnectError result;
    public final ArrayList macList;
    public final Context context;
    public final LifecycleOwner fragmentManager;
    public final int index;
    public final AppCompatDialog loadingDialog;
    public final LanleRioData deviceInfo;

    public ConnectResultRunnable(String mac, ConnectError result, ArrayList macList,
                          Context context, LifecycleOwner fragmentManager, int index,
                          AppCompatDialog loadingDialog, LanleRioData deviceInfo
    ) {
        this.mac = mac;
        this.result = result;
        this.macList = macList;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.index = index;
        this.loadingDialog = loadingDialog;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final void run() {
        boolean isSuccessOrCharacterError;
        String mac = this.mac;
        ConnectError result = this.result;
        ArrayList macList = this.macList;
        Context context = this.context;
        LifecycleOwner fragmentManager = this.fragmentManager;
        int index = this.index;
        AppCompatDialog loadingDialog = this.loadingDialog;
        LanleRioData deviceInfo = this.deviceInfo;

        Log.d("蓝牙底层连接", mac);
        Log.d("蓝牙底层连接", "rlt:" + result);
        // connectIndex is shared by every runnable of the batch; with three addresses the runs
        // move it to 1, 2 and 3, and only the third passes the check below.
        AllDeviceFragment.connectIndex++;

        int ordinal = result.ordinal();
        if (ordinal == 0 || ordinal == 2) {
            ((MyApp) BaseApplication.instance).getBleModel().macList = null;
            ((MyApp) BaseApplication.instance).deviceStore.saveHistoryConnectDevice(mac, null);
        }

        // The loop body runs at most once: it leaves at the first check while results are still
        // pending, or at the final break.
        while (true) {
            isSuccessOrCharacterError = AllDeviceFragment.connectIndex >= macList.size();
            if (!isSuccessOrCharacterError) {
                break;
            }

            String firstMac = null;
            int connectedNum = 0;
            // Counts addresses that currently have a connected device and keeps the first such one
            // in list order as firstMac; an address listed twice is counted twice, so it still
            // matches macNum when connected.
            for (int i = 0; i < macList.size(); i++) {
                String address = (String) macList.get(i);
                MyApp app = (MyApp) BaseApplication.instance;
                if (app.bleCallback.getConnectedDevice(address) != null) {
                    connectedNum++;
                    if (TextUtils.isEmpty(firstMac)) {
                        firstMac = address;
                    }
                }
            }
            if (macList.size() == 1) {

                MyApp app = (MyApp) BaseApplication.instance;
                DebugLogger.addErrors((String) macList.get(0), app.bleCallback.connectErrors);
                DebugLogger.addError((String) macList.get(0), "成功连接个数：" + connectedNum);
            }
            Log.d("蓝牙底层连接", "firstMac:" + firstMac);
            int macNum = macList.size();

            // Example with three addresses: 3 connected goes to connectAll, 1 or 2 connected opens
            // the partial-connection dialog, 0 takes the failure path.
            if (connectedNum > 0) {
                if (connectedNum >= macNum) {
                    if (macList.size() > 1) {
                        AllDeviceFragment.connectAll(context, fragmentManager, macList, index, loadingDialog);
                    } else {
                        if (macList.size() == 1) {

                            DebugLogger.addError((String) macList.get(0), "跳转toMain");
                        }

                        // With a single address that connected, firstMac is that address.
                        AllDeviceFragment.connectSingle(context, fragmentManager, macList, index, firstMac, loadingDialog);

                    }
                } else {
                    NoAllConnectedTipDialog dialog = new NoAllConnectedTipDialog(context);
                    dialog.deviceNames = macList;
                    // The dialog's click listener is handed the same values the single-connect
                    // call takes, including firstMac and the loading dialog, plus deviceInfo.
                    dialog.clickListener = new DeviceDialogClickListener(macList, context, fragmentManager, index, firstMac, loadingDialog, deviceInfo);
                    dialog.showDialog();
                }
            } else {
                if (macNum == 1) {

                    MyApp app = (MyApp) BaseApplication.instance;
                    DebugLogger.addErrors((String) macList.get(0), app.bleCallback.connectErrors);
                    DebugLogger.addErrors((String) macList.get(0), com.inuker.bluetooth.library.utils.BluetoothLog.errors);
                    DebugLogger.addError((String) macList.get(0), "未连接上蓝牙");
                }


                Log.d("错误调试信息", "errorDebugClass：" + DebugLogger.debugRecords);

                // The failure toast appears only when showUploadDialog returns false; the flag
                // variable is reused to hold that result.
                isSuccessOrCharacterError = DebugLogger.showUploadDialog((String) macList.get(0), context, false);
                if (!isSuccessOrCharacterError) {
                    GifUtils.showToast(R.string.connect_failed_tips);
                }

                // The loading dialog is dismissed here only on the failure path; the other
                // branches pass it on to the next step.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

            }


            break;
        }

    }
}
