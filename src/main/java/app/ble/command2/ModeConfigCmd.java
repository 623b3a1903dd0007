/*
 * Writes a mode configuration under opcode 0xD3. Four fixed bytes (type, progress, level,
 * brightness) come first, then one extra value for mode 1, three for mode 2, and none for any
 * other mode, including the default 0. Replies are ignored.
 */
package app.ble.command2;

import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;
import app.scene.listeners2.SceneSeekBarFragment;

public class ModeConfigCmd extends BaseCommand {

    public int mode = 0;
    public int type = 0;
    /**
     * Copied from SceneSeekBarFragment.sProgress when the object is built, so later changes to
     * that static field are not picked up.
     */
    public int progress = SceneSeekBarFragment.sProgress;
    public int level = 0;
    public int brightness = 254;
    public int value1 = 0;
    public int value2 = 0;
    public int value3 = 0;
    public int value4 = 0;


    public ModeConfigCmd() {

    }


    @Override
    public byte getOpcode() {
        return (byte) 0xD3;
    }

    @Override
    public void writeTo(PacketSink out) {
        PacketBuffer buf = (PacketBuffer) out;
        buf.out.write(type);
        buf.out.write(progress);
        buf.out.write(level);
        buf.out.write(brightness);

        // mode 1 sends one extra value, mode 2 sends three
        if (mode == 1)
        {
            buf.out.write(value1);

        }
        else if (mode == 2)
        {
            buf.out.write(value2);
            buf.out.write(value3);
            buf.out.write(value4);

        }

    }

    @Override
    public void parseResponse(byte[] cmdPayload) {

    }
}
