/*
 * Read access to a remembered device's name, optional category, connect time and DIY flag; of
 * these, only the name can be changed.
 */
package com.welrelor.sslight.ble.model;

import app.gif.Optional;

public interface IHistoryConnectDevice extends IBleDevice {

    String getDeviceName();

    void setDeviceName(final String name);

    Optional<Integer> getCategoryNumber();

    long getConnectTimeMs();

    boolean isDiyFeature();
}
