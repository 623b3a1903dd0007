/*
 * Power mode query under opcode 11 that sends a single zero byte. It maps the second response byte
 * to a PowerMode, and powerMode stays SAVING until a response says otherwise.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;
import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;
import app.util.LogUtils;

public class GetPowerModeCmd extends BaseCommand {
    public PowerMode powerMode = PowerMode.SAVING;

    @Override
    public void writeTo(PacketSink stream) {
        ((PacketBuffer) stream).out.write(0);
    }

    @Override
    public byte getOpcode() {
        return (byte) 11;
    }

    @Override
    public void parseResponse(byte[] payload) {
        // Needs at least two bytes. Values other than 0 and 1 leave powerMode unchanged, so a 2
        // keeps whatever was last set.
        switch (payload[1] & 255) {
            case 0:
                this.powerMode = PowerMode.SAVING;
                return;
            case 1:
                this.powerMode = PowerMode.POWER;
                return;
            default:
                return;
        }
    }

    @Override
    public String toString() {
        return LogUtils.builder("GetPowerModeCmd{powerMode=").append(this.powerMode).append("}").toString();
    }
}
