/*
 * Singleton LiveData observer that casts each emitted value to StatusCommand and only logs its
 * command code under a checksum-error message.
 */
package app.ixvemex.ble;

import android.util.Log;

import matrix.protocol.command.StatusCommand;

public final class ChecksumErrorListener implements androidx.lifecycle.Observer {
    public static final ChecksumErrorListener INSTANCE = new ChecksumErrorListener();

    @Override
    public final void onChanged(Object value) {
        // A value that is not a StatusCommand throws ClassCastException here.
        StatusCommand command = (StatusCommand) value;
        int state = ScreenCommandHandler.DEFAULT_CODE;
        Log.d("点阵屏", "checksum error cmdCode=:" + command.getCode());
    }
}
