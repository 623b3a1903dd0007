/*
 * Sends each entry of values in order as one write under opcode 0xBA, with no count prefix, so the
 * receiver must know how many to expect; replies are ignored.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;

public class IntArrayCmd extends BaseCommand{
    @Override
    public byte getOpcode() {
        return (byte)0xba; //BAH
    }

    public int[] values;

    public IntArrayCmd(int[] inValues) {
        values = inValues;
    }

    @Override
    public void writeTo(BasePacket.PacketSink output) {
        for(int i = 0; i < values.length; i++){
            ((BasePacket.PacketBuffer)output).out.write(values[i]);
        }
    }

    @Override
    public void parseResponse(byte[] response) {

    }
}
