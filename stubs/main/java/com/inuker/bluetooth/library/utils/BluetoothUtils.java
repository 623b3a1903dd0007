/* Stand-in for the BluetoothKit library (not served): access to the system Bluetooth services. */
package com.inuker.bluetooth.library.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.inuker.bluetooth.library.BluetoothContext;

public class BluetoothUtils {

    public static BluetoothManager getBluetoothManager() {
        Context context = BluetoothContext.get();
        return context != null ? (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE) : null;
    }

    public static BluetoothAdapter getBluetoothAdapter() {
        BluetoothManager manager = getBluetoothManager();
        return manager != null ? manager.getAdapter() : null;
    }

    public static boolean isBleSupported() {
        Context context = BluetoothContext.get();
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
