/*
 * Callback pair that reports a connection coming up and going down.
 */
package app.device.config.connection;

public interface ConnectionListener {
    void onConnected();
    void onDisconnected();
}
