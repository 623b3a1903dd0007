/*
 * Issues opcode 0xCF with an empty payload, or with one param byte when built with a param, and
 * sets restored to 1 on any reply.
 */
package app.ble.command2;

import android.util.Log;

import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

public class RestoreFactoryCmd extends BaseCommand {

    public int mode = 0;
    public int param = 0;

    public int restored = 0;

    public RestoreFactoryCmd() {
    }

    public RestoreFactoryCmd(int param) {
        this.mode = 1;
        this.param = param;
    }


    @Override
    public byte getOpcode() {
        return (byte) 0xCF;
    }

    @Override
    public void writeTo(PacketSink out) {

        // mode becomes 1 only through the param constructor; the default stays 0 and sends
        // nothing.
        if (mode == 1) {
            PacketBuffer buf = (PacketBuffer) out;
            buf.out.write(param);
        }
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {
        // Set whatever the payload's length or content, including an empty reply.
        restored = 1;
        Log.d("恢复出厂设置", "cmdPayload.length:" + cmdPayload.length);
    }
}
