/* Stand-in for the BluetoothKit library (not served): notify/indicate subscription: onResponse(code) once the CCC descriptor is written, then
 * onNotify for every value the device sends (the app's fork passes the device address too). */
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse extends BleResponse {
    void onNotify(String mac, UUID service, UUID character, byte[] value);
}
