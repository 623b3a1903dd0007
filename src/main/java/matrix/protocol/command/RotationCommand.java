/*
 * Command code 11 with a one-byte body taken from ScreenAngle.get(). The boolean constructor picks
 * Angle_180 when true and Angle_0 otherwise, as does the no-argument constructor, and a reply is
 * expected.
 */
package matrix.protocol.command;

import app.gif.bytes.ByteWriter;
import app.ixvemex.protocol.ScreenAngle;

public class RotationCommand extends StatusCommand {
    public ScreenAngle angle = ScreenAngle.Angle_0;

    public RotationCommand() {
    }

    public RotationCommand(boolean flip180) {
        if (flip180) {
            angle = ScreenAngle.Angle_180;
        } else {
            angle = ScreenAngle.Angle_0;
        }
    }

    @Override
    public void writeBody(ByteWriter body) {
        int value = angle.get();
        body.buffer.write(value);
    }

    @Override
    public byte getCode() {
        return 11;
    }

    @Override
    public boolean hasReply() {
        return true;
    }
}
