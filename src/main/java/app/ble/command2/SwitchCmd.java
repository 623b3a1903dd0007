/*
 * On/off command under opcode 2. It writes 1 or 0 from the immutable enabled field and ignores any
 * response.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;
import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

public class SwitchCmd extends BaseCommand {
    public final boolean enabled;

    public SwitchCmd(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public byte getOpcode() {
        return (byte) 2;
    }

    @Override
    public void parseResponse(byte[] payload) {
    }

    @Override
    public void writeTo(PacketSink stream) {
        ((PacketBuffer) stream).out.write(this.enabled ? 1 : 0);
    }
}
