/*
 * One class handles both the query and the set under opcode (byte) -96. The no-argument
 * constructor leaves setMode null and sends an empty payload. The two-argument constructor sends a
 * mode byte and a switch byte. Either way, parseResponse fills rltMode and rltSwitchOn from the
 * reply.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;
import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;
import app.util.LogUtils;
import timber.log.Timber;

public class GetSetCombinationLightCmd extends BaseCommand {
    public LightMode2 rltMode = LightMode2.MODE_AB;
    public boolean rltSwitchOn = false;
    /**
     * A null value marks a query. Non-null makes writeTo emit the set payload.
     */
    public LightMode2 setMode = null;
    public boolean setSwitchOn = false;

    @Override
    public byte getOpcode() {
        return (byte) -96;
    }

    @Override
    public void writeTo(PacketSink stream) {
        // Only a set request carries a payload
        LightMode2 mode = this.setMode;
        if (mode != null) {
            // The wire byte equals the enum ordinal for ordinals 0 to 2. A higher ordinal writes
            // no mode byte, but the switch byte is still written.
            int ordinal = mode.ordinal();
            if (ordinal == 0) {
                ((PacketBuffer) stream).out.write(0);
            } else if (ordinal == 1) {
                ((PacketBuffer) stream).out.write(1);
            } else if (ordinal == 2) {
                ((PacketBuffer) stream).out.write(2);
            }
            ((PacketBuffer) stream).out.write(this.setSwitchOn ? 1 : 0);
        }
    }

    @Override
    public void parseResponse(byte[] payload) {
        LightMode2 mode;
        // The response needs at least two bytes. The mode is mapped by explicit value (0 to
        // MODE_AB, 1 to MODE_A, 2 to MODE_B), not by ordinal.
        int modeInt = payload[0] & 255;
        int switchInt = payload[1] & 255;
        switch (modeInt) {
            case 0:
                mode = LightMode2.MODE_AB;
                break;
            case 1:
                mode = LightMode2.MODE_A;
                break;
            case 2:
                mode = LightMode2.MODE_B;
                break;
            default:
                Object[] objArr = new Object[]{Integer.valueOf(modeInt)};
                Timber.w("GetSetCombinationLightCmd onHandlePayload error modeInt=%s", objArr);
                // Unknown values log a warning and fall back to MODE_AB, so a reply mode of 7
                // reads as MODE_AB.
                mode = LightMode2.MODE_AB;
                break;
        }
        this.rltMode = mode;
        // Only exactly 1 means on. For example, 2 or 0xFF read as off.
        this.rltSwitchOn = switchInt == 1;
    }

    @Override
    public String toString() {
        // The "set" entry shows whether this instance was built as a set request.
        return LogUtils.builder("GetSetCombinationLightCmd{rltMode=").append(this.rltMode).append(", rltSwitchOn=").append(this.rltSwitchOn).append(", set=").append(this.setMode != null).append("}").toString();
    }

    /**
     * Sets the mode and switch that writeTo sends. A non-null mode turns this instance into a set
     * request.
     */
    public GetSetCombinationLightCmd(LightMode2 mode, boolean switchOn) {
        this.setMode = mode;
        this.setSwitchOn = switchOn;
    }

    public GetSetCombinationLightCmd() {
    }
}
