/*
 * LiveData observer tied to a BleModel.NotifyListener. It logs each RestoreFactoryCmd update and
 * copies the command's restored field into the outer model's batteryLevel live data.
 */
package app.ble.command2;

import androidx.lifecycle.Observer;

import com.welrelor.sslight.ble.BleModel;
import timber.log.Timber;

public final class FactorySettingsObserver implements Observer {
    public final BleModel.NotifyListener owner;

    public FactorySettingsObserver(BleModel.NotifyListener notifyListener) {
        this.owner = notifyListener;
    }

    @Override
    public final void onChanged(Object obj) {
        BleModel.NotifyListener notifyListener = this.owner;
        // A value of another type throws ClassCastException before anything is logged.
        RestoreFactoryCmd it = (RestoreFactoryCmd) obj;
        Object[] objArr = new Object[]{it};
        Timber.d("Set_factory_Settings_MutableLiveData=%s", objArr);
        notifyListener.outer.batteryLevel.setValue(it.restored);
    }
}
