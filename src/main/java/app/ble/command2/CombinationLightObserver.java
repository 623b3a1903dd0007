/*
 * LiveData observer tied to a BleModel.NotifyListener. It logs each CombinationLightState update
 * through Timber, then pushes it into the listener's outer productData live data.
 */
package app.ble.command2;

import androidx.lifecycle.Observer;

import com.welrelor.sslight.ble.BleModel;
import timber.log.Timber;

public final class CombinationLightObserver implements Observer {
    public final BleModel.NotifyListener owner;

    public CombinationLightObserver(BleModel.NotifyListener notifyListener) {
        this.owner = notifyListener;
    }

    @Override
    public final void onChanged(Object obj) {
        BleModel.NotifyListener notifyListener = this.owner;
        // A value of another type throws ClassCastException here, before anything is logged or
        // set.
        CombinationLightState it = (CombinationLightState) obj;
        Object[] objArr = new Object[]{it};
        Timber.d("GetSetCombinationLightCmd=%s", objArr);
        notifyListener.outer.productData.setValue(it);
    }
}
