/*
 * Observer that logs each GetPowerModeCmd result and sets the model's connectedData to true for
 * PowerMode.SAVING and to false for any other mode.
 */
package app.ble.command2;

import com.welrelor.sslight.ble.BleModel;
import timber.log.Timber;

public final class PowerModeObserver implements androidx.lifecycle.Observer {
    public final BleModel.NotifyListener notifyListener;

    @Override
    public final void onChanged(Object obj) {
        BleModel.NotifyListener notifyListener = this.notifyListener;
        // The cast assumes only GetPowerModeCmd values reach this observer; any other type throws
        // ClassCastException.
        GetPowerModeCmd getPowerModeCmd = (GetPowerModeCmd) obj;
        Timber.d("GetPowerModeCmd=%s", new Object[]{getPowerModeCmd});
        if (getPowerModeCmd.powerMode == PowerMode.SAVING) {
            notifyListener.outer.connectedData.setValue(Boolean.valueOf(true));
        } else {
            notifyListener.outer.connectedData.setValue(Boolean.valueOf(false));
        }
    }

    public PowerModeObserver(BleModel.NotifyListener notifyListener) {
        this.notifyListener = notifyListener;
    }
}
