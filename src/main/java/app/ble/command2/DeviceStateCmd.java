/*
 * Asks the device for the state items whose codes are listed in deviceState.cmdInts and decodes
 * the reply back into that same deviceState object. writeTo sends a count byte followed by one
 * byte per code. parseResponse walks the reply entry by entry, updating scene brightness, scene
 * speed, the joint layout, the per-joint mirror flags and the app-wide global mirror setting.
 * Because the one-argument constructor keeps the caller's object, parsed results land where the
 * caller can read them.
 */
package app.ble.command2;

import android.util.Log;

import app.ble.packet.BasePacket;
import app.ui.base.BaseApplication;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.jointSingleProperty;

public class DeviceStateCmd extends BaseCommand {
    public app.lanlerio.send.DeviceStateCmd deviceState ;

    public boolean enabled4;

    public DeviceStateCmd(app.lanlerio.send.DeviceStateCmd deviceState) {
        enabled4 = true;
        this.deviceState = deviceState;
    }

    public DeviceStateCmd() {
        enabled4 = true;
        Log.d("图库","DeviceStateCmd()");
        deviceState = new app.lanlerio.send.DeviceStateCmd();
    }

    public Boolean getEnabled() {
        return enabled4;
    }

    @Override
    public byte getOpcode() {
        return ((byte) 205);
    }

    @Override
    public void writeTo(BasePacket.PacketSink packetSink) {
        int codeLength = deviceState.cmdInts.size();
        BasePacket.PacketBuffer buffer = (BasePacket.PacketBuffer) packetSink;
        // Example: cmdInts [1, 2, 5] is written as 3, 1, 2, 5.
        buffer.out.write(codeLength);
        for (int i = 0; i < codeLength; i++) {
            int index = deviceState.cmdInts.get(i);
            buffer.out.write(index);
        }
    }

    @Override
    public void parseResponse(byte[] response) {
        this.enabled4 = true;
        // k always points at the last byte consumed. response[0] gives the number of entries, and
        // each entry starts with one code byte followed by its own payload; an unknown code
        // consumes only that code byte.
        int k = 0;
        for (int i = 0; i < (response[0] & 255); i++) {
            k++;
            int j = response[k] & 0xFF;
            switch (j) {
                case 1:
                    k++;
                    deviceState.sceneBright = response[k] & 0xFF;
                    break;
                case 2:
                    k++;
                    deviceState.sceneSpeed = response[k] & 0xFF;
                    break;
                case 4:
                    deviceState.joint.setJointState(response[++k] & 0xFF);
                    deviceState.joint.setJoint_ALLNum(response[++k] & 0xFF);
                    deviceState.joint.getJoint_numericalOrder().clear();
                    // In state 2 exactly four order bytes follow and the third is moved to index
                    // 1, so received a, b, c, d is stored as a, c, b, d; otherwise joint_ALLNum
                    // bytes follow in order.
                    if (deviceState.joint.getJointState() == 2) {
                        deviceState.joint.getJoint_numericalOrder().add(new jointSingleProperty(response[++k] & 0xFF));
                        deviceState.joint.getJoint_numericalOrder().add(new jointSingleProperty(response[++k] & 0xFF));
                        deviceState.joint.getJoint_numericalOrder().add(1, new jointSingleProperty(response[++k] & 0xFF));  //收到的第3条内容，插入到第2条
                        deviceState.joint.getJoint_numericalOrder().add(new jointSingleProperty(response[++k] & 0xFF));
                    }else {
                        for (int c = 0; c < deviceState.joint.getJoint_ALLNum(); c++) {
                            deviceState.joint.getJoint_numericalOrder().add(new jointSingleProperty(response[++k] & 0xFF));
                        }
                    }
                    break;
                case 5:
                    k++;
                    // One mask byte follows: bit c sets the mirror flag of entry c, so the order
                    // list needs at least joint_ALLNum entries, normally from a code 4 entry. With
                    // 3 joints, 0x85 mirrors entries 0 and 2 but not 1, and its bit 7 turns global
                    // mirror on.
                    for (int c = 0; c < deviceState.joint.getJoint_ALLNum(); c++) {
                        int target = response[k] >> c & 0x01;
                        jointSingleProperty jointTarget = deviceState.joint.getJoint_numericalOrder().get(c);
                        if (target == 1) {
                            jointTarget.setMirror(true);
                        } else {
                            jointTarget.setMirror(false);
                        }
                        Log.d("拼接", "bit:" + target);
                    }
                    int target = response[k] >> 7 & 0x01;
                    if (target == 1) {
                        ((MyApp) BaseApplication.instance).sysParameter.setGlobalMirror(true);
                    } else {
                        ((MyApp) BaseApplication.instance).sysParameter.setGlobalMirror(false);
                    }
                    Log.d("拼接", "Mirror:" + (response[k] & 0xFF));
                    Log.d("拼接", "bit:" + target);
                    break;
                default:
                    break;
            }
        }
    }
}
