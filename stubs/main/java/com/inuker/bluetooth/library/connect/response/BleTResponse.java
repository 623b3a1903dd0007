/* Stand-in for the BluetoothKit library (not served): result of a request that carries a code and a value. */
package com.inuker.bluetooth.library.connect.response;

public interface BleTResponse<T> {
    void onResponse(int code, T data);
}
