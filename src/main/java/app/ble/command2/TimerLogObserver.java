/*
 * Debug-logs each observed Timer5To8Cmd; a value of another type makes the cast throw.
 */
package app.ble.command2;

import timber.log.Timber;

public final class TimerLogObserver implements androidx.lifecycle.Observer {
    public static final TimerLogObserver INSTANCE = new TimerLogObserver();

    public TimerLogObserver() {
    }

    @Override
    public final void onChanged(Object object) {
        Timber.d("RequestTimer5To8Cmd=%s", new Object[]{(Timer5To8Cmd) object});
    }
}
