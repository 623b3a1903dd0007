/*
 * Pairs a device tag and a state command with ready and failed flags, both starting false.
 */
package app.device.jump;

import app.lanlerio.send.DeviceStateCmd;

public class DeviceState {
    public DeviceTag marker;
    public DeviceStateCmd device;
    public boolean isReady = false;
    public boolean isFailed = false;
}
