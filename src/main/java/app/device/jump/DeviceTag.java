/*
 * Empty interface with no methods, used as the type of DeviceState's marker.
 */
package app.device.jump;

public interface DeviceTag {
}
