/*
 * BLE notify callback whose response and notification methods do nothing. The activity passed to
 * the constructor is not stored.
 */
package app.device.setting;

import com.welrelor.sslight.ui.DeviceInfoActivity;

import java.util.UUID;

/**
 * Notify callback that ignores all events.
 */

public class EmptyOtaCallback implements com.inuker.bluetooth.library.connect.response.BleNotifyResponse {

    public EmptyOtaCallback(DeviceInfoActivity activity) {
    }
    @Override
    public void onResponse(int i) {}
    @Override
    public void onNotify(String uuid, UUID server, UUID characteristic, byte[] bytes) {}
}
