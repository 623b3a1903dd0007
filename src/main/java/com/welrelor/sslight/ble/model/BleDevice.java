/*
 * Base device record holding only a MAC address, fixed at construction; HistoryConnectDevice and
 * ScanDevice extend it, and HistoryConnectDevice appends this toString output to its own.
 */
package com.welrelor.sslight.ble.model;

public class BleDevice implements IBleDevice {

    private final String macAddress;

    public BleDevice(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public String getMacAddress() {
        return macAddress;
    }

    @Override
    public String toString() {
        return "BleDevice{" +
                "macAddress='" + macAddress + '\'' +
                '}';
    }
}
