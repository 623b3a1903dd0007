/*
 * Sends the mode command for opcode 0xD8 as five writes in the order type, arg1, arg2, arg3, arg4.
 * Replies are ignored.
 */
package app.ble.command2;

import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;
import app.scene.listeners2.SceneSeekBarFragment;

/**
 * 设置mode 0xD8
 */
public class ModeCommand extends BaseCommand {
    public int type = 0;
    public int arg1 = 0;
    public int arg2 = 0;
    public int arg3 = 0;
    /**
     * arg4 is copied from SceneSeekBarFragment.sProgress when the object is built. Later changes
     * to that static field do not reach a command that already exists.
     */
    public int arg4 = SceneSeekBarFragment.sProgress;

    public ModeCommand() {

    }

    @Override
    public byte getOpcode() {
        return (byte) 0xD8;
    }

    @Override
    public void writeTo(PacketSink writer) {
        PacketBuffer bufferWriter = (PacketBuffer) writer;
        bufferWriter.out.write(this.type);
        bufferWriter.out.write(this.arg1);
        bufferWriter.out.write(this.arg2);
        bufferWriter.out.write(this.arg3);
        bufferWriter.out.write(this.arg4);
    }

    @Override
    public void parseResponse(byte[] response) {

    }
}
