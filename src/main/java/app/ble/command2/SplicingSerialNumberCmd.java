/*
 * Sends three serial-part bytes under opcode 0x20, optionally followed by valueA and valueB
 * encoded through MuralUtils.shortToBytes. The three-argument constructor leaves both values 0,
 * which selects the short form; parseResponse only logs and toString returns a fixed text.
 */
package app.ble.command2;

import android.util.Log;

import app.ble.packet.BasePacket;
import app.mural.MuralUtils;

public class SplicingSerialNumberCmd extends BaseCommand {
    public int serialPart1;
    public int serialPart2;
    public int serialPart3 = 1;
    public int valueA = 0;
    public int valueB = 0;

    public SplicingSerialNumberCmd(int serialPart1, int serialPart2, int serialPart3) {
        this.serialPart1 = serialPart1;
        this.serialPart2 = serialPart2;
        this.serialPart3 = serialPart3;
    }

    public SplicingSerialNumberCmd(int serialPart1, int serialPart2, int serialPart3, int valueA, int valueB) {
        this.serialPart1 = serialPart1;
        this.serialPart2 = serialPart2;
        this.serialPart3 = serialPart3;
        this.valueA = valueA;
        this.valueB = valueB;
    }


    @Override
    public byte getOpcode() {
        return 0x20;
    }


    @Override
    public void writeTo(BasePacket.PacketSink output) {
        // the two 16-bit values are only sent when valueB is set
        if (valueB == 0){
            BasePacket.PacketBuffer buffer = (BasePacket.PacketBuffer) output;
            buffer.out.write(serialPart1);
            buffer.out.write(serialPart2);
            buffer.out.write(serialPart3);
        }else {
            BasePacket.PacketBuffer buffer = (BasePacket.PacketBuffer) output;
            buffer.out.write(serialPart1);
            buffer.out.write(serialPart2);
            buffer.out.write(serialPart3);
            buffer.writeBytes(MuralUtils.shortToBytes(valueA));
            buffer.writeBytes(MuralUtils.shortToBytes(valueB));
        }
    }

    @Override
    public void parseResponse(byte[] response) {
        // The reply content is not read; only a log line marks its arrival.
        Log.d("BatteryBoxShutdownCmd", "SplicingSerialNumberCmd{}");
    }

    @Override
    public String toString() {
        return "SplicingSerialNumberCmd{}";
    }
}
