/* Stand-in for the BluetoothKit library (not served): result of connect: the code and the discovered GATT profile. */
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse extends BleTResponse<BleGattProfile> {
}
