/*
 * Holds one characteristic's raw bytes; the constructor stores value and discards mac and both
 * UUIDs.
 */
package app.ble.command2;

import java.util.UUID;

public class BleCharacteristic {

    public byte[] value;

    public BleCharacteristic(String mac, UUID serviceUUID, UUID characterUUID, byte[] value) {
        this.value = value;
    }
}
