/*
 * Single callback that receives a Context and a device id string for each event.
 */
package app.device.jump;

import android.content.Context;

public interface DeviceEventListener {
    void onEvent(Context context, String deviceId);
}
