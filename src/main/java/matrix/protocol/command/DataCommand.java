/*
 * Carries one upload chunk as command code 0, with a body of a 4-byte package id, a 2-byte length
 * and then dataLength payload bytes; no reply is expected. parseReply reads a 5-byte reply into
 * packageId through ByteUtil.bytesToInt, and takes the fifth byte as statusCode.
 */
package matrix.protocol.command;

import app.gif.ByteUtil;
import app.gif.bytes.ByteWriter;
import app.util.LogUtils;

public class DataCommand extends StatusCommand {
    public int packageId = 0;
    public int dataLength = 0;
    public byte payload[];

    @Override
    public void parseReply(byte[] cmdPayload) {
        LogUtils.log(new StringBuilder("cmdPayload.length:"), cmdPayload.length, "点阵屏00");
        // Replies of any other length leave packageId and statusCode unchanged.
        if (cmdPayload.length == 5) {
            packageId = ByteUtil.bytesToInt(cmdPayload);
            statusCode = cmdPayload[4];
        }
    }
    public DataCommand() {

    }
    public DataCommand(int packageId, byte[] buffer, int dataLength) {
        this.packageId = packageId;
        this.dataLength = dataLength;
        this.payload = buffer;
    }

    public byte getCode() {
        return 0;
    }

    public boolean hasReply() {
        return false;
    }

    public void writeBody(ByteWriter body) {
        body.writeValue(packageId, 4);
        body.writeValue(dataLength, 2);
        // dataLength must not exceed payload.length or this loop throws; PackageSender passes
        // packet.length.
        for (int i = 0; i < dataLength; i++) {
            body.writeByte(payload[i]);
        }

    }

}
