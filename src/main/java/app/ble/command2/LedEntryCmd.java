/*
 * LED entry command under opcode (byte) -37. It writes the mode byte, then a position and two
 * values for each of count entries, starting at startIndex. The fields are assigned directly,
 * since no constructor sets them.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;
import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

public class LedEntryCmd extends BaseCommand {
    public int[][] entries;
    public int mode;
    public int count;
    public int startIndex;

    @Override
    public void writeTo(PacketSink sink) {
        ((PacketBuffer) sink).out.write(this.mode);
        // count must not exceed entries.length, and each row needs at least two elements.
        // Otherwise indexing throws.
        for (int i = 0; i < this.count; i++) {
            // Positions are capped at 40
            int pos = this.startIndex + i;
            // For example, startIndex 38 with count 4 writes positions 38, 39, 40 and 40.
            if (pos > 40) {
                pos = 40;
            }
            PacketBuffer buffer = (PacketBuffer) sink;
            buffer.out.write(pos);
            buffer.out.write(this.entries[i][0]);
            buffer.out.write(this.entries[i][1]);
        }
    }

    @Override
    public byte getOpcode() {
        return (byte) -37;
    }

    @Override
    public void parseResponse(byte[] payload) {
    }
}
