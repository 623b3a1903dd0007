/*
 * Reads or writes a current limit with opcode 20. Mode 1 sends the limit as two big-endian bytes,
 * and any other mode sends an empty payload. parseResponse decodes the reply back into limitValue.
 */
package app.ble.command2;

import android.util.Log;
import app.ble.packet.BasePacket;
import app.mural.MuralUtils;

public class CurrentLimitCmd extends BaseCommand {

    public int mode;//0:读 1:写
    public int limitValue;

    public int limitHigh;
    public int limitLow;

    public CurrentLimitCmd(int mode, int limitValue) {
        this.mode = mode;
        this.limitValue = limitValue;
        // Split once at construction; 300 (0x012C) gives limitHigh 1 and limitLow 44.
        limitHigh = (limitValue >> 8) & 0xFF;
        limitLow = limitValue & 0xFF;
    }

    @Override
    public byte getOpcode() {
        return 20;
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {
        // Only limitValue is refreshed; limitHigh and limitLow keep their constructor values.
        limitValue = MuralUtils.bytesToShort(cmdPayload);
        Log.e("限流值", "Value:" + limitValue);
    }

    @Override
    public void writeTo(BasePacket.PacketSink sink) {
        if(mode == 1) {
            BasePacket.PacketBuffer writer = (BasePacket.PacketBuffer) sink;
            writer.out.write(limitHigh);
            writer.out.write(limitLow);
        }
    }
}
