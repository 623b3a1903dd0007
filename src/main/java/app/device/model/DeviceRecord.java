/*
 * Record of a numeric code, an optional name and a scene header; both constructors store face as
 * the code.
 */
package app.device.model;

import app.diy.scene.SceneAdapter;

public class DeviceRecord {
    public int code;
    public String name;
    public SceneAdapter.SceneItem header;

    public DeviceRecord(int face) {
        this.code = face;
    }

    public DeviceRecord(String name, int face) {
        this.name = name;
        this.code = face;
    }
}
