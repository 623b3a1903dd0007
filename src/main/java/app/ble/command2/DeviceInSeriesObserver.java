/*
 * A shared stateless observer that logs each SeriesInfo update through Timber. The cast throws
 * ClassCastException for any other value type.
 */
package app.ble.command2;

import timber.log.Timber;

public final class DeviceInSeriesObserver implements androidx.lifecycle.Observer {
    public static final DeviceInSeriesObserver INSTANCE = new DeviceInSeriesObserver();

    @Override
    public final void onChanged(Object obj) {
        Object[] objArr = {(SeriesInfo) obj};
        Timber.d("GetDeviceInSeriesCmd=%s", objArr);
    }
}
