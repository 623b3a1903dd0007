/*
 * Query under opcode 11 that sends two zero bytes. It sets statusText to "0" or "1" only when the
 * reply starts with 0 and the second byte is 0 or 1.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;
import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

public class GetStatusStringCmd extends BaseCommand {
    public String statusText = "";

    @Override
    public byte getOpcode() {
        return (byte) 11;
    }

    @Override
    public void writeTo(PacketSink stream) {
        PacketBuffer buffer = (PacketBuffer) stream;
        buffer.out.write(0);
        buffer.out.write(0);
    }

    @Override
    public void parseResponse(byte[] payload) {
        byte firstByte = payload[0];
        byte secondByte = payload[1];
        // Any other reply keeps the previous text, which is "" at first. For example, 00 01 gives
        // "1", while 01 00 changes nothing. The payload needs two bytes.
        if (firstByte == (byte) 0) {
            switch (secondByte) {
                case (byte) 0:
                    this.statusText = "0";
                    return;
                case (byte) 1:
                    this.statusText = "1";
                    return;
                default:
                    return;
            }
        }
    }
}
