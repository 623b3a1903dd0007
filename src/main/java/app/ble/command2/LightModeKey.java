package app.ble.command2;

/**
 * Empty class serving as the key type taken by LightMode's constructor.
 */
public class LightModeKey {
}
