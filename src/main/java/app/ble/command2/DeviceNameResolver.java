/*
 * Resolves a display name for a Bluetooth address through a chain of fallbacks. It tries the
 * in-memory cache, then the "SP_MAC" SharedPreferences table, then the stored history device, and
 * finally the adapter's remote device name with two rewrites. One instance is shared through
 * getInstance, which creates it on first use.
 */
package app.ble.command2;

import android.bluetooth.BluetoothAdapter;

import app.util.LogUtils;
import app.ui.base.BaseApplication;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.model.IHistoryConnectDevice;

import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceNameResolver {
    public static DeviceNameResolver instance;
    public final Map<String, String> nameCache = new LinkedHashMap<>();

    public String lookupDeviceName(String deviceAddress) {
        String cached = null;
        // An invalid address returns "" before any lookup, so the repeated address checks below
        // always pass. Android accepts only uppercase hex here, so "aa:bb:cc:dd:ee:ff" is
        // rejected.
        if (!BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
            return "";
        }
        // First try the in-memory cache, then the stored MAC-to-name table
        if (BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
            if (this.nameCache.containsKey(deviceAddress)) {
                cached = this.nameCache.get(deviceAddress);
            } else {
                cached = com.blankj.utilcode.util.SPUtils.getInstance("SP_MAC").getString(deviceAddress, null);
                if (cached != null) {
                    // Only names found in preferences are cached, so an address with no stored
                    // name goes back to preferences on every call.
                    this.nameCache.put(deviceAddress, cached);
                }
            }
        }
        if (cached != null) {
            LogUtils.logPair("name1:", cached, "蓝牙名字");
            return cached;
        }
        cached = null;
        if (BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
            int DEFAULT_DEVICE_TYPE = MyApp.DEFAULT_INT;
            // Falls back to the device recorded in the app's history store. A missing record or a
            // null name moves on to the adapter.
            IHistoryConnectDevice device = ((MyApp) BaseApplication.instance).deviceStore.getHistoryConnectDevice(deviceAddress);
            if (device != null) {
                cached = device.getDeviceName();
            }
        }
        if (cached != null) {
            LogUtils.logPair("name2:", cached, "蓝牙名字");
            return cached;
        }
        // The adapter can return a null name for an unknown device, which ends as "".
        cached = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress).getName();
        // Names containing the first marker but not "Dev" are cut to 16 characters, so a
        // 22-character name keeps its first 16.
        if (cached != null && cached.contains("Hello Fairy") && !cached.contains("Dev")) {
            cached = cached.substring(0, Math.min(16, cached.length()));
        }
        // The marker is eight characters long, so any matching name has at least eight and
        // substring(8) cannot fail. The first eight characters are dropped and the first marker is
        // put in front.
        if (cached != null && cached.contains("iledeyes")) {
            cached = LogUtils.concat("Hello Fairy", cached.substring(8, cached.length()));
        }
        return cached != null ? cached : "";
    }

    public static DeviceNameResolver getInstance() {
        if (instance == null) {
            instance = new DeviceNameResolver();
        }
        return instance;
    }
}
