/*
 * Passes each GetBatteryLevelCmd received as a LiveData observer into the owning NotifyListener's
 * outer rssiData, and logs it first.
 */
package app.ble.command2;

import com.welrelor.sslight.ble.BleModel;

import java.util.Objects;
import timber.log.Timber;

public final class BatteryLevelObserver implements androidx.lifecycle.Observer {
    public final BleModel.NotifyListener owner;

    @Override
    public final void onChanged(Object obj) {
        BleModel.NotifyListener listener = this.owner;
        // The cast throws ClassCastException if the observed value is not a GetBatteryLevelCmd.
        GetBatteryLevelCmd batteryCmd = (GetBatteryLevelCmd) obj;
        Objects.requireNonNull(listener);
        Object[] objArr = {batteryCmd};
        Timber.d("GetBatteryLevelCmd=%s", objArr);
        // Only the batteryLevel number is published, not the command object.
        listener.outer.rssiData.setValue(batteryCmd.batteryLevel);
    }

    public BatteryLevelObserver(BleModel.NotifyListener notifyListener) {
        this.owner = notifyListener;
    }
}
