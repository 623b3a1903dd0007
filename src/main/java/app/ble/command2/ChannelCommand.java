/*
 * Builds the channel-control command for opcode 0xB8. It sends six header fields followed by one
 * write per entry of values, and it reads nothing back from the reply.
 */
package app.ble.command2;

import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

/**
 * 通道控制 0xB8
 */
public class ChannelCommand extends BaseCommand {
    public int type = 0;
    public int channel = 0;
    public int min = 0;
    public int max = 100;
    public int delay = 0;
    public int step = 0;
    public int[] values;

    public ChannelCommand(int type, int channel, int min, int max, int delay, int step, int[] values) {
        this.type = type;
        this.channel = channel;
        this.min = min;
        this.max = max;
        this.delay = delay;
        this.step = step;
        this.values = values;
    }

    @Override
    public byte getOpcode() {
        return (byte) 0xB8;
    }

    @Override
    public void writeTo(PacketSink writer) {
        PacketBuffer buffer = (PacketBuffer) writer;
        // The header goes out in the order type, channel, min, max, delay, step, and this order is
        // the wire order of the payload.
        buffer.out.write(this.type);
        buffer.out.write(this.channel);
        buffer.out.write(this.min);
        buffer.out.write(this.max);
        buffer.out.write(this.delay);
        buffer.out.write(this.step);
        // values must not be null, because reading its length would throw NullPointerException. An
        // empty array sends only the six header fields.
        for (int x = 0; x < this.values.length; x++) {
            buffer.out.write(this.values[x]);
        }
    }

    @Override
    public void parseResponse(byte[] response) {

    }
}
