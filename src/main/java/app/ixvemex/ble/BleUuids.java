/*
 * Fixed UUIDs for the display's GATT service and its characteristics, each built on the standard
 * Bluetooth base UUID with a different 16-bit short value.
 */
package app.ixvemex.ble;

import java.util.UUID;

public class BleUuids {
    public static final UUID SERVICE_UUID = UUID.fromString("0000a950-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000a951-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000a952-0000-1000-8000-00805f9b34fb");
    public static final UUID CONFIG_UUID = UUID.fromString("0000a953-0000-1000-8000-00805f9b34fb");
}
