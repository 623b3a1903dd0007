package app.ble.command2;

import com.welrelor.sslight.ble.BleModel;

public final class LedSegmentsObserver implements d.p.q {
    public final BleModel.NotifyListener bleModel;

    public LedSegmentsObserver(BleModel.NotifyListener bleModel) {
        this.bleModel = bleModel;
    }

    /**
     * Hands firmware, then hardware, from each LedSegmentsValue to firmwareData and hardwareData.
     * Any other value type throws ClassCastException.
     */
    @Override
    public final void onChanged(Object obj) {
        BleModel.NotifyListener listener = this.bleModel;
        LedSegmentsValue ledSegmentsValue = (LedSegmentsValue) obj;
        Object[] args = {ledSegmentsValue};
        m.a.a.d.a("LedNumberOfSegmentsValue=%s", args);
        listener.outer.firmwareData.k(ledSegmentsValue.firmware);
        listener.outer.hardwareData.k(ledSegmentsValue.hardware);
    }
}
