/*
 * Sends three colours for a type-2 DIY slot under opcode 14, preceded by the slot number and a
 * mode byte of 4 for flash or 5 otherwise.
 */
package app.ble.command2;

import android.graphics.Color;

import app.ble.debug.DiyType;
import app.ble.packet.BasePacket;
import app.mural.MuralUtils;

import java.util.List;

public class SetDiyColorCmd extends BaseDiyCommand {
    public final boolean flashMode;
    public final List<Integer> colors;
    public final int number;
    

    @Override
    public byte getOpcode() {
        return 14;
    }

    @Override
    public Integer getOptionalValue() {
        return -1;
    }

    public SetDiyColorCmd(boolean flashMode, int diyUid, List<Integer> colors) {
        this.flashMode = flashMode;
        this.number = MuralUtils.countDiyNumber(diyUid, DiyType.DIY_TYPE_2);
        // colors keeps the caller's list, so the black padding below is added to that same list,
        // which must accept additions.
        this.colors = colors;
        // pad to three colours with black
        if (colors.size() < 3) {
            int los = 3 - colors.size();
            for (int i = 0; i < los; i++) {
                this.colors.add(Integer.valueOf(Color.BLACK));
            }
        }
    }

    @Override
    public void writeTo(BasePacket.PacketSink output) {
        int number = this.number;
        BasePacket.PacketBuffer buffer = (BasePacket.PacketBuffer) output;
        // Eleven bytes go out: number, mode, then red, green and blue of colours 0 to 2; entries
        // past index 2 are not sent. Flash with only red 0xFFFF0000 gives number, 4, 255, 0, 0,
        // then six zeros.
        buffer.out.write(number);
        buffer.writeByte(this.flashMode ? (byte) 4 : 5);

        buffer.out.write(Color.red(this.colors.get(0).intValue()));
        buffer.out.write(Color.green(this.colors.get(0).intValue()));
        buffer.out.write(Color.blue(this.colors.get(0).intValue()));

        buffer.out.write(Color.red(this.colors.get(1).intValue()));
        buffer.out.write(Color.green(this.colors.get(1).intValue()));
        buffer.out.write(Color.blue(this.colors.get(1).intValue()));

        buffer.out.write(Color.red(this.colors.get(2).intValue()));
        buffer.out.write(Color.green(this.colors.get(2).intValue()));
        buffer.out.write(Color.blue(this.colors.get(2).intValue()));

    }
}
