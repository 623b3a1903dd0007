/*
 * Reacts to the result of a Bluetooth connect request for one entry in an array of scanned
 * devices. Only a success code does anything: it then listens to the app's model data for a reply
 * and schedules a timed task on the main thread that gets the same reply flag, observer and
 * callback.
 */
package app.device.relation;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.model.ScanDevice;

import app.ui.base.BaseApplication;
import androidx.lifecycle.LifecycleOwner;
import com.inuker.bluetooth.library.Code;

public final class ConnectResponseCallback implements com.inuker.bluetooth.library.connect.response.BleResponse {
    public final ScanDevice[] devices;
    public final int index;
    public final LifecycleOwner lifecycleOwner;

    public ConnectResponseCallback(ScanDevice[] devices, int index, LifecycleOwner lifecycleOwner) {
        this.devices = devices;
        this.index = index;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final void onResponse(int code) {
        ScanDevice[] devices = this.devices;
        int index = this.index;
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        if (code == Code.REQUEST_SUCCESS) {
            Log.d("蓝牙连接问题", "initNotifyComputed");
            ScanDevice scanDevice = devices[index];

            DeviceModelCallback deviceModelCallback = new DeviceModelCallback();
            // A one-element array gives the observer and the delayed task one shared flag that
            // both can read and set.
            final boolean[] isReply = new boolean[1];
            isReply[0] = false;

            StringReplyObserver replyObserver = new StringReplyObserver(isReply, deviceModelCallback);
            MyApp app = (MyApp) BaseApplication.instance;
            // The observation is bound to lifecycleOwner, so LiveData drops it when that owner is
            // destroyed, whether or not the timeout has run.
            app.getBleModel().modelData.observe(lifecycleOwner, replyObserver);
            // Stop waiting for a reply after five seconds
            (new Handler(Looper.getMainLooper())).postDelayed(new ReleaseListenerTask(isReply, replyObserver, deviceModelCallback), (long) 5000);
            Log.d("蓝牙数据返回", "scanDevice:" + scanDevice.getMacAddress());

        }
    }
}
