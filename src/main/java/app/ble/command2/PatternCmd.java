/*
 * Sends a pattern under opcode 0xDD as a type byte. For type 1 it is followed by raw bytes; for
 * any other type it is followed by int values. The ready flag starts true, and
 * PatternEnabledObserver sets it to true.
 */
package app.ble.command2;

import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

public class PatternCmd extends BaseCommand {

    public int type = -1;
    public byte[] bytes;
    public int[] ints;
    public boolean ready = true;

    public PatternCmd() {

    }

    public PatternCmd(int type, byte[] bytes) {
        this.type = type;
        this.bytes = bytes;
    }

    public PatternCmd(int type, int... ints) {
        this.type = type;
        this.ints = ints;
    }

    @Override
    public byte getOpcode() {
        return (byte) 0xDD;
    }

    @Override
    public void writeTo(PacketSink out) {
        // The default type -1, from the no-argument constructor, sends an empty payload.
        if (type < 0) {
            return;
        }
        PacketBuffer buf = (PacketBuffer) out;
        buf.out.write(type);
        // Type 1 needs bytes set and other types need ints set. The array a constructor did not
        // fill stays null and throws NullPointerException here.
        if (type == 1) {
            for (int i = 0; i < bytes.length; i++) {
                byte item = bytes[i];
                buf.writeByte(item);
            }
        } else {
            for (int i = 0; i < ints.length; i++) {
                buf.out.write(ints[i]);
            }
        }
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {
        // Only a one-byte reply of 1 replaces ints with {1}; any other reply leaves ints
        // unchanged.
        if (cmdPayload.length == 1 && cmdPayload[0] == 1) {
            ints = new int[]{1};
        }
    }

}
