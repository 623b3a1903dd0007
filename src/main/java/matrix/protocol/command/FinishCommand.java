/*
 * Command code 1 with a one-byte body of 1. SendLoop sends it after the last chunk, and
 * SuccessListener watches its view model.
 */
package matrix.protocol.command;

import app.gif.bytes.ByteWriter;

public class FinishCommand extends StatusCommand {

    public FinishCommand() {

    }

    @Override
    public void writeBody(ByteWriter body) {
        body.buffer.write(1);
    }

    @Override
    public byte getCode() {
        return 1;
    }

    public boolean hasReply() {
        return false;
    }
}
