/*
 * Command code 7 with a seven-byte body: the mode byte (2 by default), a 2-byte zero value and
 * four zero bytes. A reply is expected.
 */
package matrix.protocol.command;

import app.gif.bytes.ByteWriter;

public class ModeCommand extends StatusCommand {
    public int mode = 2;


    @Override
    public void writeBody(ByteWriter body) {
        body.buffer.write(mode);
        body.writeValue(0, 2);
        for (int i = 0; i < 4; i++) {
            body.buffer.write(0);
        }
    }

    @Override
    public byte getCode() {
        return 7;
    }

    @Override
    public boolean hasReply() {
        return true;
    }
}
