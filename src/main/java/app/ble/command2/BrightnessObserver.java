/*
 * Singleton LiveData observer that only casts each update to BrightnessCmd. Any other type throws
 * ClassCastException.
 */
package app.ble.command2;

import androidx.lifecycle.Observer;

public final class BrightnessObserver implements Observer {
    public static final BrightnessObserver INSTANCE = new BrightnessObserver();

    @Override
    public final void onChanged(Object it) {
        BrightnessCmd cmd = (BrightnessCmd) it;
    }
}
