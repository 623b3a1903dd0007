/*
 * Logs each observed TextCommand and pushes its text into the listener's outer serialData
 * LiveData.
 */
package app.ble.command2;

import com.welrelor.sslight.ble.BleModel;

import java.util.Objects;
import timber.log.Timber;

public final class SceneSpeedObserver implements androidx.lifecycle.Observer {
  public final BleModel.NotifyListener listener;

  public SceneSpeedObserver(BleModel.NotifyListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onChanged(Object object) {
    BleModel.NotifyListener listener = this.listener;
    TextCommand cmd = (TextCommand) object;
    // Throws NullPointerException before logging if no listener was given.
    Objects.requireNonNull(listener);
    Timber.d("SceneSpeedValue=%s", new Object[]{cmd});
    listener.outer.serialData.setValue(cmd.text);
  }
}
