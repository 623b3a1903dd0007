/*
 * Opcode 17 command that writes its flag as 1 or 0. Its optional value is -1, so FramedCommand
 * gets a length of -1.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;
import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

public class ToggleFlagCmd extends BaseCommand {
    public boolean flag;

    public ToggleFlagCmd(boolean flag) {
        this.flag = flag;
    }

    @Override
    public Integer getOptionalValue() {
        return Integer.valueOf(-1);
    }

    @Override
    public byte getOpcode() {
        return (byte) 17;
    }

    @Override
    public void writeTo(PacketSink sink) {
        ((PacketBuffer) sink).out.write(this.flag ? 1 : 0);
    }

    @Override
    public void parseResponse(byte[] payload) {
        // The reply content is ignored and each response inverts the flag. Created with true, it
        // sends 1 and reads false after one response, then true after a second.
        this.flag = !this.flag;
    }
}
