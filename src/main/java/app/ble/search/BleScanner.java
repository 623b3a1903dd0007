package app.ble.search;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * 查找器
 */
public interface BleScanner {


    /**
     * 回调
     */
    interface ScanCallback {

        /**
         * 找到的设备
         */
        void onFindDevice(BluetoothDevice bleDevice, byte[] scanRecord, int searchTimes);

        /**
         * 开始查找设备
         */
        default void onFindDeviceStart() {
        }

        /**
         * 停止查找设备
         */
        default void onFindDeviceStopped() {
        }

        /**
         * 搜索前条件检测错误
         */
        void onFoundError(List<BleError> errorList);

    }


}
