/*
 * Debug-logs each observed CountdownCmd through its toString, which shows only countdownSec.
 */
package app.ble.command2;

import timber.log.Timber;

public final class CountdownLogObserver implements androidx.lifecycle.Observer {
    public static final CountdownLogObserver INSTANCE = new CountdownLogObserver();

    public CountdownLogObserver() {
    }

    @Override
    public final void onChanged(Object object) {
        Timber.d("SetCountdownCmd=%s", new Object[]{(CountdownCmd) object});
    }
}
