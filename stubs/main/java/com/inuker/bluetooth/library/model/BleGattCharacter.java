/* Stand-in for the BluetoothKit library (not served): one characteristic of a discovered service (UUID and property bits). */
package com.inuker.bluetooth.library.model;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.ParcelUuid;

import java.util.UUID;

public class BleGattCharacter {
    private final ParcelUuid uuid;
    private final int property;

    public BleGattCharacter(BluetoothGattCharacteristic characteristic) {
        this.uuid = new ParcelUuid(characteristic.getUuid());
        this.property = characteristic.getProperties();
    }

    public UUID getUuid() {
        return uuid.getUuid();
    }

    public int getProperty() {
        return property;
    }
}
