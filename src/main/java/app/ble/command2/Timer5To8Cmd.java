/*
 * Queries four light timers with opcode 7 and parses them from the reply. The only constructor
 * sets search to true, so writeTo sends an empty payload. parseResponse rebuilds lightTimers from
 * each reply.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Timer5To8Cmd extends BaseCommand {
    public final boolean search;
    public final List<LightTimer> lightTimers = new ArrayList<>();

    public Timer5To8Cmd() {
        this.search = true;
    }

    @Override
    public byte getOpcode() {
        return 7;
    }

    @Override
    @Deprecated
    public void writeTo(BasePacket.PacketSink sink) {
        if(!search) {
            for (LightTimer lightTimer : lightTimers) {
                byte[] bytes = lightTimer.toBytes();
                ((BasePacket.PacketBuffer) sink).writeBytes(bytes);
            }
        }
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {
        // Cleared first, so a reply of any length other than 16 leaves the list empty rather than
        // holding earlier timers.
        lightTimers.clear();
        if(cmdPayload.length == 16){
            // Each timer takes four bytes, read from slices 0-3, 4-7, 8-11 and 12-15 in that
            // order.
            lightTimers.add(LightTimer.fromBytes(Arrays.copyOfRange(cmdPayload, 0, 4)));
            lightTimers.add(LightTimer.fromBytes(Arrays.copyOfRange(cmdPayload, 4, 8)));
            lightTimers.add(LightTimer.fromBytes(Arrays.copyOfRange(cmdPayload, 8, 12)));
            lightTimers.add(LightTimer.fromBytes(Arrays.copyOfRange(cmdPayload, 12, 16)));
        }
    }

    @Override
    public String toString() {
        return "RequestTimer5To8Cmd{" +
                "search=" + search +
                ", lightTimers=" + lightTimers +
                '}';
    }
}
