/*
 * Sends opcode -48 in one of two shapes and ignores replies. The three-argument constructor sets
 * type 1 and writes valueA, valueB and valueC. Otherwise it writes first, progress, second and
 * third, one byte each.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;
import app.scene.listeners2.SceneSeekBarFragment;

public class ProgressCmd extends BaseCommand {

    public int first = 0;
    /**
     * Copies SceneSeekBarFragment.sProgress when the object is created; later changes to it are
     * not seen unless the field is reassigned.
     */
    public int progress = SceneSeekBarFragment.sProgress;
    public int second = 0;
    public int third = 0;

    public int type = 0;
    public int valueA = 0;
    public int valueB = 0;
    public int valueC = 0;

    public ProgressCmd() {
    }

    public ProgressCmd(int valueA, int valueB, int valueC) {
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        type = 1;
    }

    @Override
    public byte getOpcode() {
        return -48;
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {

    }

    @Override
    public void writeTo(BasePacket.PacketSink sink) {
        BasePacket.PacketBuffer writer = (BasePacket.PacketBuffer) sink;
        if (type == 1) {
            writer.out.write(valueA);

            writer.out.write(valueB);

            writer.out.write(valueC);
        } else {
            writer.out.write(first);

            writer.out.write(progress);

            writer.out.write(second);

            writer.out.write(third);
        }
    }
}
