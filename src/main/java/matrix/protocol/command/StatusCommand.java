/*
 * Adds reply state to Packet. ready is set to true by the listener singletons and cleared by
 * StreamSizeListener once a reply is handled. statusCode stays -1 until parseReply sees a reply of
 * the expected length.
 */
package matrix.protocol.command;

import app.util.LogUtils;

public abstract class StatusCommand extends Packet {

    public boolean ready = true;
    public int statusCode = -1;

    public void parseReply(byte[] cmdPayload) {
        LogUtils.log(new StringBuilder("cmdPayload.length:"), cmdPayload.length, "点阵屏Return");
        // Replies of any other length are only logged and leave statusCode unchanged.
        if (cmdPayload.length == 1) {
            statusCode = cmdPayload[0];
            LogUtils.log(new StringBuilder("StatusCode:"), statusCode, "点阵屏Return");
        }
    }

    public enum ParseError {
        ERROR_LENGTH,
        ERROR_TYPE,
        ERROR_PARSING,
        ERROR_CHECKSUM,
        OK
    }
}
