package app.ble.command2;

import app.ble.command2.packet.PacketStream;

public class GetStatusStringCmd extends BaseCommand {
    public String statusText = "";

    @Override
    public byte getOpcode() {
        return (byte) 11;
    }

    @Override
    public void writeTo(PacketStream.Writer stream) {
        PacketStream.Buffer buffer = (PacketStream.Buffer) stream;
        buffer.out.write(0);
        buffer.out.write(0);
    }

    /**
     * Only a first byte of 0 with a second byte of 0 or 1 sets the text; otherwise the previous
     * text, initially empty, remains.
     */
    @Override
    public void parseResponse(byte[] payload) {
        byte b1 = payload[0];
        byte b2 = payload[1];
        if (b1 == (byte) 0) {
            switch (b2) {
                case (byte) 0:
                    this.statusText = "0";
                    return;
                case (byte) 1:
                    this.statusText = "1";
                    return;
                default:
                    return;
            }
        }
    }
}
