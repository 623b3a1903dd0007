/*
 * Uploads a byte array in MTU-sized chunks as numbered DataCommands over the session's command
 * sender. The constructor loads the first chunk and subscribes to the DataCommand and
 * FinishCommand view models; after that the caller sets progressCallback and state Send and posts
 * loop. The state field is shared: SendLoop reads it every tick, while the send callback and both
 * observers write it. A successful send callback moves straight on to the next chunk without
 * waiting for a loop tick.
 */
package app.ixvemex.ble;

import android.os.Handler;

import app.ble.command.CmdManager;
import app.ble.model.BleDeviceInfo;
import app.diy.model.NamedItem;
import app.gif.bytes.ByteReader;
import app.util.LogUtils;
import matrix.protocol.command.DataCommand;
import matrix.protocol.command.FinishCommand;

import java.util.UUID;

public class PackageSender {

    /**
     * Provides both the command sender used for writes and the status source whose per-command
     * view models are observed.
     */
    public SendSession session;

    /**
     * The loop chooses its action from whichever state was written last, by itself, sendPacket's
     * callback or an observer.
     */
    public enum SendState {
        Default,
        Send, Send_Await, Send_succeed,
        Send_failure, Send_failure_TimeoutTime, Send_failure_NoReply, Send_failure_ReplyError,
        Send_finish, Send_finish_Await,
        succeed, failure,;
    }

    public SendState state = SendState.Default;

    public androidx.lifecycle.LifecycleOwner owner;
    public Handler handler;
    public byte[] packet;
    public NamedItem progressCallback;

    public androidx.lifecycle.Observer sendListener;
    public androidx.lifecycle.Observer ackListener;

    /**
     * Counts failures across the whole upload and is not reset between chunks; SendLoop ends the
     * upload on the fourth.
     */
    public int retryCount = 0;
    /**
     * Ticks of SendLoop spent in an await state; it is reset each time a packet or the finish
     * command is sent.
     */
    public int waitCount = 0;
    /**
     * Used as the package id of the current chunk, starting at 0 and increased once per chunk.
     */
    public int sentCount = 0;
    public ByteReader stream;
    public Runnable loop;

    public int packetSize = 0;

    public PackageSender(
            androidx.lifecycle.LifecycleOwner owner,
            Handler handler,
            SendSession session,
            byte[] data
    ) {
        this.owner = owner;
        this.session = session;
        this.handler = handler;

        this.stream = new ByteReader(data);
        this.loop = new SendLoop(this);
        // Chunk size is the MTU minus 15 bytes; with an MTU of 185 each chunk carries 170 bytes.
        this.packetSize = MtuConfig.mtuSize - 15;

        this.sendListener = new StreamSizeListener(this);
        // Both observers are tied to the owner's lifecycle; stop() removes them explicitly.
        this.session.status.getViewModel(DataCommand.class).observe(this.owner, this.sendListener);

        this.ackListener = new SuccessListener(this);
        this.session.status.getViewModel(FinishCommand.class).observe(this.owner, this.ackListener);

        // Loads the first chunk so packet is set before SendLoop reaches Send; progressCallback is
        // still null here, so no progress is set.
        this.updateProgress();

        LogUtils.log(new StringBuilder("PackDataSendSize:"), packetSize, "点阵屏分包发");
    }

    /**
     * Reads the next chunk and maps bytes consumed onto 0 to 90 of the progress item, leaving 90
     * to 100 for the finish steps. Example: total 1000 with 400 remaining after the read gives
     * (600/1000)*90 = 54. A total of 0 gives 0.0/0.0, which is NaN and casts to 0.
     */
    public void updateProgress() {
        this.packet = this.stream.read(packetSize);
        if (this.progressCallback != null) {
            this.progressCallback.index = (int) (((double) (stream.total - stream.remaining)
                    / (double) stream.total) * (double) 90);
        }
    }


    /**
     * Sends the current chunk with sentCount as its id. A zero result code advances to the next
     * chunk and sends it at once from the callback, or sets Send_finish when the stream is empty.
     * A nonzero code sets Send_failure, which SendLoop turns into a resend of the same chunk.
     */
    public void sendPacket() {
        session.handler.sendCommand(new DataCommand(sentCount, packet, packet.length),
                new CmdManager.CmdResultCallback() {
                    @Override
                    public void onResultCallback(int code, String msg, UUID serviceUuid, UUID charU, BleDeviceInfo box) {

                        if (code != 0) {
                            state = SendState.Send_failure;
                        } else {
                            waitCount = 0;
                            if (stream.remaining > 0) {
                                sentCount++;
                                updateProgress();
                                sendPacket();
                            } else {
                                state = SendState.Send_finish;
                            }
                        }
                    }
                });
        waitCount = 0;
        // This runs after sendCommand returns, so the loop counts wait ticks for the chunk just
        // handed off.
        state = SendState.Send_Await;
    }

    /**
     * Detaches both observers and resets state; SendLoop's succeed and failure branches call this
     * and then stop reposting.
     */
    public void stop() {
        session.status.getViewModel(DataCommand.class).removeObserver(sendListener);
        session.status.getViewModel(FinishCommand.class).removeObserver(ackListener);
        this.state = SendState.Default;
    }
}
