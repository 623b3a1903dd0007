/*
 * Sends opcode -75 with two 16-bit values followed by one converted byte per colour; replies are
 * ignored.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;
import app.diy.text.DiyTextConfig;
import app.mural.MuralUtils;

public class ColorListCmd extends BaseCommand {
    public int[] values;
    public int firstValue = 0;
    public int secondValue = 0;

    /**
     * Arguments land crosswise: the parameter named secondValue goes into firstValue and is
     * written first, so ColorListCmd(5, 9, c) writes 5 and then 9.
     */
    public ColorListCmd(int secondValue, int firstValue, int[] values) {
        this.firstValue = secondValue;
        this.secondValue = firstValue;
        // The colour array is copied, so later edits by the caller don't change the payload; a
        // null array throws NullPointerException here.
        this.values = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            this.values[i] = values[i];
        }
    }

    @Override
    public byte getOpcode() {
        return -75;
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {

    }

    @Override
    public void writeTo(BasePacket.PacketSink sink) {
        byte[] valueBytes = MuralUtils.shortToBytes(firstValue);
        BasePacket.PacketBuffer writer = (BasePacket.PacketBuffer) sink;
        writer.writeBytes(valueBytes);
        byte[] value2Bytes = MuralUtils.shortToBytes(secondValue);
        writer.writeBytes(value2Bytes);

        for (int i = 0; i < values.length; i++) {
            // Each colour int goes through DiyTextConfig.colorToDeviceValue, and only the low byte
            // of the result is written.
            int deviceValue = DiyTextConfig.colorToDeviceValue(values[i]);
            writer.out.write(deviceValue);
        }
    }
}
