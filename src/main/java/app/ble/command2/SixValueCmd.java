/*
 * Command that carries six int fields, written in order as its payload; replies are ignored.
 */
package app.ble.command2;

import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

public class SixValueCmd extends BaseCommand {

    public int valueOne = 0;
    public int valueTwo = 0;
    public int valueThree = 0;
    public int valueFour = 0;
    public int valueFive = 0;
    public int valueSix = 0;

    @Override
    public byte getOpcode() {
        return -77;
    }

    @Override
    public void writeTo(PacketSink packetSink) {
        // Written from valueOne to valueSix with nothing between them. The fields are public, so
        // changing them before sending changes the payload.
        PacketBuffer buffer = (PacketBuffer) packetSink;
        buffer.out.write(valueOne);
        buffer.out.write(valueTwo);

        buffer.out.write(valueThree);
        buffer.out.write(valueFour);
        buffer.out.write(valueFive);
        buffer.out.write(valueSix);

    }


    /**
     * Replaces the zero initializers, so every field holds its constructor argument.
     */
    public SixValueCmd(int valueOne, int valueTwo, int valueThree, int valueFour, int valueFive, int valueSix) {
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {
    }
}
