/*
 * Command code 6 with an eleven-byte body: speed and level as 4-byte values, then three zero
 * bytes. ProgramUploader passes the CRC as speed and the upload data length as level, and a reply
 * is expected.
 */
package matrix.protocol.command;

import app.gif.bytes.ByteWriter;

public class ParamCommand extends StatusCommand {

    public int speed = 0;
    public int level = 0;

    public ParamCommand(int speed, int level) {
        this.speed = speed;
        this.level = level;
    }

    @Override
    public void writeBody(ByteWriter body) {

        body.writeValue(speed, 4);

        body.writeValue(level, 4);
        for (int i = 0; i < 3; i++) {
            body.buffer.write(0);
        }
    }

    @Override
    public byte getCode() {
        return 6;
    }

    @Override
    public boolean hasReply() {
        return true;
    }
}
