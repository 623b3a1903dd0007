/*
 * Copies the joint data from a received device-state command into the joint held in the shared
 * mode package.
 */
package app.module;

import app.ble.command2.DeviceStateCmd;
import app.device.jump.DeviceTag;
import app.mural.MuralUtils;

public class JointCopier implements DeviceTag {
    public void copyJoint(DeviceStateCmd cmd) {
        MuralUtils.settings.joint.sceneState.modePackage.joint.copy(cmd.deviceState.joint);
    }
}
