/*
 * Opcode 12 command that writes its value as the only payload byte.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;
import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

public class SingleByteCmd extends BaseDiyCommand {
    public final int value;

    public SingleByteCmd(int value) {
        this.value = value;
    }

    /**
     * Returning -1 makes FramedCommand use -1 as its length instead of the opcode-derived 12.
     */
    @Override
    public Integer getOptionalValue() {
        return Integer.valueOf(-1);
    }

    @Override
    public byte getOpcode() {
        return (byte) 12;
    }

    @Override
    public void writeTo(PacketSink sink) {
        ((PacketBuffer) sink).out.write(this.value);
    }
}
