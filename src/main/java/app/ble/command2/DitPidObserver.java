package app.ble.command2;

import androidx.lifecycle.Observer;

/**
 * Shared instance that only logs each posted PidCommand and changes no state.
 */
public final class DitPidObserver implements Observer {
    public static final DitPidObserver INSTANCE = new DitPidObserver();

    @Override
    public final void onChanged(Object it) {
        Object[] objArr = new Object[]{(PidCommand) it};
        m.a.a.d.a("set_GET_DIT_PID_MutableLiveData=%s", objArr);
    }
}
