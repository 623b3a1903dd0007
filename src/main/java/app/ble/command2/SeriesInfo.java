/*
 * Query with an empty payload. The reply's first two bytes are stored unsigned, and firstByte
 * stays null until a reply is parsed.
 */
package app.ble.command2;

import app.ble.packet.BasePacket.PacketSink;

public class SeriesInfo extends BaseCommand {

    public Integer firstByte = null;

    public int secondByte = 0;

    @Override
    public byte getOpcode() {
        return 10;
    }

    @Override
    public void writeTo(PacketSink packetSink) {
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {
        // Both values are masked to the range 0 to 255. A one-byte payload sets firstByte and then
        // throws on the second read.
        this.firstByte = cmdPayload[0] & 0xFF;
        this.secondByte = cmdPayload[1] & 0xFF;
    }
}
