/*
 * Sends one brightness byte, written as given, under opcode 0x0A as a DIY command. It carries no
 * optional value and returns -1 for it.
 */
package app.ble.command2;

import app.ble.packet.BasePacket.PacketSink;
import app.ble.packet.BasePacket.PacketBuffer;

public class DiyBrightnessCmd extends BaseDiyCommand {

    public final int value;

    public DiyBrightnessCmd(int value) {
        this.value = value;
    }

    @Override
    public byte getOpcode() {
        return 0x0A;
    }

    @Override
    public Integer getOptionalValue() {
        return -1;
    }

    @Override
    public void writeTo(PacketSink out) {
        PacketBuffer buf = (PacketBuffer) out;
        buf.out.write(value);
    }
}
