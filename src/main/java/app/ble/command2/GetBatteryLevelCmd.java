/*
 * Battery query with an empty payload. The reply's first two bytes give a version string and the
 * third gives the battery level.
 */
package app.ble.command2;

import app.ble.packet.BasePacket.PacketSink;

public class GetBatteryLevelCmd extends BaseCommand {
    public int batteryLevel = 0;
    public String version = "3.0";

    public GetBatteryLevelCmd() {
    }

    @Override
    public byte getOpcode() {
        return 9;
    }

    @Override
    public void writeTo(PacketSink packetSink) {
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {
        // Bytes are read unsigned. For example, 3, 1 and 87 give version 3.1 and level 87. A
        // payload under three bytes throws before either field changes.
        String ve = (cmdPayload[0] & 0xFF) + "." + (cmdPayload[1] & 0xFF);

        int val = cmdPayload[2] & 0xFF;

        this.version = ve;
        this.batteryLevel = val;
    }

    @Override
    public String toString() {
        return "GetBatteryLevelCmd{" +
                "batteryLevel=" + batteryLevel +
                '}';
    }
}
