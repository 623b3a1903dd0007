/* Stand-in for the BluetoothKit library (not served): listener for a device's connect status (Constants.STATUS_CONNECTED = 16, STATUS_DISCONNECTED = 32). */
package com.inuker.bluetooth.library.connect.listener;

public abstract class BleConnectStatusListener {
    public abstract void onConnectStatusChanged(String mac, int status);
}
