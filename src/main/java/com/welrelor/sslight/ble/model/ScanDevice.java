/*
 * Mutable record of a device seen in a scan, created with its MAC address and then filled in
 * through setters. setName is the only way to set the password: when the name carries the "Hello
 * Fairy" marker, it also lifts four characters out of the name as character codes. The raw
 * broadcast payload is a public field that also has accessors, so it can be read or replaced
 * either way.
 */
package com.welrelor.sslight.ble.model;

import com.google.gson.annotations.Expose;
import app.ixvemex.protocol.BroadcastData;
import app.devicepassword.PasswordUtils;
import app.gif.Optional;

public class ScanDevice extends BleDevice implements IScanDevice {

    private boolean isCompatDevice = false;
    private boolean turnOn;
    @Expose
    private String name = null;
    private String deviceModel;
    private Integer categoryNumber;
    @Expose
    private int[] password = null;
    private boolean diyFeature;
    private int rssi;

    public BroadcastData IxveMex_BleBroadcastData;

    public ScanDevice(String macAddress) {
        super(macAddress);
    }

    @Override
    public boolean isCompatDevice() {
        return isCompatDevice;
    }

    public void setCompatDevice(boolean compatDevice) {
        this.isCompatDevice = compatDevice;
    }

    @Override
    public boolean isTurnOn() {
        return turnOn;
    }

    @Override
    public void setTurnOn(boolean on) {
        this.turnOn = on;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (name != null) {
            // This is a case-sensitive substring test, so the marker may sit anywhere in the name,
            // but the password also needs at least 20 characters; a shorter or unmarked name
            // leaves password as it was.
            if (name.contains("Hello Fairy")) {
                // If characters 17 to 20 read "1234", chars() gives 49, 50, 51, 52, so password
                // holds character codes, not digit values.
                this.name = name;

                int[] _int_table= PasswordUtils.SUBSTITUTE_DIGITS;
                // The 4 characters after the 16-character name are the advertised password.
                if (name.length() >= 20) this.password = name.substring(16, 20).chars().toArray();
            } else {
                this.name = name;
            }
        } else {
            this.name = name;
        }
    }

    @Override
    public Optional<Integer> getCategoryNumber() {
        return categoryNumber == null ? (Optional<Integer>) Optional.EMPTY : new Optional<>(categoryNumber);
    }

    public void setCategoryNumber(Integer categoryNumber) {
        this.categoryNumber = categoryNumber;
    }

    @Override
    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    @Override
    public int[] getPassword() {
        return password;
    }

    @Override
    public boolean isDiyFeature() {
        return diyFeature;
    }

    public void setDiyFeature(boolean diyFeature) {
        this.diyFeature = diyFeature;
    }

    @Override
    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public BroadcastData getIxveMex_BleBroadcastData() {
        return IxveMex_BleBroadcastData;
    }

    public void setIxveMex_BleBroadcastData(BroadcastData bleBroadcastData) {
        IxveMex_BleBroadcastData = bleBroadcastData;
    }
}
