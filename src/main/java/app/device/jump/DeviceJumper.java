/*
 * Starts a connection to one chosen device. jump logs the Wi-Fi SSID from MuralUtils with its
 * quotes stripped, then passes the context, the lifecycle owner and the device's MAC address to
 * AllDeviceFragment.connect.
 */
package app.device.jump;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import app.device.relation.AllDeviceFragment;
import app.device.relation.DeviceAdapter;
import app.mural.MuralUtils;
import app.util.LogUtils;

import java.util.ArrayList;

public class DeviceJumper {
    public Context context;
    public LifecycleOwner session;
    public DeviceAdapter.DeviceVO pendingRequest;
    public JumpCallback listener;

    public DeviceJumper(JumpCallback listener) {
        this.listener = listener;
    }

    /**
     * context, session and pendingRequest have no setters here, so callers assign them before
     * calling. A null pendingRequest throws NullPointerException at the first log line.
     */
    public void jump() {
        String ssidName = MuralUtils.stripQuotes(MuralUtils.getWifiSsid(context));
        Log.d("DeviceConnectJump", LogUtils.newBuilder("deviceVO:").append(pendingRequest.description).toString());
        Log.d("DeviceConnectJump", "SSIDName:" + ssidName);
        // connect takes a list, so the single MAC is wrapped in one.
        ArrayList<String> mac = new ArrayList<>();
        mac.add(pendingRequest.macAddress);
        AllDeviceFragment.connect(context, session, mac, null);
    }
}
