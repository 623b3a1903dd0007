package app.ble.command2;

import app.ble.packet.BasePacket;
import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;
import app.util.LogUtils;

import java.util.ArrayList;

/**
 * Zone LED command under opcode (byte) 178, which Java stores as -78. The payload is partsId, ledH
 * and ledAll, followed by each entry of ledData, with each value passed to its own write call.
 * Replies are ignored.
 */
public class ZoneSelectLedCmd extends BaseCommand {
    /**
     * This is the command's own list, filled by copying from the constructor argument, so later
     * changes to the caller's list do not affect the payload.
     */
    public ArrayList<Integer> ledData = new ArrayList<>();
    public int ledAll = 0;
    public int ledH = 0;
    public int partsId = 0;

    @Override
    public byte getOpcode() {
        return (byte) 178;
    }

    @Override
    public void writeTo(PacketSink stream) {
        ((PacketBuffer) stream).out.write(this.partsId);
        ((PacketBuffer) stream).out.write(this.ledH);
        ((PacketBuffer) stream).out.write(this.ledAll);
        // Entries are written in list order. A null element throws NullPointerException when
        // intValue is called.
        for (int i = 0; i < this.ledData.size(); i++) {
            ((PacketBuffer) stream).out.write(this.ledData.get(i).intValue());
        }
    }

    @Override
    public void parseResponse(byte[] payload) {
    }

    @Override
    public String toString() {
        // Prints ledH as stored, which is already halved by the constructor.
        return LogUtils.builder("ZoneSelectLEDNUM{PartsId=").append(this.partsId).append(", LED_H=").append(this.ledH)
                .append(", LED_All=").append(this.ledAll).append(", led_data=").append(this.ledData.toString()).append('}').toString();
    }

    /**
     * The constructor stores half of the given ledH, using integer division, so 7 becomes 3. A
     * null ledData throws NullPointerException in addAll.
     */
    public ZoneSelectLedCmd(int partsId, int ledH, int ledAll, ArrayList<Integer> ledData) {
        this.partsId = partsId;
        this.ledH = ledH / 2;
        this.ledAll = ledAll;
        this.ledData.addAll(ledData);
    }
}
