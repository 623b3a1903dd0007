/*
 * Sends the current time and the default zone's UTC offset under opcode 5; the reply is ignored.
 * The payload is four bytes of epoch seconds, a sign byte, and two bytes holding the absolute
 * offset in minutes.
 */
package app.ble.command2;

import android.util.Log;

import app.ble.packet.BasePacket;
import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;
import app.mural.MuralUtils;

import java.util.TimeZone;

public class TimeZoneCmd extends BaseCommand {

    @Override
    public byte getOpcode() {
        return 5;
    }

    @Override
    public void writeTo(PacketSink out) {
        int gmTime;
        // Seconds since the epoch, truncated to int.
        int localTime = (int) (System.currentTimeMillis() / 1000);
        TimeZone timeZone = TimeZone.getDefault();
        timeZone.getID();
        // The current offset in minutes, including daylight saving; for example, UTC+8 gives 480 and
        // UTC-5 gives -300.
        gmTime = timeZone.getOffset(localTime * 1000L) / 60 / 1000;

        Log.d("时区", "t:" + gmTime);

        byte[] bytes = BasePacket.intToBytes(localTime);
        PacketBuffer buf = (PacketBuffer) out;
        buf.writeBytes(bytes);
        // The sign byte is 1 for a zero or positive offset and 0 for a negative one, so UTC-5
        // sends 0 followed by 300 in the short.
        buf.out.write(gmTime < 0 ? 0 : 1);
        buf.writeBytes(MuralUtils.shortToBytes(Math.abs(gmTime)));
        Log.d("时区", "zoneMin:" + gmTime);

    }

    @Override
    public void parseResponse(byte[] cmdPayload) {

    }
}
