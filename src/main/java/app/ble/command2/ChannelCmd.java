/*
 * Builds the payload for opcode -47 and ignores replies. The payload is value as two bytes from
 * MuralUtils.shortToBytes, then channel as one byte, or as three bytes from high to low when
 * withExtra is set.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;
import app.mural.MuralUtils;

public class ChannelCmd extends BaseCommand {
    public int value = 0;
    public int channel = 0;
    public boolean withExtra = false;//为true时channel按三字节写入

    public ChannelCmd() {
    }

    @Override
    public byte getOpcode() {
        return -47;
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {

    }

    @Override
    public void writeTo(BasePacket.PacketSink sink) {
        BasePacket.PacketBuffer writer;
        if (withExtra) {
            byte[] valueBytes = MuralUtils.shortToBytes(value);
            writer = (BasePacket.PacketBuffer) sink;
            writer.writeBytes(valueBytes);
            // Three-byte form, highest byte first; channel 0x012345 writes 0x01, 0x23, 0x45.
            writer.out.write((channel & 0xFF0000) >> 16);
            writer.out.write((channel & 0xFF00) >> 8);
            writer.out.write(channel & 0xFF);
        } else {
            byte[] valueBytes = MuralUtils.shortToBytes(value);
            writer = (BasePacket.PacketBuffer) sink;
            writer.writeBytes(valueBytes);
            // OutputStream.write(int) keeps only the low eight bits, so channel 0x1FF sends 0xFF.
            writer.out.write(channel);
        }
    }
}
