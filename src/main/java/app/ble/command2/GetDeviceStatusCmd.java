/*
 * Status query sent under opcode 1 with an empty payload. The response supplies a countdown, an
 * on/off byte and a mode byte, followed by mode-specific fields parsed into one of four holder
 * objects. Multi-byte fields go through MuralUtils.bytesToShort.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;
import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;
import app.util.LogUtils;
import app.mural.MuralUtils;

import java.util.Arrays;

public class GetDeviceStatusCmd extends BaseCommand {
    public int countdownSec = 0;
    public boolean opened = false;
    public int mode = 1;
    public LightModeParam warmWhite;
    public HsvMode hsv;
    public SceneMode scene;
    public MusicMode music;

    @Override
    public byte getOpcode() {
        return (byte) 1;
    }

    @Override
    public void writeTo(PacketSink sink) {
    }

    @Override
    public void parseResponse(byte[] data) {
        // All four holders are cleared first, so after parsing only the current mode's holder is
        // set. An unknown mode leaves all four null.
        this.hsv = null;
        this.scene = null;
        this.music = null;
        this.warmWhite = null;
        // Countdown is a 24-bit big-endian value
        byte[] countSecArr = Arrays.copyOfRange(data, 0, 3);
        int countdown;
        if (countSecArr != null && countSecArr.length == 3) {
            int high = (((countSecArr[0] & 255) << 8) | (countSecArr[1] & 255)) << 8;
            countdown = (countSecArr[2] & 255) | high;
        } else {
            countdown = 0;
        }
        this.countdownSec = countdown;
        // The response must have at least five bytes. Otherwise indexing data[3] or data[4]
        // throws.
        this.opened = data[3] == (byte) 1;
        // The mode is kept as a signed byte value, so a raw 0x81 is stored as -127 and matches no
        // branch.
        this.mode = data[4];
        if (this.mode == (byte) 1) {
            // HSV mode reads bytes 5 to 10 as three 16-bit values for h, s and v. Missing bytes
            // are zero-padded by copyOfRange.
            byte[] hsvSourceArr = Arrays.copyOfRange(data, 5, 11);
            if (hsvSourceArr != null && hsvSourceArr.length == 6) {
                int h = MuralUtils.bytesToShort(Arrays.copyOfRange(hsvSourceArr, 0, 2));
                int s = MuralUtils.bytesToShort(Arrays.copyOfRange(hsvSourceArr, 2, 4));
                this.hsv = new HsvMode(h, s, MuralUtils.bytesToShort(Arrays.copyOfRange(hsvSourceArr, 4, 6)));
            }
        } else if (this.mode == (byte) 2) {
            byte[] sceneSourceArr = Arrays.copyOfRange(data, 5, 8);
            if (sceneSourceArr != null && sceneSourceArr.length == 3) {
                // Scene mode reads byte 5 as an unsigned id and bytes 6 to 7 as a 16-bit value
                // multiplied by ten, so 25 becomes 250.
                this.scene = new SceneMode(sceneSourceArr[0] & 255, MuralUtils.bytesToShort(Arrays.copyOfRange(sceneSourceArr, 1, 3)) * 10);
            }
        } else if (this.mode == (byte) 3) {
            byte[] musicSourceArr = Arrays.copyOfRange(data, 5, 13);
            if (musicSourceArr != null && musicSourceArr.length == 8) {
                // High nibble and low nibble of the first byte
                int[] color = new int[]{(musicSourceArr[0] >> 4) & 15, musicSourceArr[0] & 15};
                int colorIndex = color[0];
                boolean colorFlag = color[1] == 1;
                // Byte 6 is taken unsigned, and bytes 7 to 12 become three 16-bit values.
                this.music = new MusicMode(colorIndex, colorFlag, musicSourceArr[1] & 255, MuralUtils.bytesToShort(Arrays.copyOfRange(musicSourceArr, 2, 4)), MuralUtils.bytesToShort(Arrays.copyOfRange(musicSourceArr, 4, 6)), MuralUtils.bytesToShort(Arrays.copyOfRange(musicSourceArr, 6, 8)));
            }
        } else if (this.mode == (byte) 0) {
            // Warm-white mode parses only when the whole response is exactly 11 bytes, using
            // offsets 5 to 10 of the full data. Any other length leaves warmWhite null.
            byte[] warmSourceArr = Arrays.copyOf(data, data.length);
            if (warmSourceArr != null && warmSourceArr.length == 11) {
                this.warmWhite = new LightModeParam(MuralUtils.bytesToShort(Arrays.copyOfRange(warmSourceArr, 5, 7)), MuralUtils.bytesToShort(Arrays.copyOfRange(warmSourceArr, 7, 9)), warmSourceArr[9] & 255, warmSourceArr[10] & 255);
                this.warmWhite.speed = warmSourceArr[10] & 255;
            }
        }
    }

    @Override
    public String toString() {
        return LogUtils.builder("GetDeviceStatusCmd{countdownSec=").append(this.countdownSec).append(", opened=").append(this.opened)
                .append(", mode=").append(this.mode).append(", warmWhite=").append(this.warmWhite).append(", hsv=").append(this.hsv)
                .append(", scene=").append(this.scene).append(", music=").append(this.music).append('}').toString();
    }
}
