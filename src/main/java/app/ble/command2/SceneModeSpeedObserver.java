/*
 * Observer that only logs each GetSceneSpeedCmd passed to it, through Timber. A shared INSTANCE
 * exists, and any other type fails the cast.
 */
package app.ble.command2;

import timber.log.Timber;

public final class SceneModeSpeedObserver implements androidx.lifecycle.Observer {
    public static final SceneModeSpeedObserver INSTANCE = new SceneModeSpeedObserver();

    public SceneModeSpeedObserver() {
    }

    @Override
    public final void onChanged(Object obj) {
        Timber.d("getSceneModeSpeedCmd=%s", (GetSceneSpeedCmd) obj);
    }
}
