/* Stand-in for the BluetoothKit library (not served): result of readRssi: the code and the RSSI in dBm. */
package com.inuker.bluetooth.library.connect.response;

public interface BleReadRssiResponse extends BleTResponse<Integer> {
}
