/*
 * Configures scene looping with opcode 25 and ignores replies. With loopState on, it writes 0x01,
 * the loop seconds, then one byte per scene number. With loopState off, it writes 0x00 alone.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;

import java.util.ArrayList;

public class VelnoViaCmd extends BaseCommand {

    public boolean loopState = false; // 开关：开：1  关：0
    public int loopSeconds = 0; // 场景播放秒
    public ArrayList<Integer> sceneList = new ArrayList<>();

    public VelnoViaCmd(boolean loopState, int loopSeconds, ArrayList<Integer> sceneList) {
        this.loopState = loopState;
        this.loopSeconds = loopSeconds;
        // The list is kept by reference, so caller changes made before writeTo alter the payload.
        // It must be non-null whenever loopState is true.
        this.sceneList = sceneList;
    }

    @Override
    public byte getOpcode() {
        return 25;
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {

    }

    @Override
    public void writeTo(BasePacket.PacketSink sink) {
        if (loopState == true) {
            ((BasePacket.PacketBuffer) sink).out.write(0x01);
            BasePacket.PacketBuffer writer = (BasePacket.PacketBuffer) sink;
            // Sent as one byte, so seconds above 255 keep only their low bits; 300 sends 44.
            writer.out.write(loopSeconds);
            for (int i = 0; i < sceneList.size(); i++) {
                // Each scene number is also one byte, so the payload grows by one byte per list
                // entry.
                writer.out.write(sceneList.get(i).intValue());
            }
        }else{
            ((BasePacket.PacketBuffer) sink).out.write(0x00);
        }
    }

    @Override
    public String toString() {
        return "CMD_GET_DEVICE_INFO_NEW{" +
                "scene_loop_state=" + loopState +
                ",scene_loop_seconds=" + loopSeconds +
                ",scene_List=" + sceneList.toString() +
                '}';
    }
}
