/*
 * Moves a PackageSender through its upload states. Normally sendPacket chains the chunks itself,
 * and the loop covers what happens around that: timeouts while awaiting, retries, sending the
 * finish command and the two end states. Progress goes to 95 once the finish command is sent and
 * to 100 on success. A failure leaves progress where it was.
 */
package app.ixvemex.ble;

import app.diy.model.NamedItem;
import matrix.protocol.command.FinishCommand;

/**
 * State machine run on the sender's handler. It reposts itself every 10 ms after every tick,
 * until the upload succeeds or fails.
 */
public class SendLoop implements Runnable {
    public final PackageSender sender;

    @Override
    public void run() {
        switch (sender.state) {
            case Send_Await:
                // Ticks spent waiting for the current chunk; at a 10 ms repost, 100 ticks is at
                // least about one second before a timeout is declared.
                final int waitCount = ++sender.waitCount;
                if (waitCount > 100) {
                    sender.state = PackageSender.SendState.Send_failure_TimeoutTime;
                }
                break;

            // The same packet and sentCount are used again, so a retry resends the chunk that
            // failed.
            case Send:
                sender.sendPacket();
                break;

            // SuccessListener sets this when a FinishCommand value is emitted; the return skips
            // the repost and ends the loop.
            case succeed:
                sender.stop();
                final int index = 100;
                final NamedItem progressUpdater = sender.progressCallback;
                if (progressUpdater != null) {
                    progressUpdater.index = index;
                }
                return;

            // Moves to the next chunk and id, or to the finish step once the stream is empty.
            case Send_succeed:
                if (sender.stream.remaining > 0) {
                    sender.sentCount++;
                    sender.updateProgress();
                    sender.state = PackageSender.SendState.Send;
                } else {
                    sender.state = PackageSender.SendState.Send_finish;
                }
                break;

            // Sends the finish command without a callback and waits for SuccessListener to report
            // success.
            case Send_finish:
                this.sender.session.handler.sendCommand(new FinishCommand(), null);
                this.sender.waitCount = 0;
                sender.state = PackageSender.SendState.Send_finish_Await;
                final int n = 95;
                if (sender.progressCallback != null) {
                    sender.progressCallback.index = n;
                    break;
                } else {
                    break;
                }

            // No retry happens at this stage: after 100 ticks without success the upload fails
            // outright.
            case Send_finish_Await:
                if (++sender.waitCount > 100) {
                    sender.state = PackageSender.SendState.failure;
                }
                break;

            case failure:
                sender.stop();
                return;

            // All four failure kinds share the retry count; the fourth failure in the whole upload
            // (retryCount 4) ends it.
            case Send_failure_TimeoutTime:
            case Send_failure_NoReply:
            case Send_failure_ReplyError:
            case Send_failure:
                final int retryCount = ++sender.retryCount;
                if (retryCount > 3) {
                    sender.state = PackageSender.SendState.failure;
                } else {
                    sender.state = PackageSender.SendState.Send;
                }
                break;

            // Default, which stop() sets, lands here and only reposts.
            default:
                break;
        }

        sender.handler.postDelayed(sender.loop, 10L);
    }

    public SendLoop(final PackageSender sender) {
        this.sender = sender;
    }
}
