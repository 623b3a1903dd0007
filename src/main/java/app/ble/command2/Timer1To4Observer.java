/*
 * Logs each TimerRequestCommand value it observes through Timber; the shared INSTANCE keeps no
 * state, and other value types throw ClassCastException.
 */
package app.ble.command2;

import timber.log.Timber;

public final class Timer1To4Observer implements androidx.lifecycle.Observer {
    public static final Timer1To4Observer INSTANCE = new Timer1To4Observer();

    @Override
    public final void onChanged(Object obj) {
        Object[] args = {(TimerRequestCommand) obj};
        Timber.d("RequestTimer1To4Cmd=%s", args);
    }
}
