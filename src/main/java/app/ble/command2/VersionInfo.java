/*
 * Version query with an empty payload. The reply's first byte becomes majorVersion and the second
 * becomes minorVersion, both as decimal strings.
 */
package app.ble.command2;

import app.ble.packet.BasePacket.PacketSink;

public class VersionInfo extends BaseCommand {

    public String minorVersion = "";
    public String majorVersion = "";

    @Override
    public byte getOpcode() {
        return 10;
    }

    @Override
    public void writeTo(PacketSink packetSink) {
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {
        // Bytes are not masked, so a value above 127 reads as negative; for example, 0xC8 gives
        // -56.
        int majorint = cmdPayload[0];
        int minorint = cmdPayload[1];
        String minor = String.valueOf(minorint);
        String major = String.valueOf(majorint);

        this.minorVersion = minor;
        this.majorVersion = major;
    }
}
