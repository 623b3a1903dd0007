/*
 * Builds the set-light request from one light mode. The constructor stores the mode in the field
 * that matches its type, and writeTo emits a one-byte mode tag followed by that mode's parameters.
 * Only one field is set per instance, so only one branch writes. A mode of any other type, or
 * null, leaves every field null and the payload empty. Replies are not decoded.
 */
package app.ble.command2;

import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;
import app.mural.MuralUtils;

public class BleRequest extends BaseCommand {

    public HsvMode hsvColor;
    public SceneMode scene;
    public MusicMode music;
    public LightModeParam warmWhiteMode;

    public BleRequest(LightMode state) {
        if (state instanceof HsvMode) {
            hsvColor = (HsvMode) state;
        } else if (state instanceof SceneMode) {
            scene = (SceneMode) state;
        } else if (state instanceof MusicMode) {
            music = (MusicMode) state;
        } else if (state instanceof LightModeParam) {
            warmWhiteMode = (LightModeParam) state;
        }
    }

    @Override
    public byte getOpcode() {
        return 3;
    }

    @Override
    public void writeTo(PacketSink packetSink) {
        // The tags written are 1 for HSV, 2 for scene, 3 for music and 0 for warm white. Each
        // short value goes through MuralUtils.shortToBytes, and its byte order is defined there.
        if (hsvColor != null) {
            PacketBuffer buffer = (PacketBuffer) packetSink;
            buffer.out.write(1);
            buffer.writeBytes(MuralUtils.shortToBytes(hsvColor.hue));
            buffer.writeBytes(MuralUtils.shortToBytes(hsvColor.saturation));
            buffer.writeBytes(MuralUtils.shortToBytes(hsvColor.value));
        } else if (scene != null) {
            PacketBuffer buffer = (PacketBuffer) packetSink;
            buffer.out.write(2);
            buffer.out.write(scene.sceneNumber);
            buffer.writeBytes(MuralUtils.shortToBytes(scene.brightness));

        } else if (music != null) {
            PacketBuffer buffer = (PacketBuffer) packetSink;
            buffer.out.write(3);
            // Packs mode into the high nibble and the auto flag into bit 0. For example, mode 2
            // with auto on gives 0x21. A mode of 16 or more carries past eight bits and is cut off
            // by the byte cast.
            buffer.writeByte((byte) ((music.mode << 4) + (music.auto ? 1 : 0)));
            buffer.out.write(music.sensitivity);

            buffer.writeBytes(MuralUtils.shortToBytes(music.brightness));
            //HSV
            buffer.writeBytes(MuralUtils.shortToBytes(music.hue));
            buffer.writeBytes(MuralUtils.shortToBytes(music.saturation));

        } else if (warmWhiteMode != null) {
            PacketBuffer buffer = (PacketBuffer) packetSink;
            buffer.out.write(0);//暖白模式的指代
            buffer.writeBytes(MuralUtils.shortToBytes(warmWhiteMode.brightness));
            buffer.writeBytes(MuralUtils.shortToBytes(warmWhiteMode.colorTemperature));
            // The effect code and the speed are each narrowed to one byte. Speed is already stored
            // as 6 minus the UI index.
            buffer.writeByte((byte) warmWhiteMode.warmWhiteMode);
            buffer.writeByte((byte) warmWhiteMode.speed);
        }
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {
    }

    @Override
    public String toString() {
        return "SetLightCmd{" +
                "hsv=" + hsvColor +
                ", scene=" + scene +
                ", music=" + music +
                ", warmWhiteMode=" + warmWhiteMode +
                '}';
    }
}
