/* Stand-in for the BluetoothKit library (not served): result of a request that carries only a code (Code.REQUEST_SUCCESS = 0). */
package com.inuker.bluetooth.library.connect.response;

public interface BleResponse {
    void onResponse(int code);
}
