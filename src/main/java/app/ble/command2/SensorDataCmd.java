/*
 * Reads a device statistics reply under opcode 0xCE into a DebugModuleProperty; the request
 * payload is empty. The reply starts with an entry count, and each entry is a key byte followed by
 * a value whose length depends on the key. buf2 and buf4 are scratch buffers reused across entries
 * and across calls.
 */
package app.ble.command2;

import app.ble.packet.BasePacket.PacketSink;
import app.factory.listeners.DebugModuleProperty;
import app.mural.MuralUtils;

public class SensorDataCmd extends BaseCommand {

    public byte[] buf2 = new byte[2];
    public byte[] buf4 = new byte[4];
    public DebugModuleProperty data = new DebugModuleProperty();

    public SensorDataCmd() {
    }

    @Override
    public byte getOpcode() {
        return (byte) 0xCE;
    }

    @Override
    public void writeTo(PacketSink out) {

    }

    @Override
    public void parseResponse(byte[] cmdPayload) {
        int index = 0;
        int count = cmdPayload[index] & 0xff;
        // index always points at the last byte consumed, so each entry begins by stepping onto its
        // key. For [2, 0x01, a, b, 0x05, w, x, y, z], the first entry fills powerOnResetCount from
        // a and b, and the second fills time from w to z.
        for (int i = 0; i < count; i++) {
            index++;
            int key = cmdPayload[index] & 0xff;
            // An unknown key consumes no value bytes, so the next byte is read as the next key. An
            // empty reply, or one shorter than its entries claim, throws
            // ArrayIndexOutOfBoundsException.
            switch (key) {
                case 0x01: {
                    buf2[0] = cmdPayload[++index];
                    buf2[1] = cmdPayload[++index];
                    data.powerOnResetCount = MuralUtils.bytesToShort(buf2);
                    break;
                }
                case 0x02: {
                    buf2[0] = cmdPayload[++index];
                    buf2[1] = cmdPayload[++index];
                    data.powerOnCount = MuralUtils.bytesToShort(buf2);
                    break;
                }
                case 0x03: {
                    buf2[0] = cmdPayload[++index];
                    buf2[1] = cmdPayload[++index];
                    data.powerOffCount = MuralUtils.bytesToShort(buf2);
                    break;
                }
                case 0x04: {
                    // Key 4 carries eight 2-byte counts, 16 bytes in all, stored in
                    // timerTaskCounts[0] to [7].
                    for (int j = 0; j < 8; j++) {
                        buf2[0] = cmdPayload[++index];
                        buf2[1] = cmdPayload[++index];
                        data.timerTaskCounts[j] = MuralUtils.bytesToShort(buf2);
                    }
                    break;
                }
                case 0x05: {
                    buf4[0] = cmdPayload[++index];
                    buf4[1] = cmdPayload[++index];
                    buf4[2] = cmdPayload[++index];
                    buf4[3] = cmdPayload[++index];
                    data.time = MuralUtils.bytesToInt(buf4);
                    break;
                }
            }
        }
    }
}
