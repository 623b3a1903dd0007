/*
 * Singleton LiveData observer that casts each update to PidCommand and logs it through Timber. Any
 * other type throws ClassCastException.
 */
package app.ble.command2;

import androidx.lifecycle.Observer;
import timber.log.Timber;

public final class DitPidObserver implements Observer {
    public static final DitPidObserver INSTANCE = new DitPidObserver();

    @Override
    public final void onChanged(Object it) {
        Object[] objArr = new Object[]{(PidCommand) it};
        Timber.d("set_GET_DIT_PID_MutableLiveData=%s", objArr);
    }
}
