/*
 * Power mode setter built on BaseDiyCommand under opcode 11. The payload is a leading 1 followed
 * by the mode byte.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;
import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

public class SetPowerModeCmd extends BaseDiyCommand {
    public final PowerMode powerMode;

    public SetPowerModeCmd(PowerMode powerMode) {
        this.powerMode = powerMode;
    }

    @Override
    public byte getOpcode() {
        return (byte) 11;
    }

    @Override
    public void writeTo(PacketSink sink) {
        ((PacketBuffer) sink).out.write(1);
        // A null powerMode throws NullPointerException here. An ordinal other than 0 or 1 leaves
        // only the leading 1 in the payload.
        int ordinal = this.powerMode.ordinal();
        if (ordinal == 0) {
            ((PacketBuffer) sink).out.write(0);
        } else if (ordinal == 1) {
            ((PacketBuffer) sink).out.write(1);
        }
    }
}
