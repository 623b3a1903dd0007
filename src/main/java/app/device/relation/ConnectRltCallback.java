/*
 * Connect-result callback for a connect started with a MAC list, context, lifecycle owner, index,
 * dialog and device. It adds a debug entry when the list holds exactly one MAC, then posts a
 * ConnectResultRunnable with the result and all captured values to the main looper, where it runs
 * after 300 ms.
 */
package app.device.relation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ble.command.BleConnector.ConnectError;
import app.ble.command.BleConnector.ConnectResultCallback;
import app.ble.debug.log.DebugLogger;
import app.diy.model.LanleRioData;

import java.util.ArrayList;

public final class ConnectRltCallback implements ConnectResultCallback {
    public final ArrayList macs;
    public final Context context;
    public final androidx.lifecycle.LifecycleOwner handler;
    public final int index;
    public final androidx.appcompat.app.AppCompatDialog dialog;
    public final LanleRioData device;

    public ConnectRltCallback(ArrayList macs, Context context, androidx.lifecycle.LifecycleOwner handler, int index, androidx.appcompat.app.AppCompatDialog dialog, LanleRioData device) {
        this.macs = macs;
        this.context = context;
        this.handler = handler;
        this.index = index;
        this.dialog = dialog;
        this.device = device;
    }

    @Override
    public final void onConnectResult(ConnectError code, String mac) {
        ArrayList macs = this.macs;
        Context context = this.context;
        androidx.lifecycle.LifecycleOwner handler = this.handler;
        int index = this.index;
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        LanleRioData device = this.device;
        AllDeviceFragment instance = AllDeviceFragment.instance;
        // Debug records are kept per MAC, so the entry is written only when the attempt targets a
        // single device whose MAC can key it.
        if (macs.size() == 1) {
            DebugLogger.addError((String) macs.get(0), "进入内部箭头函数connect rlt：" + code);
        }
        // Posting to the main looper lets the follow-up touch views and LiveData on the main
        // thread, whichever thread reported the result.
        new Handler(Looper.getMainLooper()).postDelayed(new ConnectResultRunnable(mac, code, macs, context, handler, index, dialog, device), 300L);
    }
}
