/*
 * Command whose whole payload is the value field, written to the buffer's out; its reply carries
 * nothing that it reads.
 */
package app.ble.command2;

import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

public class BreathModeCmd extends BaseCommand {

    public int value;

    @Override
    public byte getOpcode() {
        return -36;
    }

    @Override
    public void writeTo(PacketSink packetSink) {
        ((PacketBuffer) packetSink).out.write(value);
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {
    }
}
