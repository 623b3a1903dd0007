/*
 * Command that sends two values followed by two zeros; replies are ignored.
 */
package app.ble.command2;

import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

public class TwoValueCmd extends BaseCommand {

    public int firstValue = 0;
    public int secondValue = 0;

    @Override
    public byte getOpcode() {
        return -79;
    }

    @Override
    public void writeTo(PacketSink packetSink) {
        PacketBuffer buffer = (PacketBuffer) packetSink;
        buffer.out.write(firstValue);
        buffer.out.write(secondValue);
        // Two trailing zeros follow the two values, making four writes in total.
        buffer.out.write(0);
        buffer.out.write(0);
    }


    public TwoValueCmd(int firstValue, int secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {
    }
}
