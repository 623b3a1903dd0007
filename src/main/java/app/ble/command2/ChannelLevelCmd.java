/*
 * Builds the payload for opcode 0xB0 in one of two layouts, chosen by enabled2: a green/red pair,
 * or a single 16-bit level. Each layout is followed by the channel. The reply is ignored.
 */
package app.ble.command2;

import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;
import app.mural.MuralUtils;

public class ChannelLevelCmd extends BaseCommand {

    public int channel = 0;
    public int value = 0;
    public int red;
    public int green;
    public int enabled2 = 0;


    public ChannelLevelCmd(int value, int channel) {
        this.value = value;
        this.channel = channel;
    }

    /**
     * enabled is stored in enabled2. Only 1 selects the colour layout; any other value falls back
     * to the level layout, with value still 0.
     */
    public ChannelLevelCmd(int red, int green, int channel, int enabled) {
        this.red = red;
        this.green = green;
        this.channel = channel;
        this.enabled2 = enabled;
    }


    @Override
    public byte getOpcode() {
        return (byte) 0xB0;
    }

       @Override
    public void writeTo(PacketSink out) {

        // The colour layout writes green before red, then the channel and the flag byte 1.
        if(enabled2 == 1)
        {
            PacketBuffer buf = (PacketBuffer) out;
            buf.out.write(green);
            buf.out.write(red);
            buf.out.write(channel);
            buf.out.write(enabled2);
        }
       else
        {
            PacketBuffer buf = (PacketBuffer) out;
            // The level layout writes the two bytes from MuralUtils.shortToBytes(value), then the
            // channel, then a 0 where the flag would sit.
            buf.writeBytes(MuralUtils.shortToBytes(value));
            buf.out.write(channel);
            buf.out.write(0);
        }


    }
    @Override
    public void parseResponse(byte[] cmdPayload)
    {


    }
}
