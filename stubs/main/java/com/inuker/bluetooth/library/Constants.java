/* Stand-in for the BluetoothKit library (not served): the constants the app relies on (connect status 16/32, BLE search type). */
package com.inuker.bluetooth.library;

import java.util.UUID;

public class Constants {
    public static final int STATUS_CONNECTED = 0x10;
    public static final int STATUS_DISCONNECTED = 0x20;

    public static final int SEARCH_TYPE_CLASSIC = 1;
    public static final int SEARCH_TYPE_BLE = 2;

    /** Client Characteristic Configuration descriptor, written to turn notify/indicate on. */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
