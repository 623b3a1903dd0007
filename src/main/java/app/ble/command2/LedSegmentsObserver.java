package app.ble.command2;

import com.welrelor.sslight.ble.BleModel;
import timber.log.Timber;

public final class LedSegmentsObserver implements androidx.lifecycle.Observer {
    public final BleModel.NotifyListener bleModel;

    public LedSegmentsObserver(BleModel.NotifyListener bleModel) {
        this.bleModel = bleModel;
    }

    /**
     * Hands the two version bytes of each VersionInfo reply (first byte as firmware, second as
     * hardware) to firmwareData and hardwareData. Any other value type throws ClassCastException.
     */
    @Override
    public final void onChanged(Object obj) {
        BleModel.NotifyListener listener = this.bleModel;
        VersionInfo ledSegmentsValue = (VersionInfo) obj;
        Object[] args = {ledSegmentsValue};
        Timber.d("LedNumberOfSegmentsValue=%s", args);
        listener.outer.firmwareData.setValue(ledSegmentsValue.majorVersion);
        listener.outer.hardwareData.setValue(ledSegmentsValue.minorVersion);
    }
}
