/*
 * Sends the first length bytes of data unchanged under opcode 0x31 with the inherited flag byte,
 * and keeps the first reply byte as an unsigned status from 0 to 255; length must not exceed
 * data.length.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;

public class RawDataCmd extends BaseCommand{

    public RawDataCmd(){
        data = data;
        length = length;
    }

    public RawDataCmd(int inLength, byte[] inData) {
        this.data = inData;
        this.length = inLength;
    }

    public int status = 0;

    public byte[] data;

    public int length;

    @Override
    public byte getOpcode() {
        return 0x31;
    }

    @Override
    public void writeTo(BasePacket.PacketSink output) {
        for (int i = 0; i < length; i++) {
            byte daA = data[i];
            ((BasePacket.PacketBuffer) output).writeByte(daA);
        }
    }

    @Override
    public void parseResponse(byte[] response) {
        status = response[0] & 0xFF;
    }
}
