package app.ble.command2;

import com.welrelor.sslight.ble.BleModel;

import java.util.Objects;

public final class BatteryLevelObserver implements d.p.q {
    public final BleModel.NotifyListener owner;

    @Override
    public final void onChanged(Object obj) {
        BleModel.NotifyListener listener = this.owner;
        DeviceInfo deviceInfo = (DeviceInfo) obj;
        // A null listener passed to the constructor throws here, before anything is logged.
        Objects.requireNonNull(listener);
        Object[] objArr = {deviceInfo};
        m.a.a.d.a("GetBatteryLevelCmd=%s", objArr);
        // The battery level is pushed into rssiData.
        listener.bleModel.rssiData.k(deviceInfo.batteryLevel);
    }

    public BatteryLevelObserver(BleModel.NotifyListener notifyListener) {
        this.owner = notifyListener;
    }
}
