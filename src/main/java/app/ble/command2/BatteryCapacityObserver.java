package app.ble.command2;

import com.welrelor.sslight.ble.BleModel;

import java.util.Objects;

/**
 * Pushes each battery reading's capacity into the owner's batteryCapacity holder.
 */
public final class BatteryCapacityObserver implements d.p.q {
    public final BleModel.NotifyListener owner;

    public BatteryCapacityObserver(BleModel.NotifyListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        BleModel.NotifyListener owner = this.owner;
        // The value passed in must be a BatteryLevelCmd. requireNonNull throws if owner is null.
        BatteryLevelCmd level = (BatteryLevelCmd) obj;
        Objects.requireNonNull(owner);
        Object[] args = {level};
        m.a.a.d.a("batteryCapacity=%s", args);
        owner.this$0.batteryCapacity.k(level.capacity);
    }
}
