/*
 * Waits for a non-null model string from the BLE model's modelData. It then sets found[0],
 * detaches itself and passes the string to the callback. Null values are ignored, and observation
 * continues.
 */
package app.device.relation;

import androidx.lifecycle.Observer;

import com.welrelor.sslight.MyApp;
import app.ui.base.BaseApplication;

public class StringReplyObserver implements Observer {
    public final boolean[] found;
    public final AllDeviceFragment.ModelCallback callback;

    public StringReplyObserver(boolean[] found, AllDeviceFragment.ModelCallback callback) {
        this.found = found;
        this.callback = callback;
    }

    @Override
    public void onChanged(Object o) {

        String deviceModel = ((String) o);
        if (deviceModel != null) {
            found[0] = true;
            ((MyApp) BaseApplication.instance).getBleModel().modelData.removeObserver(this);
            callback.onSuccess(deviceModel);
        }
    }
}
