/*
 * Logs each GetDeviceStatusCmd value it observes through Timber; the shared INSTANCE keeps no
 * state, and other value types throw ClassCastException.
 */
package app.ble.command2;

import timber.log.Timber;

public final class DeviceStatusObserver implements androidx.lifecycle.Observer {
    public static final DeviceStatusObserver INSTANCE = new DeviceStatusObserver();

    @Override
    public final void onChanged(Object obj) {
        Object[] args = {(GetDeviceStatusCmd) obj};
        Timber.d("GetDeviceStatusCmd=%s", args);
    }
}
