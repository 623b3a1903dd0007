/*
 * Shows the device model name on DeviceInfoActivity whenever the observed value changes.
 */
package app.device.setting;

import com.welrelor.sslight.ui.DeviceInfoActivity;

import androidx.lifecycle.Observer;

public final class ModelNameObserver implements Observer {

    public final DeviceInfoActivity activity;

    public ModelNameObserver(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        final DeviceInfoActivity d = activity;
        String model = (String) object;
        if (model == null) {
            // A null name is replaced by the OTA record's model while upgradeState is above 0, so
            // otaClass must be non-null then. Otherwise "..." is shown.
            model = d.upgradeState > 0 ? d.otaClass.getModel() : "...";
        }
        d.tv_device_model.setText(model);
    }
}
