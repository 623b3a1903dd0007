package app.ble.command2;

/**
 * Abstract base for light modes. Its constructor takes a LightModeKey and stores nothing.
 */
public abstract class LightMode {
    public LightMode(LightModeKey key) {
    }
}
