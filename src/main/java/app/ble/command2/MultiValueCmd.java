/*
 * Sends the opcode -38 payload: a mode byte, then for each id a 16-bit id from shortToBytes
 * followed by its value. The value is one byte, or three bytes from high to low when withRgb is
 * set. ids and values are parallel arrays, and values must be at least as long as ids.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;
import app.mural.MuralUtils;

public class MultiValueCmd extends BaseCommand {
    public MultiValueCmd() {
    }

    public int mode = 0;
    public int[] ids;
    public int[] values;

    public boolean withRgb = false;



    @Override
    public byte getOpcode() {
        return -38;
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {

    }

    @Override
    public void writeTo(BasePacket.PacketSink sink) {
        BasePacket.PacketBuffer writer = (BasePacket.PacketBuffer) sink;
        writer.out.write(mode);
        if(withRgb) {
            for (int i = 0; i < ids.length; i++) {
                byte[] idBytes = MuralUtils.shortToBytes(ids[i]);
                writer.writeBytes(idBytes);

                // The three-byte form splits 0x00FF8040 into 0xFF, 0x80, 0x40; the top byte is
                // dropped.
                int a = values[i] & 0xFF0000;
                writer.out.write((a & 0xFF0000) >> 16);

                int b = values[i] & 0xFF00;
                writer.out.write((b & 0xFF00) >> 8);

                int c = values[i] & 0xFF;
                writer.out.write(c);
            }
        }else{
            for (int i = 0; i < ids.length; i++) {
                byte[] idBytes = MuralUtils.shortToBytes(ids[i]);
                writer.writeBytes(idBytes);
                // The one-byte form keeps only the low eight bits of each value.
                writer.out.write(values[i]);
            }
        }
    }
}
