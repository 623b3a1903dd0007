package app.ble.command2;

import com.welrelor.sslight.ble.BleModel;

import java.util.Objects;

public final class SceneSpeedObserver implements d.p.q {
  public final BleModel.NotifyListener listener;

  public SceneSpeedObserver(BleModel.NotifyListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onChanged(Object object) {
    BleModel.NotifyListener listener = this.listener;
    // The payload must be a TextCommand; a null payload throws when its text is read.
    TextCommand cmd = (TextCommand) object;
    Objects.requireNonNull(listener);
    m.a.a.d.a("SceneSpeedValue=%s", new Object[]{cmd});
    listener.this$0.serialData.k(cmd.text);
  }
}
