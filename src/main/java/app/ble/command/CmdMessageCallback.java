/*
 * Runs each message's obj as a Runnable on the handler's thread; the message's what is ignored.
 */
package app.ble.command;

import android.os.Handler;
import android.os.Message;

public final class CmdMessageCallback implements Handler.Callback {
    public static final CmdMessageCallback INSTANCE = new CmdMessageCallback();

    public final boolean handleMessage(Message msg) {
        ((Runnable) msg.obj).run();
        return false;
    }
}
