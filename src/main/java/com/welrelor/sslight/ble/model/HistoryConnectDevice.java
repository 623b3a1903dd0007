/*
 * Remembers a connected device: the MAC address from BleDevice plus a renamable name, an optional
 * category number, a DIY flag, a signal strength and the time the object was created. The connect
 * time is read from the clock once, when the instance is built, and has no setter, so it records
 * creation time rather than any later reconnection.
 */
package com.welrelor.sslight.ble.model;

import com.blankj.utilcode.util.TimeUtils;
import app.gif.Optional;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class HistoryConnectDevice extends BleDevice implements IHistoryConnectDevice {

    private String deviceName;
    private Integer categoryNumber;
    private long connectTimeMs = System.currentTimeMillis();
    private boolean diyFeature = false;
    private int rssi;

    @Override
    public String toString() {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        // Shows the connect time as a readable timestamp instead of raw milliseconds; rssi is not
        // part of the text.
        DateFormat dateFormat = TimeUtils.getSafeDateFormat(pattern);
        return "HistoryConnectDevice{" +
                "deviceName=" + deviceName
                + ",categoryNumber=" + categoryNumber
                + ",connectTimeMs=" + dateFormat.format(new Date(connectTimeMs))
                + ",diyFeature=" + diyFeature
                + "} "
                + super.toString();
    }

    public HistoryConnectDevice(String macAddress, String deviceName) {
        super(macAddress);
        this.deviceName = deviceName;
    }

    @Override
    public long getConnectTimeMs() {
        return connectTimeMs;
    }

    @Override
    public String getDeviceName() {
        return deviceName;
    }

    @Override
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public Optional<Integer> getCategoryNumber() {
        // A null category yields the shared EMPTY instance cast to the element type instead of
        // wrapping null.
        return categoryNumber == null ? (Optional<Integer>) Optional.EMPTY : new Optional<>(categoryNumber);
    }

    public void setCategoryNumber(Integer categoryNumber) {
        this.categoryNumber = categoryNumber;
    }

    @Override
    public boolean isDiyFeature() {
        return diyFeature;
    }

    public void setDiyFeature(boolean diyFeature) {
        this.diyFeature = diyFeature;
    }
    /**
     * rssi stays 0 until set_rssi is called.
     */
    public int get_rssi () {
        return rssi;
    }
    public void set_rssi(int rssi) {
        this.rssi = rssi;
    }
}
