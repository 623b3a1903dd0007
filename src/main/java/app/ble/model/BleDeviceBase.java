/*
 * Abstract device model that adds filter ids, payload bytes and a nullable lastSeen value.
 */
package app.ble.model;

public abstract class BleDeviceBase implements BleDeviceInfo{

    public abstract int[] getFilterIds();

    public Long lastSeen = null;

    public abstract byte[] getPayload();
}
