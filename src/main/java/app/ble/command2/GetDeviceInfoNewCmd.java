/*
 * Exchanges mural effect data under opcode 24. The constructor chosen sets type, and type selects
 * what writeTo sends: 1 writes one effect state, 2 writes a count from a CounterHolder, 4 writes
 * mode and brightness from MuralParams, 3 (set on the field directly) writes a two-byte header.
 * Type 0, from the default constructor, writes nothing. parseResponse fills infos with three
 * effect states, but only when the reply is exactly 18 bytes long.
 */
package app.ble.command2;

import android.util.Log;
import app.ble.packet.BasePacket;
import app.diy.text.DiyTextConfig;
import app.mural.MuralUtils;
import app.mural.diy.CounterHolder;
import app.mural.diy.MuralEffectState;
import app.mural.diy.MuralParams;

public class GetDeviceInfoNewCmd extends BaseCommand {
    public MuralParams statusInfo;
    public CounterHolder status;//彩带程序信息
    public MuralEffectState info = new MuralEffectState();//设置信息
    /**
     * Two-byte scratch buffer reused for every hue during parsing; its contents after a parse are
     * the last record's hue bytes.
     */
    public byte[] macBytes = new byte[2];//读取多个字节
    public int type = 0;//0:读 1:写 2 设置彩带信息
    /**
     * Slots stay null until an 18-byte response has been parsed.
     */
    public MuralEffectState[] infos = new MuralEffectState[3];

    /**
     * Reports the single info object used for writing, not the parsed infos.
     */
    public String toString() {
        return "CMD_GET_DEVICE_INFO_NEW{num=" + info.number + ", h=" + this.info.hue + ", s=" + this.info.saturation + ", v=" + this.info.value + ", speed=" + this.info.speed + ", stop=" + this.info.stop + ", mode=" + this.info.mode + '}';
    }

    public GetDeviceInfoNewCmd() {
    }

    public GetDeviceInfoNewCmd(CounterHolder status) {
        this.status = status;
        type = 2;
    }
    public GetDeviceInfoNewCmd(MuralEffectState info) {
        this.info = info;
        type = 1;
    }

    public GetDeviceInfoNewCmd(MuralParams statusInfo) {
        this.statusInfo = statusInfo;
        type = 4;
    }

    @Override
    public byte getOpcode() {
        return 24;
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {
        Log.e("壁画灯", "cmdPayload.length:" + cmdPayload.length);
        // Reply layout is three 6-byte records: hue (two bytes via bytesToShort), saturation,
        // value, speed, stop. Record two, for example, spans bytes 6 to 11. Any other length
        // leaves infos untouched.
        if (cmdPayload.length == 18) {
            for (int i = 0; i < 3; i++) {
                infos[i] = new MuralEffectState();
                // Record numbers are 1-based, matching the number byte written in type 1.
                infos[i].number = i+1;

                macBytes[0] = cmdPayload[i*6 + 0];
                macBytes[1] = cmdPayload[i*6 + 1];
                infos[i].hue = MuralUtils.bytesToShort(macBytes);
                // The 0xFF mask reads each byte as unsigned, so (byte) 0xC8 becomes 200 rather
                // than -56.
                infos[i].saturation = 0xFF & cmdPayload[i*6 + 2];
                infos[i].value = 0xFF & cmdPayload[i*6 + 3];
                infos[i].speed = 0xFF & cmdPayload[i*6 + 4];
                infos[i].stop = 0xFF & cmdPayload[i*6 + 5];
            }
        }
    }

    @Override
    public void writeTo(BasePacket.PacketSink sink) {
        if (type == 1) { //设置信息
            BasePacket.PacketBuffer writer = (BasePacket.PacketBuffer) sink;
            // Type 1 layout: number, hue as two bytes, saturation, value, speed, stop, mode, then
            // a colour list for modes 3 and 4.
            writer.out.write(info.number);
            writer.writeBytes(MuralUtils.shortToBytes(info.hue));
            writer.out.write(info.saturation);
            writer.out.write(info.value);
            writer.out.write(info.speed);
            writer.out.write(info.stop);
            writer.out.write(info.mode);

            // For any mode other than 3 or 4, the payload ends at the mode byte.
            if(info.mode != 3 && info.mode != 4){
            }else {
                int i = 0;
                if(info.colors.size() != 0){
                    while (i < info.colors.size()) {
                        int deviceValue = DiyTextConfig.colorToDeviceValue(info.colors.get(i));
                        writer.out.write(deviceValue);
                        i++;
                    }
                }else {
                    // An empty colour list still sends one colour, the converted ARGB 0xFFFF0000,
                    // so modes 3 and 4 always carry at least one colour byte.
                    writer.out.write(DiyTextConfig.colorToDeviceValue(0xFFFF0000));
                }
            }
        } else if (type == 2) {
            // Without a CounterHolder, type 2 leaves the payload empty.
            if(status == null) return;
            BasePacket.PacketBuffer writer = (BasePacket.PacketBuffer) sink;
            // Type 2 payload: header bytes 0x00 and 0x01, then the count.
            writer.out.write(0x00);
            writer.out.write(0x01);
            writer.out.write(status.count);
        } else if (type == 3) {
            BasePacket.PacketBuffer writer = (BasePacket.PacketBuffer) sink;
            writer.out.write(0x00);
            writer.out.write(type);
        } else if (type == 4) {
            BasePacket.PacketBuffer writer = (BasePacket.PacketBuffer) sink;
            writer.out.write(0x00);
            writer.out.write(0x04);
            writer.out.write(statusInfo.mode);
            // When enabled is true, a 0 is sent in place of the brightness.
            if(statusInfo.enabled){
                writer.out.write(0x00);
            }else {
                writer.out.write(statusInfo.brightness);
            }
        }
    }
}
