/*
 * Sends or reads a pid value with opcode 0x15. Type 1 sends processId as the four bytes from
 * intToBytes, and any other type sends no payload. A reply is passed whole to bytesToInt, stored
 * in processId and logged.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;
import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;
import app.mural.MuralUtils;
import app.util.LogUtils;

/**
 * 写下pid 0x15
 */
public class PidCommand extends BaseCommand {
    public int type; //01写下pid
    public int processId; //pid数据

    public PidCommand(int type, int processId) {
        this.type = type;
        this.processId = processId;
    }

    @Override
    public byte getOpcode() {
        return (byte) 0x15;
    }

    @Override
    public void writeTo(PacketSink writer) {
        if (this.type == 0x01) {
            byte[] bytes = BasePacket.intToBytes(this.processId);
            ((PacketBuffer) writer).writeBytes(bytes);
        }
    }

    @Override
    public void parseResponse(byte[] response) {
        this.processId = MuralUtils.bytesToInt(response);
        LogUtils.log(LogUtils.builder("pid:"), this.processId, "pid");
    }
}
