/*
 * Sends or reads one state byte under opcode 0x0F, stores the device's answer in irState, and logs
 * it.
 */
package app.ble.command2;

import android.util.Log;

import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

public class DeviceIrCmd extends BaseCommand {

    /**
     * Stays -1 until it is set by the caller or by a reply.
     */
    public int irState = -1;

    // when set, no state byte is written and the device state is queried
    public boolean irDisabled;

    public DeviceIrCmd() {
    }

    @Override
    public byte getOpcode() {
        return (byte) 0x0F;
    }

    @Override
    public void writeTo(PacketSink out) {
        if (!irDisabled) {
            PacketBuffer buf = (PacketBuffer) out;
            buf.out.write(irState);
        }
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {
        // Masked to unsigned, so a reply byte of 0xFF becomes 255 rather than -1; an empty reply
        // throws.
        irState = cmdPayload[0] & 0xFF;
        Log.d("DeviceIRCmd",toString());
    }

    @Override
    public String toString() {
        return "DeviceIRCmd{" +
                "enable=" + irState +
                "}";
    }
}
