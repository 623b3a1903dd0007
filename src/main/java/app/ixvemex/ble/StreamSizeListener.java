/*
 * Passes DataCommand replies on to PackageSender. Each reply is handled once by consuming its
 * ready flag, and a rejected reply sets the shared state to Send_failure_ReplyError, which
 * SendLoop turns into a retry or a final failure.
 */
package app.ixvemex.ble;

import app.util.LogUtils;
import matrix.protocol.command.DataCommand;

// Observes replies to data packets; a status other than 1 marks the send as failed
public class StreamSizeListener implements androidx.lifecycle.Observer {
    public final PackageSender sender;

    @Override
    public void onChanged(Object value) {
        DataCommand command = (DataCommand) value;
        // Values already handled, with ready false, are skipped, so a value delivered a second
        // time is not counted twice.
        if (command.ready) {

            LogUtils.log(new StringBuilder("sendStream.size():" + sender.stream.remaining + "点阵屏分包发" +
                    "cmd.getPackageID():" + command.packageId + "点阵屏分包发" +
                    "cmd.getStatusCode():"), command.statusCode, "点阵屏分包发");
            boolean replyOk;
            // statusCode is -1 on a new command, and DataCommand.parseReply sets it only from a
            // 5-byte reply, so a malformed reply also counts as an error.
            if (command.statusCode == 1) {
                replyOk = true;
            } else {
                replyOk = false;
            }

            if (!replyOk) {
                sender.state = PackageSender.SendState.Send_failure_ReplyError;
            }

            // The flag stays clear until one of the StatusCommand observers sets it to true again.
            command.ready = false;
        }

    }

    public StreamSizeListener(PackageSender sender) {
        super();
        this.sender = sender;
    }
}
