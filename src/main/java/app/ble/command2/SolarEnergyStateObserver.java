/*
 * A shared stateless observer that logs each ThreeByteCommand update via Timber. A value of any
 * other type throws ClassCastException at the cast.
 */
package app.ble.command2;

import timber.log.Timber;

public final class SolarEnergyStateObserver implements androidx.lifecycle.Observer {
    public static final SolarEnergyStateObserver INSTANCE = new SolarEnergyStateObserver();

    @Override
    public final void onChanged(Object obj) {
        Object[] objArr = {(ThreeByteCommand) obj};
        Timber.d("CMD_GET_SET_SolarEnergy_State=%s", objArr);
    }
}
