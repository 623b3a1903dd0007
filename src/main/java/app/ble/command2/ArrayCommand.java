/*
 * Decodes a reply of ten 16-bit values for opcode 0x17 into values, and sends no payload. The
 * index, value and buffer2 fields are reused as scratch on every parse.
 */
package app.ble.command2;

import app.ble.packet.BasePacket.PacketSink;
import app.mural.MuralUtils;

public class ArrayCommand extends BaseCommand {

    public int value;
    public int index;
    public int[] values = new int[10];
    public byte[] buffer2 = new byte[2]; //缓存局部变量

    @Override
    public byte getOpcode() {
        return (byte) 0x17;
    }

    @Override
    public void writeTo(PacketSink writer) {

    }

    @Override
    public void parseResponse(byte[] response) {
        for (this.index = 0; this.index < 10; this.index++) {

            // The two bytes are swapped into buffer2, so reply bytes 0x01, 0x02 become {0x02,
            // 0x01}. The reply must be at least 20 bytes long.
            this.buffer2[1] = response[this.index * 2];
            this.buffer2[0] = response[this.index * 2 + 1];
            this.value = MuralUtils.bytesToShort(this.buffer2);
            this.values[this.index] = this.value;
        }
    }
}
