/*
 * Test command under opcode (byte) -90 that fills its payload with counting bytes. It records the
 * first response byte in a static field.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;
import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;
import app.util.LogUtils;

public class MtuTestCmd extends BaseCommand {
    /**
     * Static, so every instance shares it, and the latest response from any instance overwrites
     * it.
     */
    public static int checksum;

    @Override
    public byte getOpcode() {
        return (byte) -90;
    }

    @Override
    public void writeTo(PacketSink sink) {
        // Payload is 0, 1, 2, … up to MtuNegotiator.MTU_PAYLOAD bytes, read at write time.
        for (int i = 0; i < MtuNegotiator.MTU_PAYLOAD; i++) {
            ((PacketBuffer) sink).out.write(i);
        }
    }

    @Override
    public void parseResponse(byte[] payload) {
        // Read as unsigned, so 0xFF is stored as 255. An empty payload throws here.
        checksum = payload[0] & 255;
        LogUtils.logAppended(LogUtils.builder("checksum_closed:"), checksum, "mtu_test");
    }
}
