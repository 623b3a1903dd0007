/*
 * Logs a fixed marker for each observed GetDeviceInfoNewCmd, then rejects a null value.
 */
package app.ble.command2;

import android.util.Log;

import java.util.Objects;

public final class SceneSyncObserver implements androidx.lifecycle.Observer {
    public static final SceneSyncObserver INSTANCE = new SceneSyncObserver();

    public SceneSyncObserver() {
    }

    @Override
    public final void onChanged(Object object) {
        GetDeviceInfoNewCmd getDeviceInfoNewCmd = (GetDeviceInfoNewCmd) object;
        Log.d("壁画灯", "4");
        // The check runs after the log, so a null value still produces the log line before the
        // NullPointerException.
        Objects.requireNonNull(getDeviceInfoNewCmd);
    }
}
