/*
 * Observer that only logs each CurrentLimitCmd passed to it, through Timber. A shared INSTANCE
 * exists, and any other type fails the cast.
 */
package app.ble.command2;

import timber.log.Timber;

public final class LimitingValueObserver implements androidx.lifecycle.Observer {
    public static final LimitingValueObserver INSTANCE = new LimitingValueObserver();

    public LimitingValueObserver() {
    }

    @Override
    public final void onChanged(Object obj) {
        Timber.d("set_Limiting_Value_MutableLiveData=%s", (CurrentLimitCmd) obj);
    }
}
