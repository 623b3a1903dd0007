package app.ble.command2;

import app.ble.command2.packet.PacketStream;

public class LedEntryCmd extends BaseCommand {
    public int[][] entries;
    public int mode;
    public int count;
    public int startIndex;

    /**
     * Writes the mode, then count triples; entries needs at least count rows with two values each.
     */
    @Override
    public void writeTo(PacketStream.Writer sink) {
        ((PacketStream.Buffer) sink).out.write(this.mode);
        for (int i = 0; i < this.count; i++) {
            // Positions are capped at 40
            int pos = this.startIndex + i;
            // Example: startIndex 38 with count 5 gives positions 38, 39, 40, 40, 40.
            if (pos > 40) {
                pos = 40;
            }
            PacketStream.Buffer buffer = (PacketStream.Buffer) sink;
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
    public void parseResponse(byte[] p0) {
    }
}
