/*
 * Reads or sets a brightness value under opcode 0xAF; the value -1 means no payload, so a command
 * built with no argument sends an empty body.
 */
package app.ble.command2;

import android.util.Log;

import app.ble.packet.BasePacket;

public class BrightnessCmd extends BaseCommand {
    public BrightnessCmd() {}
    public BrightnessCmd(int value) {
        this.value = value;
    }

    public int value = -1;

    @Override
    public byte getOpcode() {
        return (byte)0xaf;//AFH
    }

    public boolean enabled5 = true;

    @Override
    public void writeTo(BasePacket.PacketSink output) {
        if(value != -1){
            ((BasePacket.PacketBuffer)output).out.write(value);
        }
    }

    @Override
    public void parseResponse(byte[] response) {

        // Bytes are signed here, so a reply byte of 0xC8 gives -56, not 200.
        value = response[0];
        Log.d("亮度增益", "this.state:" + value);
    }
}
