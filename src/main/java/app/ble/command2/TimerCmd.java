/*
 * Sends an hour and a minute as two bytes under opcode 0xD7. The values are written as given, with
 * no range check, and the reply is ignored.
 */
package app.ble.command2;

import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

public class TimerCmd extends BaseCommand {

    public int hour = 0;
    public int minute = 0;

    public TimerCmd(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public byte getOpcode() {
        return (byte) 0xD7;
    }

    @Override
    public void writeTo(PacketSink out) {
        PacketBuffer buf = (PacketBuffer) out;
        buf.out.write(hour);
        buf.out.write(minute);
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {

    }
}
