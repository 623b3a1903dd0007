/*
 * Casts each observed value to DeviceStateCmd and does nothing else with it; another type makes
 * the cast throw.
 */
package app.ble.command2;

public final class ResponseStatusObserver implements androidx.lifecycle.Observer {
  public static final ResponseStatusObserver INSTANCE = new ResponseStatusObserver();

  public ResponseStatusObserver() {
  }

  @Override
  public final void onChanged(Object object) {
    DeviceStateCmd deviceStateCmd = (DeviceStateCmd) object;
  }
}
