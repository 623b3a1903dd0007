/*
 * Command code 9 with an eight-byte body: the brightness byte followed by seven zero bytes.
 * Brightness defaults to 100 when no argument is given, and a reply is expected.
 */
package matrix.protocol.command;

import app.gif.bytes.ByteWriter;

public class BrightnessCommand extends StatusCommand {
    public int brightness = 100;

    public BrightnessCommand() {
    }

    public BrightnessCommand(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public void writeBody(ByteWriter body) {
        body.buffer.write(brightness);
        for (int i = 0; i < 7; i++) {
            body.buffer.write(0);
        }
    }

    @Override
    public byte getCode() {
        return 9;
    }

    @Override
    public boolean hasReply() {
        return true;
    }
}
