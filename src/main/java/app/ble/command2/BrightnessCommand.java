package app.ble.command2;

import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

public class BrightnessCommand extends BaseCommand {

    public final int brightness;

    public BrightnessCommand(int brightness) {
        this.brightness = brightness;
    }


    @Override
    public byte getOpcode() {
        return 18;
    }

    /**
     * The payload is the single brightness value after opcode 18.
     */
    @Override
    public void writeTo(PacketSink packetSink) {
        ((PacketBuffer) packetSink).stream.write(this.brightness);
    }

    /**
     * The reply is only logged as hex; nothing is stored.
     */
    @Override
    public void parseResponse(byte[] cmdPayload) {
        String strHex = e.b.a.a.c_2.a(cmdPayload);
        m.a.a.d.a("SetDiySceneBrightnessCmd payload=0x%s", new Object[]{strHex});
    }
}
