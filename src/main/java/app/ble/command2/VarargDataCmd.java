/*
 * Command with flag byte -69 and opcode 1. FramedCommand therefore gives it the bare frame: the
 * flag byte followed directly by the data bytes.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;
import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

public class VarargDataCmd extends BaseCommand {
    public int[] data;

    public VarargDataCmd(int... data) {
        // The varargs array is kept by reference, so an explicitly passed array that changes later
        // changes the payload.
        this.data = data;
    }

    @Override
    public byte getFlagByte() {
        return (byte) -69;
    }

    @Override
    public byte getOpcode() {
        return (byte) 1;
    }

    @Override
    public void writeTo(PacketSink sink) {
        for (int i : this.data) {
            ((PacketBuffer) sink).out.write(i);
        }
    }

    @Override
    public void parseResponse(byte[] payload) {
    }
}
