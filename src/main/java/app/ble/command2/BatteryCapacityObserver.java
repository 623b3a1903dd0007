/*
 * Observer that logs each battery-level command it receives. It copies that command's batteryText
 * into the batteryCapacity field of the owner listener's outer object.
 */
package app.ble.command2;

import com.welrelor.sslight.ble.BleModel;

import java.util.Objects;
import timber.log.Timber;

public final class BatteryCapacityObserver implements androidx.lifecycle.Observer {
    public final BleModel.NotifyListener owner;

    public BatteryCapacityObserver(BleModel.NotifyListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        BleModel.NotifyListener owner = this.owner;
        // Anything other than a BatteryLevelCmd makes this cast throw ClassCastException.
        BatteryLevelCmd level = (BatteryLevelCmd) obj;
        // A null owner throws NullPointerException here, before anything is logged or stored.
        Objects.requireNonNull(owner);
        Object[] args = {level};
        Timber.d("batteryCapacity=%s", args);
        owner.outer.batteryCapacity.setValue(level.batteryText);
    }
}
