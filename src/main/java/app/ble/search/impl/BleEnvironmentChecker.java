/*
 * Checks whether the device is ready for BLE scanning and records each unmet condition as a
 * BleError. checkEnvironment resets foundErrors, runs all four checks without stopping early, and
 * returns true only when none failed. Callers read foundErrors right after a false result, so the
 * list reflects only the latest call.
 */
package app.ble.search.impl;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import app.ble.search.BleEnvironment;
import app.ble.search.BleError;

import java.util.ArrayList;
import java.util.List;

public class BleEnvironmentChecker implements BleEnvironment {

    //找到的错误
    public final List<BleError> foundErrors = new ArrayList<>();

    public Context context;

    public BluetoothAdapter bluetoothAdapter;

    public LocationManager locationManager;

    public BleEnvironmentChecker(Context context, BluetoothAdapter bluetoothAdapter, LocationManager locationManager) {
        this.context = context;
        this.bluetoothAdapter = bluetoothAdapter;
        this.locationManager = locationManager;
    }

    /**
     * 检查, 返回true表示全部满足(支持BLE, 蓝牙打开, GPS打开 与 允许位置权限)
     */
    public boolean checkEnvironment() {
        // Clearing first keeps errors from an earlier call out of this result. The list itself is
        // handed out by field reference, so a caller that holds it sees later calls change it.
        foundErrors.clear();
        boolean isEnable = true;
        //判断设备是否支持BLE
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            isEnable = false;
            foundErrors.add(BleError.ERROR_NOT_SUPPORT_BLE);
        }
        //判断蓝牙是否打开
        if (!bluetoothAdapter.isEnabled()) {
            isEnable = false;
            foundErrors.add(BleError.ERROR_BLUETOOTH_DISABLE);
        }
        // Only the GPS provider counts here; another location provider being on does not satisfy
        // this check.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            isEnable = false;
            foundErrors.add(BleError.ERROR_GPS_DISABLE);
        }
        // Both coarse and fine location must be granted, so with only coarse granted the
        // permission error is still reported.
        boolean isLocationGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!isLocationGranted) {
            isEnable = false;
            foundErrors.add(BleError.ERROR_NOT_LOCATION_PERMISSION);
        }
        return isEnable;
    }


}
