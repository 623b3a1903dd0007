/* Stand-in for the BluetoothKit library (not served): result of a characteristic write. */
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse extends BleResponse {
}
