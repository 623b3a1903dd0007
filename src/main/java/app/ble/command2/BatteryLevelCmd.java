package app.ble.command2;

import app.ble.packet.BasePacket;
import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

/**
 * Battery query: it sends an empty payload under opcode 9 and turns the third response byte into a
 * percentage string limited to 0 through 100.
 */
public class BatteryLevelCmd extends BaseCommand {
    public String batteryText;

    public BatteryLevelCmd() {
        this.batteryText = "";
    }

    @Override
    public byte getOpcode() {
        return (byte) 9;
    }

    @Override
    public void writeTo(PacketSink stream) {
    }

    @Override
    public void parseResponse(byte[] payload) {
        // The payload needs at least three bytes. The byte is signed, so a raw 150 reads as -106
        // and becomes "0%", while 100 passes through as "100%".
        byte level = payload[2];
        if (level < (byte) 0) {
            this.batteryText = "0%";
        } else if (level > 100) {
            this.batteryText = "100%";
        } else {
            this.batteryText = ((int) level) + "%";
        }
    }
}
