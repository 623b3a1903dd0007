/* Stand-in for the BluetoothKit library (not served): result of requestMtu: the code and the MTU the link now uses. */
package com.inuker.bluetooth.library.connect.response;

public interface BleMtuResponse extends BleTResponse<Integer> {
}
