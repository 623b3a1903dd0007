/*
 * Reads and writes a state byte with opcode 0xA5. The state is a static field, so every instance
 * shares the last value that was parsed or set.
 */
package app.ble.command2;

import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;
import app.util.LogUtils;

public class StateCommand extends BaseCommand {

    public int mode = 0;
    public static int state;

    public StateCommand() {

    }

    @Override
    public byte getOpcode() {
        return (byte) 0xA5;
    }

    @Override
    public void writeTo(PacketSink writer) {
        // Only mode 1 sends the stored state. The default mode 0 sends an empty payload.
        if (this.mode == 1)
            ((PacketBuffer) writer).out.write(state);
    }

    @Override
    public void parseResponse(byte[] response) {
        // The byte is stored signed, so a reply of 0xFF reads back as -1.
        state = response[0x00];
        LogUtils.log(LogUtils.builder("state2:"), state, "树顶星");
    }
}
