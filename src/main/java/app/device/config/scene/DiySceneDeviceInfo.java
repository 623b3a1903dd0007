/*
 * Holds LED x and y values and an integer name, all starting at 0, with a toString that lists the
 * three for logging.
 */
package app.device.config.scene;

import app.util.LogUtils;

public class DiySceneDeviceInfo {
    public int ledX = 0;
    public int ledY = 0;
    public int name = 0;

    @Override
    public String toString() {
        return LogUtils.closeWith(LogUtils.newBuilder("DiySceneDeviceInfo{led_x=").append(ledX).append(", led_y=").append(ledY).append(", name="), name, '}');
    }
}
