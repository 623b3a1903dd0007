/*
 * Contract for a device found by scanning: compatibility, power state, name, model, optional
 * category, password codes, signal strength and DIY flag; power state is the only settable value.
 */
package com.welrelor.sslight.ble.model;

import app.gif.Optional;

public interface IScanDevice extends IBleDevice {

    boolean isCompatDevice();

    boolean isTurnOn();

    void setTurnOn(boolean on);

    String getName();

    Optional<Integer> getCategoryNumber();

    String getDeviceModel();

    int[] getPassword();

    int getRssi();

    boolean isDiyFeature();
}
