/*
 * Paints a run of blocks, from startBlock to endBlock, in one RGB colour under opcode 0x0D. The
 * zone number is derived from blockType by MuralUtils.countDiyNumber for DIY_TYPE_1. When numbered
 * is set, getOptionalValue packs either the single block or the zone into a key.
 */
package app.ble.command2;

import android.graphics.Color;

import app.ble.debug.DiyType;
import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;
import app.mural.MuralUtils;
import timber.log.Timber;

public class DiyColorCmd extends BaseDiyCommand {

    public final boolean numbered;

    // 区域编号
    public final int number;
    public final int startBlock;
    public final int endBlock;

    public final int color;

    public DiyColorCmd(boolean numbered, int blockType, int startBlockNumber, int endBlockNumber, int color) {
        this.numbered = numbered;
        this.number = MuralUtils.countDiyNumber(blockType, DiyType.DIY_TYPE_1);
        this.startBlock = startBlockNumber;
        this.endBlock = endBlockNumber;
        this.color = color;
        // Logged only after every field is assigned, so toString shows the final values.
        Timber.d("SetDiy1ColorCmd key_value value=%s", new Object[]{this});
    }

    @Override
    public byte getOpcode() {
        return 0x0D;
    }

    @Override
    public Integer getOptionalValue() {
        int optionalValue;
        // Unnumbered commands carry no key and return -1.
        if (!numbered) {
            optionalValue = -1;
        } else if (startBlock == endBlock) {
            optionalValue = 0xd0f00 | startBlock;
        } else {
            optionalValue = 0xd0f00 | number;
        }
        return optionalValue;
    }

    @Override
    public void writeTo(PacketSink out) {
        PacketBuffer buf = (PacketBuffer) out;
        buf.out.write(number); // 区域编号
        buf.out.write(0x0f);
        buf.out.write(startBlock); // 起始编号
        buf.out.write(endBlock); // 结束编号
        // Color.red, green and blue each extract one 0 to 255 channel from the packed ARGB int;
        // alpha is not sent.
        buf.out.write(Color.red(color)); // R
        buf.out.write(Color.green(color)); // G
        buf.out.write(Color.blue(color)); // B
    }

    @Override
    public String toString() {
        return "SetDiy1ColorCmd{" +
                "number=" + number +
                ", startBlockNumber=" + startBlock +
                ", endBlockNumber=" + endBlock +
                ", color=" + Integer.toHexString(color) +
                "}";
    }
}
