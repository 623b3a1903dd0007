/*
 * Mutable connection record: an active flag, a slot starting at -1, and a listener.
 */
package app.device.config.connection;

public class ConnectionState {
    public boolean active = false;
    public int slot = -1;
    public ConnectionListener handler;
}
