/* Stand-in for the BluetoothKit library (not served): one discovered GATT service with its characteristics. */
package com.inuker.bluetooth.library.model;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleGattService {
    private final ParcelUuid uuid;
    private final List<BleGattCharacter> characters = new ArrayList<>();

    public BleGattService(BluetoothGattService service) {
        this.uuid = new ParcelUuid(service.getUuid());
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            characters.add(new BleGattCharacter(characteristic));
        }
    }

    public UUID getUUID() {
        return uuid.getUuid();
    }

    public List<BleGattCharacter> getCharacters() {
        return characters;
    }
}
