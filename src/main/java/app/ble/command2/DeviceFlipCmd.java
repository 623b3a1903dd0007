/*
 * Sets or reads an orientation flag under opcode 0xE0, which is -32 as a byte. The payload is 0
 * for standard and 1 otherwise, and the first byte of the reply sets standard again.
 */
package app.ble.command2;

import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

public class DeviceFlipCmd extends BaseCommand {

    public boolean standard = true;
    public boolean disabled = false;

    public DeviceFlipCmd() {
    }

    @Override
    public byte getOpcode() {
        return -32;
    }

    @Override
    public void writeTo(PacketSink out) {
        // With disabled set, the payload is empty.
        if (!disabled) {
            PacketBuffer buf = (PacketBuffer) out;
            buf.out.write(standard ? 0 : 1);
        }
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {
        // Only 0 means standard; any other byte gives false. An empty reply throws
        // ArrayIndexOutOfBoundsException.
        standard = (cmdPayload[0] & 0xFF) == 0;
    }

    @Override
    public String toString() {
        return "DeviceFlipCmd{standard=" + standard + "}";
    }
}
