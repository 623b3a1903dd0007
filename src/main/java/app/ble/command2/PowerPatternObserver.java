package app.ble.command2;

import com.welrelor.sslight.ble.BleModel;

import java.util.Objects;

public final class PowerPatternObserver implements d.p.q {
  public final BleModel.NotifyListener listener;

  public PowerPatternObserver(BleModel.NotifyListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onChanged(Object object) {
    BleModel.NotifyListener listener = this.listener;
    // The payload must be a non-null GetStatusStringCmd; its statusText is pushed into
    // versionData.
    GetStatusStringCmd cmd = (GetStatusStringCmd) object;
    Objects.requireNonNull(listener);
    m.a.a.d.a("powerPattern=%s", new Object[]{cmd});
    listener.this$0.versionData.k(cmd.statusText);
  }
}
