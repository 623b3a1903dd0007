/*
 * Device contract: RSSI is required, and the service and characteristic UUIDs default to null.
 */
package app.ble.model;

import java.util.UUID;

public interface BleDeviceInfo {

    int getRssi();

    default UUID getServiceUuid() {
        return null;
    }

    default UUID getCharacteristicUuid() {
        return null;
    }

}
