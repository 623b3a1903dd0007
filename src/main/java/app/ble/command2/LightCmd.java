/*
 * Sends opcode -44 and ignores replies. Mode 0 writes 0x15 followed by zeroA and zeroB; mode 1
 * writes channelA, channelB and channelC. Any other mode writes nothing.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;

public class LightCmd extends BaseCommand {
    public int mode = 0;
    public int channelA = 0;
    public int channelB = 0;
    public int channelC = 0;
    public int zeroA = 0;
    public int zeroB = 0;

    public LightCmd() {
    }

    @Override
    public byte getOpcode() {
        return -44;
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {

    }

    @Override
    public void writeTo(BasePacket.PacketSink sink) {
        // mode only selects the layout and is not itself written; each field keeps just its low
        // byte.
        if (mode == 0) {
            ((BasePacket.PacketBuffer) sink).out.write(0x15);
            BasePacket.PacketBuffer writer = (BasePacket.PacketBuffer) sink;
            writer.out.write(zeroA);
            writer.out.write(zeroB);
        } else if (mode == 1) {
            ((BasePacket.PacketBuffer) sink).out.write(channelA);
            BasePacket.PacketBuffer writer = (BasePacket.PacketBuffer) sink;
            writer.out.write(channelB);
            writer.out.write(channelC);
        }
    }
}
