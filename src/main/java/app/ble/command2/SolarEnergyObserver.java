package app.ble.command2;

import androidx.lifecycle.Observer;
import timber.log.Timber;

/**
 * Shared instance that only logs each posted ArrayCommand and changes no state.
 */
public final class SolarEnergyObserver implements Observer {
    public static final SolarEnergyObserver INSTANCE = new SolarEnergyObserver();

    @Override
    public final void onChanged(Object it) {
        Object obj = (ArrayCommand) it;
        Object[] objArr = new Object[]{obj};
        Timber.d("CMD_GET_SET_SolarEnergy_State=%s", objArr);
    }
}
