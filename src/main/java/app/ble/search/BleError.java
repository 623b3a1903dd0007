/*
 * The four conditions that BleEnvironmentChecker reports, in the order its checks add them to
 * foundErrors.
 */
package app.ble.search;

public enum BleError {
    /**
     * 不支持BLE
     */
    ERROR_NOT_SUPPORT_BLE,
    /**
     * 蓝牙未打开
     */
    ERROR_BLUETOOTH_DISABLE,
    /**
     * GPS未打开
     */
    ERROR_GPS_DISABLE,
    /**
     * 未获得位置权限
     */
    ERROR_NOT_LOCATION_PERMISSION
}
