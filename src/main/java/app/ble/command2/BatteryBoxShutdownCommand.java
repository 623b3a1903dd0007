/*
 * Command for opcode 0x13 whose payload is the single byte 0x00. Its reply is only logged, never
 * decoded.
 */
package app.ble.command2;

import android.util.Log;

import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

public class BatteryBoxShutdownCommand extends BaseCommand {

    /**
     * The sink is cast to PacketBuffer, so any other PacketSink makes this throw
     * ClassCastException.
     */
    @Override
    public void writeTo(PacketSink writer) {
        ((PacketBuffer) writer).out.write(0x00);
    }

    @Override
    public byte getOpcode() {
        return (byte) 0x13;
    }

    @Override
    public void parseResponse(byte[] response) {
        Log.d("BatteryBoxShutdownCmd", "BatteryBoxShutdownCmd{}");
    }

    @Override
    public String toString() {
        return "BatteryBoxShutdownCmd{}";
    }
}
