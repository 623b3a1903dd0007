package app.ble.command2;

import app.ble.command2.packet.PacketStream;
import app.common.util.text.LogUtils;

public class MtuTestCmd extends BaseCommand {
    public static int checksum;

    @Override
    public byte getOpcode() {
        return (byte) -90;
    }

    @Override
    public void writeTo(PacketStream.Writer sink) {
        // Payload is 0, 1, 2, … up to MtuNegotiator.mtuPayload bytes, read at write time.
        for (int i = 0; i < MtuNegotiator.mtuPayload; i++) {
            ((PacketStream.Buffer) sink).out.write(i);
        }
    }

    @Override
    public void parseResponse(byte[] payload) {
        // Static, so every instance shares it and the last response wins.
        checksum = payload[0] & 255;
        LogUtils.logAppended(LogUtils.builder("checksum_closed:"), checksum, "mtu_test");
    }
}
