/*
 * Handles an RSSI read result. When a value is present, it republishes the model's statusHolder
 * through statusData and logs the reading.
 */
package app.ble.command2;

import android.util.Log;

import com.inuker.bluetooth.library.connect.response.BleReadRssiResponse;
import com.welrelor.sslight.ble.BleModel;

import java.util.Objects;

public final class RssiReportListener implements BleReadRssiResponse {
  public final BleModel options;

  public RssiReportListener(BleModel options) {
    this.options = options;
  }

  @Override
  public final void onResponse(int code, Integer object) {
    BleModel options = this.options;
    Integer value = object;
    Objects.requireNonNull(options);
    // A null value changes nothing, whatever the code. The RSSI itself goes only to the log and is
    // not stored in statusHolder.
    if (value != null) {
      Objects.requireNonNull(options.statusHolder);
      BleModel model = options;
      model.statusData.setValue(model.statusHolder);

        Log.d("rssi信号","rssi:"+value);
    }
  }
}
