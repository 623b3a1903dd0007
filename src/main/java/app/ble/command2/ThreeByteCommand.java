/*
 * Command for opcode 0x16 that reads three unsigned reply bytes into first, second and third. It
 * sends first only when mode is 1.
 */
package app.ble.command2;

import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

public class ThreeByteCommand extends BaseCommand {

    public int mode = 0; //模式标志
    public int first; //标志1 主动发送需添加
    public int second;
    public int third;

    public ThreeByteCommand() {
        this.mode = 0;

    }

    @Override
    public byte getOpcode() {
        return (byte) 0x16;
    }

    @Override
    public void writeTo(PacketSink writer) {
        if (this.mode == 1)
            ((PacketBuffer) writer).out.write(this.first);
    }

    @Override
    public void parseResponse(byte[] response) {
        // A reply shorter than three bytes throws ArrayIndexOutOfBoundsException. Masking keeps
        // each value in the range 0 to 255.
        this.first = response[0x00] & 0xFF;
        this.second = response[0x01] & 0xFF;
        this.third = response[0x02] & 0xFF;
    }
}
