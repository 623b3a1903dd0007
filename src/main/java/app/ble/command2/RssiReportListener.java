package app.ble.command2;

import android.util.Log;

import com.welrelor.sslight.ble.BleModel;

import java.util.Objects;

public final class RssiReportListener implements e.i.a.a.m.k.e_2 {
  public final BleModel.BleModelOptions options;

  public RssiReportListener(BleModel.BleModelOptions options) {
    this.options = options;
  }

  @Override
  public final void a(int code, Object object) {
    BleModel.BleModelOptions options = this.options;
    // The payload must be an Integer or null; only a non-null reading updates the status data and
    // is logged.
    Integer value = (Integer) object;
    Objects.requireNonNull(options);
    if (value != null) {
      Objects.requireNonNull(options.this$0.statusHolder);
      BleModel model = options.this$0;
      model.statusData.k(model.statusHolder);

        Log.d("rssi信号","rssi:"+value);
    }
  }
}
