/*
 * Copies the irState of each DeviceIrCmd it observes into the listener's errorCodeData; any other
 * value type throws ClassCastException.
 */
package app.ble.command2;

import com.welrelor.sslight.ble.BleModel;

public final class UnitObserver implements androidx.lifecycle.Observer {
    public final BleModel.NotifyListener bleModel;

    public UnitObserver(BleModel.NotifyListener bleModel) {
        this.bleModel = bleModel;
    }

    @Override
    public final void onChanged(Object obj) {
        this.bleModel.outer.errorCodeData.setValue(((DeviceIrCmd) obj).irState);
    }
}
