/*
 * Sends the color command for opcode 0xD6 and ignores replies. It writes color as a single write,
 * or in extended mode as separate red, green and blue bytes taken from a packed int.
 */
package app.ble.command2;

import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

// CCT COLOR 0xD6
public class LightColorCommand extends BaseCommand {
    public int color = 0xFE;
    public boolean extended = false;

    public LightColorCommand() {
    }

    public LightColorCommand(boolean extended) {
        this.extended = extended;
    }

    @Override
    public byte getOpcode() {
        return (byte) 0xD6;
    }

    @Override
    public void writeTo(PacketSink writer) {
        if (this.extended) {
            // For color 0x123456 this yields red 0x12, green 0x34 and blue 0x56, and the top byte
            // is dropped. The default 0xFE becomes 0, 0, 0xFE.
            int red = (this.color & 0x00FF0000) >> 16;
            int green = (this.color & 0x0000FF00) >> 8;
            int blue = this.color & 0x000000FF;
            ((PacketBuffer) writer).out.write(red);
            ((PacketBuffer) writer).out.write(green);
            ((PacketBuffer) writer).out.write(blue);
        } else {
            ((PacketBuffer) writer).out.write(this.color);
        }
    }

    @Override
    public void parseResponse(byte[] response) {

    }
}
