/*
 * Publishes the statusText of each observed GetStatusStringCmd into the listener's outer
 * versionData LiveData, after logging the command.
 */
package app.ble.command2;

import com.welrelor.sslight.ble.BleModel;

import java.util.Objects;
import timber.log.Timber;

public final class PowerPatternObserver implements androidx.lifecycle.Observer {
  public final BleModel.NotifyListener listener;

  public PowerPatternObserver(BleModel.NotifyListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onChanged(Object object) {
    BleModel.NotifyListener listener = this.listener;
    GetStatusStringCmd cmd = (GetStatusStringCmd) object;
    // Throws NullPointerException before logging if the observer was built with a null listener.
    Objects.requireNonNull(listener);
    Timber.d("powerPattern=%s", new Object[]{cmd});
    listener.outer.versionData.setValue(cmd.statusText);
  }
}
