/*
 * Base packet type that gives each command an opcode, a payload writer, a fixed flag byte and an
 * optional value that is null unless a subclass overrides it.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;
import app.ble.packet.BasePacket.PacketSink;

public abstract class BaseDiyCommand extends BasePacket {

    /**
     * Sums the first length bytes as unsigned values and keeps the low eight bits. For example,
     * 0xFF plus 0x02 is 257, which gives 1. A null or empty array returns 0 without reading
     * length.
     */
    public static byte checksum(byte[] bytes, int length) {
        if (bytes != null && bytes.length != 0) {
            int sum = 0;
            for (int i = 0; i < length; i++) {
                sum += bytes[i] & 0xFF;
            }
            return (byte) (sum % 256);
        }
        return 0x00;
    }


    public abstract byte getOpcode();

    public abstract void writeTo(PacketSink packetSink);

    public byte getFlagByte() {
        return (byte) 0xAA;
    }

    public Integer getOptionalValue() {
        return null;
    }


}
