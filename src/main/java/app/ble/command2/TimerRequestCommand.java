/*
 * Queries or sets device timers with opcode 0x06. The no-argument constructor makes a query with
 * no payload. The LightTimer constructor sends that timer's four bytes from toBytes. A reply is
 * split into four-byte LightTimer entries, which are collected in timers.
 */
package app.ble.command2;

import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//查询1到4对定时 0x06
public class TimerRequestCommand extends BaseCommand {
    /**
     * Both fields are fixed at construction, and search is true only when timer is null.
     */
    public final boolean search;
    public final LightTimer timer;
    public final List<LightTimer> timers = new ArrayList<>();

    public TimerRequestCommand() {
        this.search = true;
        this.timer = null;
    }

    public TimerRequestCommand(LightTimer timer) {
        this.search = false;
        this.timer = timer;
    }

    @Override
    public byte getOpcode() {
        return (byte) 0x06;
    }

    @Override
    public void writeTo(PacketSink writer) {
        if (!this.search) {
            if (this.timer == null) {
                // A null timer passed to the setter constructor sends an empty payload instead of
                // throwing.
                return;
            }
            final byte[] bytes = this.timer.toBytes();
            ((PacketBuffer) writer).writeBytes(bytes);
        }
    }

    @Override
    public void parseResponse(byte[] response) {
        // Clearing first means each reply replaces the previous list rather than adding to it.
        timers.clear();
        // Only a reply of exactly 16 bytes is decoded, giving four timers from bytes 0-3, 4-7,
        // 8-11 and 12-15. Any other length leaves timers empty.
        if (response.length == 16) {
            timers.add(LightTimer.fromBytes(Arrays.copyOfRange(response, 0x00, 0x04)));
            timers.add(LightTimer.fromBytes(Arrays.copyOfRange(response, 0x04, 0x08)));
            timers.add(LightTimer.fromBytes(Arrays.copyOfRange(response, 0x08, 0x0C)));
            timers.add(LightTimer.fromBytes(Arrays.copyOfRange(response, 0x0C, 0x10)));
        }
    }

    @Override
    public String toString() {
        return "RequestTimer1To4Cmd{" +
                "search=" + search +
                ", lightTimers=" + timers +
                '}';
    }
}
