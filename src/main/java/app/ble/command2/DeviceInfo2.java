/*
 * Device information query. writeTo sends an address and an index list only when both are set;
 * otherwise the payload is empty. parseResponse decodes the reply into firmwareVersion,
 * deviceModel and the deviceInfo object. The reply starts with a five-character version. A reply
 * longer than 20 bytes adds a NUL-terminated model name, fixed fields in bytes 20 to 26, and a
 * count at byte 27 followed by typed feature records from byte 28 that are parsed by tag. Any
 * exception during parsing is caught and printed, and fields set before it keep their values.
 */
package app.ble.command2;

import android.util.Log;
import app.lanlerio.send.DeviceInfo;
import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;
import app.device.config.scene.DiySceneDeviceInfo;
import app.mural.MuralUtils;

public class DeviceInfo2 extends BaseCommand {

    public String firmwareVersion = "";
    public String deviceModel = "";

    /**
     * -1 means no target address; with the no-argument constructor, writeTo sends nothing.
     */
    public int address = -1;
    public int[] indexes = null;

    public DeviceInfo2() {
    }

    public DeviceInfo2(int address, int[] indexes) {
        this.address = address;
        this.indexes = indexes;
    }

    @Override
    public byte getOpcode() {
        return 0;
    }

    @Override
    public void writeTo(PacketSink packetSink) {
        // Both fields must be set. The address goes first, then each index in array order.
        if (this.address != -1 && this.indexes != null) {
            PacketBuffer buffer = (PacketBuffer) packetSink;
            buffer.out.write(this.address);
            for (int i = 0; i < this.indexes.length; i++) {
                buffer.out.write(indexes[i]);
            }
        }
    }

    /**
     * Read only by toString; parseResponse does not change it.
     */
    public Boolean onceState = true;
    public DeviceInfo deviceInfo = new DeviceInfo();

    /**
     * Two-byte scratch buffer for the LED count, overwritten on each extended parse.
     */
    public byte[] idBytes = new byte[2];

