/*
 * Handles the result of the notify setup that follows a BLE connect to a scanned device. A
 * non-direct connect that succeeds resets the shared device-info parameters and watches
 * DeviceInfo2 replies with a 5 s timeout. It then sends the init password and leaves the rest to
 * DeviceModelCallback. A non-direct connect that fails dismisses the dialog and either offers a
 * debug upload or disconnects everything with a toast. Direct connects dismiss the dialog and
 * start the main activity on either result code.
 */
package app.device.relation;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.model.ScanDevice;

import app.core.GifUtils;
import app.ui.base.BaseApplication;
import app.ble.command2.DeviceInfo2;
import app.ble.command2.PasswordCommands;
import app.lanlerio.send.DeviceInfo;
import app.ble.debug.log.DebugLogger;

import java.util.ArrayList;
import timber.log.Timber;
import com.inuker.bluetooth.library.Code;

public final class ScanConnectCallback implements com.inuker.bluetooth.library.connect.response.BleResponse {
    public final ArrayList macs;
    public final ScanDevice device;
    public final boolean direct;
    public final Dialog dialog;
    public final Context context;
    public final int index;
    public final androidx.lifecycle.LifecycleOwner handler;
    public final String mac;

    public ScanConnectCallback(ArrayList macs, ScanDevice device, boolean direct, Dialog dialog, Context context, int index, androidx.lifecycle.LifecycleOwner handler, String mac) {
        this.macs = macs;
        this.device = device;
        this.direct = direct;
        this.dialog = dialog;
        this.context = context;
        this.index = index;
        this.handler = handler;
        this.mac = mac;
    }

    @Override
    public final void onResponse(int code) {
        ArrayList macs = this.macs;
        ScanDevice device = this.device;
        boolean direct = this.direct;
        Dialog dialog = this.dialog;
        Context context = this.context;
        int index = this.index;
        androidx.lifecycle.LifecycleOwner handler = this.handler;
        String mac = this.mac;
        AllDeviceFragment instance = AllDeviceFragment.instance;
        // Debug entries are keyed by MAC, so they are written only for a single-device connect.
        if (macs.size() == 1) {
            DebugLogger.addError((String) macs.get(0), "initNotifycode code:" + code);
        }
        if (code == Code.REQUEST_SUCCESS) {
            Log.d("蓝牙连接问题", "initNotifyComputed");
            Log.d("蓝牙连接问题", "getCategoryNumber:" + device.getCategoryNumber());
            // Only non-direct connects query device info; a direct success falls through to
            // opening the main activity.
            if (!direct) {
                if (macs.size() == 1) {
                    DebugLogger.addError((String) macs.get(0), "initConnectReady开始");
                }
                AllDeviceFragment.DeviceModelCallback modelCallback = new AllDeviceFragment.DeviceModelCallback(macs, device, mac, dialog, context, index);
                // The one-element array is a mutable flag shared by the reply observer and the
                // timeout task; the loop sets its only slot to false.
                boolean[] flags = new boolean[1];
                int i = 0;
                while (i < 1) {
                    flags[i] = false;
                    i++;
                }

                // The app keeps one shared device-info object, and it is reset here so the coming
                // reply fills it from known values rather than from an earlier device. Most fields
                // become zero, empty or false; diyType and musicMode become -1, sceneNum 20,
                // partsNum 8 and ready true.
                DeviceInfo deviceInfo = ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this;
                deviceInfo.ledCount = 0;
                deviceInfo.serialNumber = 0;
                deviceInfo.serialNumberMax = 0;
                deviceInfo.oneSerialNumber = 0;
                deviceInfo.deviceType = 0;
                deviceInfo.diyType = -1;
                deviceInfo.cmd01DeviceType = 0;
                deviceInfo.supportLoop = Boolean.FALSE;
                deviceInfo.sceneNum = 20;
                deviceInfo.cameraFunction = Boolean.FALSE;
                deviceInfo.label = "";
                deviceInfo.text = "";
                deviceInfo.partsNum = 8;
                deviceInfo.partsScene = 0;
                deviceInfo.diySceneInfo = null;
                deviceInfo.ready = true;
                deviceInfo.musicMode = -1;
                deviceInfo.firmwareNum = "";

                // The observer is tied to the lifecycle owner, so LiveData also stops delivering
                // to it once that owner is destroyed.
                DeviceInfoReplyObserver listener = new DeviceInfoReplyObserver(flags, modelCallback);
                ((MyApp) BaseApplication.instance).getBleModel().getLiveData(DeviceInfo2.class).observe(handler, listener);
                // If no reply sets the flag within 5000 ms, the timeout task removes this observer
                // and calls onFail on modelCallback.
                new Handler(Looper.getMainLooper()).postDelayed(new RemoveListenerTimeoutTask(flags, listener, modelCallback), 5000L);
                Log.d("蓝牙数据返回", "scanDevice:" + device.getMacAddress());
                // The observer and its timeout are registered before the command is sent, so the
                // wait is already set up when anything comes back.
                PasswordCommands.sendInitPassword();
                return;
            }
            Log.d("蓝牙连接问题", "直连");
        } else if (!direct) {
            if (macs.size() == 1) {
                DebugLogger.addError((String) macs.get(0), "Code.REQUEST_SUCCESS != code");
                // Adds the Bluetooth library's collected error log to this device's debug record.
                DebugLogger.addErrors((String) macs.get(0), com.inuker.bluetooth.library.utils.BluetoothLog.errors);
                DebugLogger.addError((String) macs.get(0), "使能Notify失败");
                Log.d("错误调试信息", "errorDebugClass：" + DebugLogger.debugRecords);
            }
            dialog.dismiss();
            // macs.get(0) is read whatever the list size, so the list must not be empty. When no
            // upload dialog is shown, all devices are disconnected and a failure toast appears.
            if (!DebugLogger.showUploadDialog((String) macs.get(0), context, true)) {
                ((MyApp) BaseApplication.instance).bleCallback.disconnectAll();
                GifUtils.showToast(R.string.connect_failed_tips);
            }
            Log.d("蓝牙底层连接", "Init notify failure.");
            Timber.w("Init notify failure.", new Object[0]);
            return;
        }
        // Reached on a direct connect, whether or not the notify setup succeeded.
        dialog.dismiss();
        AllDeviceFragment.startMainActivity(context, macs, index);
    }
}
