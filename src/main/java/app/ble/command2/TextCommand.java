/*
 * Command for opcode 0x0C that sends value only when built with the int constructor, which sets
 * flag to 1. It turns the first reply byte into text.
 */
package app.ble.command2;

import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;

/**
 * 温度/数字 0x0C
 */
public class TextCommand extends BaseCommand {
    public int flag = 0; //1需要发送参数
    public int value = 0; //值
    public String text = "";

    public TextCommand() {

    }

    public TextCommand(int value) {
        this.flag = 0x01;
        this.value = value;
    }

    @Override
    public byte getOpcode() {
        return (byte) 0x0C;
    }

    @Override
    public void writeTo(PacketSink writer) {
        if (this.flag == 1) {
            ((PacketBuffer) writer).out.write(this.value);
        }
    }

    @Override
    public void parseResponse(byte[] response) {
        // The byte is signed, so a reply of 0xC8 becomes the text "-56" rather than "200".
        this.text = String.valueOf(response[0x00]);
    }
}
