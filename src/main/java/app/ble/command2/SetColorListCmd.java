/*
 * Sends opcode -71 and ignores replies. The payload is a type byte, first and second as 16-bit
 * values, then each colour converted by DiyTextConfig.colorToDeviceValue as one byte.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;
import app.diy.text.DiyTextConfig;
import app.mural.MuralUtils;

public class SetColorListCmd extends BaseCommand {
    public int type = 0;
    public int[] values;
    public int first = 0;
    public int second = 0;

    /**
     * Arguments are stored under matching names and written in order type, first, second.
     */
    public SetColorListCmd(int type, int first, int second, int[] values) {
        this.type = type;
        this.first = first;
        this.second = second;
        // Copies the colour array, so caller edits after construction have no effect; a null array
        // throws NullPointerException.
        this.values = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            this.values[i] = values[i];
        }
    }

    @Override
    public byte getOpcode() {
        return -71;
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {

    }

    @Override
    public void writeTo(BasePacket.PacketSink sink) {
        ((BasePacket.PacketBuffer) sink).out.write(type);

        byte[] valueBytes = MuralUtils.shortToBytes(first);
        BasePacket.PacketBuffer writer = (BasePacket.PacketBuffer) sink;
        writer.writeBytes(valueBytes);
        byte[] value2Bytes = MuralUtils.shortToBytes(second);
        writer.writeBytes(value2Bytes);

        for (int i = 0; i < values.length; i++) {
            // Only the low byte of each converted colour reaches the payload.
            int deviceValue = DiyTextConfig.colorToDeviceValue(values[i]);
            writer.out.write(deviceValue);
        }
    }
}
