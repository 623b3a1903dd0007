/*
 * Minimal contract for a device identified only by its MAC address string.
 */
package com.welrelor.sslight.ble.model;

public interface IBleDevice {

    String getMacAddress();

}
