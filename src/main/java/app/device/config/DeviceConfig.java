/*
 * Plain holder for one device's settings: pairing and online state, a count, a class reference,
 * and its mode, connection, scene, property and flag objects, all public and set directly by
 * callers.
 */
package app.device.config;

import app.device.config.connection.ConnectionState;
import app.device.config.flags.SceneFlags;
import app.device.config.mode.SingModeInfo;
import app.device.config.property.PropertyBuilder;
import app.device.config.scene.DiyScenePackage;

public class DeviceConfig {
    /**
     * Boxed, so both flags start as null rather than false; unboxing them to boolean while still
     * null throws NullPointerException.
     */
    public Boolean isPaired = null;
    public Boolean isOnline = null;
    public int count = 0;
    public Class type;
    public SingModeInfo modeInfo;
    public ConnectionState connectionState;
    public DiyScenePackage sceneState;
    public PropertyBuilder properties;
    public SceneFlags flags;

    public DeviceConfig() {
    }

    public DeviceConfig(Class type) {
        this.type = type;
    }
}
