/*
 * Shows the factory reset row when the observed integer is 1. Any other value hides the row with
 * INVISIBLE, so its space stays in the layout.
 */
package app.device.setting;

import android.util.Log;
import android.view.View;

import com.welrelor.sslight.ui.DeviceInfoActivity;
import androidx.lifecycle.Observer;

public final class FactoryResetObserver implements Observer {
    private final DeviceInfoActivity activity;

    public FactoryResetObserver(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        DeviceInfoActivity activity = this.activity;
        Integer value = (Integer) o;

        // A null value leaves visibility unchanged and is logged as -1.
        if (value == null) {
            value = -1;
        } else {
            activity.ll_factory.setVisibility(value == 1 ? View.VISIBLE : View.INVISIBLE);
        }

        Log.d("恢复出厂设置", value + "2");
    }
}
