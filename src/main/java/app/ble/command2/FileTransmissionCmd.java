/*
 * Streams a raw chunk under opcode 0x33, overriding the flag byte with 0xBB, and records the
 * device's one-byte status reply as 0..255.
 */
package app.ble.command2;

import android.util.Log;

import app.ble.packet.BasePacket;

public class FileTransmissionCmd extends BaseCommand{

    public FileTransmissionCmd() {
        data = data;
        length = length;
    }

    public FileTransmissionCmd(int inLength, byte[] inData) {
        this.data = inData;
        this.length = inLength;
    }

    public  int status = 0;

    public byte[] data;

    public int length;

    @Override
    public byte getFlagByte() {
        return (byte) 0xbb;
    }

    @Override
    public byte getOpcode() {
        return 0x33;
    }

    @Override
    public void writeTo(BasePacket.PacketSink output) {
        // Sends the first length bytes of data as given, so length must not exceed data.length;
        // any bytes past length are not sent.
        for (int i = 0; i < length; i++) {
            byte daA = data[i];
            ((BasePacket.PacketBuffer) output).writeByte(daA);
        }
    }

    @Override
    public void parseResponse(byte[] response) {
        Log.d("图库","File_data_transmission_B");
        status = response[0] & 0xFF;
    }
}
