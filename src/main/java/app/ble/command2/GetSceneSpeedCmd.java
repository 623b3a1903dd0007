package app.ble.command2;

import app.ble.command2.packet.PacketStream;

public class GetSceneSpeedCmd extends BaseCommand {
    public int speed = 100;

    @Override
    public byte getOpcode() {
        return (byte) 12;
    }

    @Override
    public void writeTo(PacketStream.Writer stream) {
    }

    @Override
    public void parseResponse(byte[] payload) {
        Object[] objArr = new Object[]{e.b.a.a.c_2.a(payload)};
        m.a.a.d.c("GetSceneModeSpeedCmd payload=%s", objArr);
        // Reads the first byte as unsigned, 0 to 255; an empty payload throws.
        this.speed = payload[0] & 255;
    }
}
