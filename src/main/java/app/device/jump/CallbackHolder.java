/*
 * Wraps one DeviceEventListener in a public field set by the constructor.
 */
package app.device.jump;

public class CallbackHolder {
    public DeviceEventListener callback;

    public CallbackHolder(DeviceEventListener callback) {
        this.callback = callback;
    }
}
