/*
 * Copies the standard field of each DeviceFlipCmd it observes into the listener's readyData; any
 * other value type throws ClassCastException.
 */
package app.ble.command2;

import com.welrelor.sslight.ble.BleModel;

public final class BleModelBindingObserver implements androidx.lifecycle.Observer {
    public final BleModel.NotifyListener listener;

    public BleModelBindingObserver(BleModel.NotifyListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onChanged(Object obj) {
        this.listener.outer.readyData.setValue(((DeviceFlipCmd) obj).standard);
    }
}
