/*
 * Command whose payload is a private copy of an int array, written one element per write call
 * under opcode (byte) 182, which Java stores as -74. Any response is ignored.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;
import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

public class ArrayDataCmd extends BaseCommand {
    public int[] data;

    /**
     * Copies element by element, so later changes to the caller's array do not change the payload.
     * A null argument throws NullPointerException.
     */
    public ArrayDataCmd(int[] data) {
        this.data = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            this.data[i] = data[i];
        }
    }

    @Override
    public byte getOpcode() {
        return (byte) 182;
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