    @Override
    public void parseResponse(byte[] cmdPayload) {
        // String view of the payload used for the version and model substrings.
        String content_old = new String(cmdPayload);

        Log.d("CMD_GET_DEVICE_INFO_NEW", "cmdPayload.length:" + cmdPayload.length + "CMD_GET_DEVICE_INFO_NEW" + "content.indexOf(0):" + content_old.indexOf(0));
        try {
            // A payload shorter than five characters throws here, and the catch leaves both
            // strings at their defaults.
            this.firmwareVersion = content_old.substring(0, 5);
            this.deviceInfo.label = firmwareVersion;
            // Reads below reach up to byte 28 and beyond. For a payload of 21 to 28 bytes, an
            // index read throws, and the catch ends parsing with the fields set so far.
            if (cmdPayload.length > 20) {
                // The model runs from character 5 to the first NUL. If there is no NUL, indexOf
                // returns -1 and substring throws.
                this.deviceModel = content_old.substring(5, content_old.indexOf(0));
                deviceInfo.text = deviceModel;
                idBytes[0] = cmdPayload[20];
                idBytes[1] = cmdPayload[21];

                // LED count comes from bytes 20 and 21 through MuralUtils.bytesToShort.
                deviceInfo.ledCount = MuralUtils.bytesToShort(idBytes);
                // Single-byte fields are masked with 255 so they read as 0 to 255 rather than as
                // signed values.
                deviceInfo.serialNumber = cmdPayload[22] & 255;
                deviceInfo.serialNumberMax = cmdPayload[23] & 255;
                deviceInfo.oneSerialNumber = cmdPayload[24] & 255;
                deviceInfo.deviceType = cmdPayload[25] & 0xff;
                deviceInfo.diyType = cmdPayload[26] & 0xff;
                Log.d("CMD_GET_DEVICE_INFO_NEW", "CMD_GET_DEVICE_INFO_NEW_this.led_allNum:" + deviceInfo.ledCount);
                // Special case: a device reporting version 1.0.0, model BMSL64 and 50 LEDs is
                // stored with 25 LEDs.
                if (firmwareVersion.equals("1.0.0") && deviceModel.equals("BMSL64")) {
                    if (deviceInfo.ledCount == 50) {
                        deviceInfo.ledCount = 25;
                    }
                }
                Log.d("CMD_GET_DEVICE_INFO_NEW", "CMD_GET_DEVICE_INFO_NEW_this.led_allNum:" + deviceInfo.ledCount);

                // Byte 27 holds the number of feature records that follow from byte 28
                int bytePos = 28;
                Log.d("CMD_GET_DEVICE_INFO_NEW", "cmdPayload[27]:" + (cmdPayload[27] & 255));
                Log.d("CMD_GET_DEVICE_INFO_NEW", "cmdPayload[28]:" + (cmdPayload[28] & 255));
                // The loop count is re-read from byte 27 on every pass and masked, so counts up to
                // 255 work. bytePos advances by each record's own size. For example, count 2 with
                // bytes 2, 3, 12 sets supportLoop, then sets sceneNum to 12 and leaves bytePos at
                // 31.
                for (int i = 0; i < (cmdPayload[27] & 255); i++) {
                    switch (cmdPayload[bytePos] & 255) {
                        // Tags 1, 3 and 8 carry one data byte, tag 4 carries two, tag 9 six and
                        // tag 10 thirteen text characters. Tags 2 and 7 are flags with no data.
                        case 1:
                            deviceInfo.cmd01DeviceType = cmdPayload[bytePos + 1] & 255;
                            bytePos += 2;
                            break;
                        case 2:
                            Log.d("CMD_GET_DEVICE_INFO_NEW", "CMD_GET_DEVICE_INFO_NEW_Parameter.C_D_I_DEVICE_Support_Circulation");
                            deviceInfo.supportLoop = true;
                            bytePos++;
                            break;
                        case 3:
                            deviceInfo.sceneNum = cmdPayload[bytePos + 1] & 255;
                            bytePos += 2;
                            break;
                        case 4:
                            deviceInfo.partsNum = cmdPayload[bytePos + 1] & 255;
                            deviceInfo.partsScene = cmdPayload[bytePos + 2] & 255;
                            bytePos += 3;
                            break;
                        case 7:
                            deviceInfo.cameraFunction = true;
                            bytePos++;
                            break;
                        case 8:
                            deviceInfo.musicMode = cmdPayload[bytePos + 1] & 255;
                            bytePos += 2;
                            break;
                        case 9:
                            // Created on the first tag 9 and reused if the tag repeats.
                            if (deviceInfo.diySceneInfo == null) {
                                deviceInfo.diySceneInfo = new DiySceneDeviceInfo();
                            }
                            deviceInfo.diySceneInfo.ledX = cmdPayload[bytePos + 1] & 255;
                            deviceInfo.diySceneInfo.ledY = cmdPayload[bytePos + 2] & 255;
                            deviceInfo.ledX = deviceInfo.diySceneInfo.ledX;
                            deviceInfo.ledY = deviceInfo.diySceneInfo.ledY;
                            // The four bytes after ledX and ledY form an int through
                            // MuralUtils.bytesToInt.
                            deviceInfo.diySceneInfo.name = MuralUtils.bytesToInt(new byte[]{cmdPayload[bytePos + 3], cmdPayload[bytePos + 4], cmdPayload[bytePos + 5], cmdPayload[bytePos + 6]});
                            bytePos += 7;
                            Log.d("CMD_GET_DEVICE_INFO_NEW", "diySceneDeviceInfo:" + deviceInfo.diySceneInfo);
                            break;
                        case 10:
                            // The thirteen characters after the tag become firmwareNum; a new
                            // String of the whole payload is built on each pass.
                            String numStr = new String(cmdPayload).substring(bytePos + 1, bytePos + 14);

                            Log.d("CMD_GET_DEVICE_INFO_NEW", "FW_NUM:" + numStr);

                            deviceInfo.firmwareNum = numStr;

                            bytePos += 14;
                            break;
                        // An unknown tag does not move bytePos, so every remaining pass re-reads
                        // the same byte and lands here again.
                        default:
                            break;
                    }
                }
            } else {
                // Short reply: everything after the version is the model, with no NUL trimming.
                this.deviceModel = content_old.substring(5);
                deviceInfo.text = deviceModel;
            }
            Log.d("设备型号", "firmwareVer:" + firmwareVersion);
            Log.d("设备型号", "deviceModel:" + deviceModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public String toString() {
        // The identity hash lets log lines tell instances apart.
        return "GetDeviceInfoCmd{" +
                "add=" + System.identityHashCode(this) +
                ", firmwareVer='" + firmwareVersion + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                "led_allNum=" + deviceInfo.ledCount +
                ", Hardware_Serial_Number=" + deviceInfo.serialNumber +
                ", Hardware_Serial_Number_MAX=" + deviceInfo.serialNumberMax +
                ", One_Serial_Number=" + deviceInfo.oneSerialNumber +
                ", Device_Type=" + deviceInfo.deviceType +
                ", DIY_Type=" + deviceInfo.diyType +
                ", CMD_01_Device_Type=" + deviceInfo.cmd01DeviceType +
                ", CMD_02_SupportLoop=" + deviceInfo.supportLoop +
                ", once_state=" + onceState +
                '}';
    }
}
