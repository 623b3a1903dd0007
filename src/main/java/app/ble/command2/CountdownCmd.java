/*
 * Sends a countdown in seconds plus an on/off flag under opcode 4, and reads the device's
 * countdown back from the reply. countdownSet records that a reply has arrived.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;
import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

public class CountdownCmd extends BaseCommand {

    public int countdownSec = 0;
    public final boolean enabled3;
    public boolean countdownSet = false;

    /**
     * The no-argument form keeps countdownSec at 0 with the flag on.
     */
    public CountdownCmd() {
        this.enabled3 = true;
    }

    public CountdownCmd(int countdownSec, boolean enabled) {
        this.countdownSec = countdownSec;
        this.enabled3 = enabled;
    }

    @Override
    public byte getOpcode() {
        return 4;
    }


    @Override
    public void writeTo(PacketSink out) {
        byte[] bytes = BasePacket.intToBytes(countdownSec);
        PacketBuffer buf = (PacketBuffer) out;
        buf.writeBytes(bytes); //倒数
        // The flag byte is 1 when enabled3 is true and 0 otherwise.
        buf.out.write(enabled3 ? 0x01 : 0x00);
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {
        // A reply shorter than four bytes leaves countdownSec as it was, but countdownSet is still
        // marked.
        if (cmdPayload.length >= 4) {
            countdownSec = BasePacket.bytesToInt(cmdPayload);
        }
        countdownSet = true;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("SetCountdownCmd{")
                .append("countdownSec=").append(countdownSec)
                .append("}");
        return builder.toString();
    }
}
