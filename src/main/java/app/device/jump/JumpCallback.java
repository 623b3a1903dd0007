/*
 * One no-argument callback; DeviceJumper keeps one as its listener.
 */
package app.device.jump;

public interface JumpCallback {
    void onFinished();
}
