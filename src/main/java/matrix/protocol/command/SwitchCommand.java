/*
 * Command code 10 with an eight-byte body: 1 when enabled or 0 otherwise, followed by seven zero
 * bytes. A reply is expected, and parseReply is overridden so every reply payload is logged before
 * it is read.
 */
package matrix.protocol.command;

import android.util.Log;

import app.gif.ByteUtil;
import app.gif.bytes.ByteWriter;

public class SwitchCommand extends StatusCommand {
    public boolean enabled = false;

    public SwitchCommand() {
    }

    public SwitchCommand(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void writeBody(ByteWriter body) {

        if (enabled) {
            body.buffer.write(1);
        } else {
            body.buffer.write(0);
        }
        for (int i = 0; i < 7; i++) {
            body.buffer.write(0);
        }

    }

    @Override
    public byte getCode() {
        return 10;
    }



    @Override
    public boolean hasReply() {
        return true;
    }
    @Override
    public void parseReply(byte[] cmdPayload) {
        Log.d("点阵屏命令回复", "ixveMex_0A_Agreement：" + ByteUtil.bytesToString(cmdPayload));
        // Only a one-byte reply sets statusCode; replies of any other length are logged above and
        // then ignored.
        if (cmdPayload.length == 1) {
            statusCode = cmdPayload[0];
        }
    }
}
