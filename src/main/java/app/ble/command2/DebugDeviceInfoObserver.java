/*
 * A shared stateless observer that casts each update to SensorDataCmd and logs a fixed debug line.
 */
package app.ble.command2;

import android.util.Log;

public final class DebugDeviceInfoObserver implements androidx.lifecycle.Observer {
    public static final DebugDeviceInfoObserver INSTANCE = new DebugDeviceInfoObserver();

    @Override
    public final void onChanged(Object obj) {
        SensorDataCmd cmd = (SensorDataCmd) obj;
        Log.d("调试设备信息", "1");
    }
}
