/*
 * Sends opcode -39 with first and then second, one byte each, low eight bits only; replies are
 * ignored.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;

public class PairValueCmd extends BaseCommand {

    public PairValueCmd(int first, int second) {
        this.second = second;
        this.first = first;
    }

    /**
     * Field initializers run before the constructor body, so the constructor's values are the ones
     * that remain.
     */
    public int first = 0;
    public int second = 0;

    @Override
    public byte getOpcode() {
        return -39;
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {

    }

    @Override
    public void writeTo(BasePacket.PacketSink sink) {

        ((BasePacket.PacketBuffer) sink).out.write(first);
        ((BasePacket.PacketBuffer) sink).out.write(second);

    }
}
