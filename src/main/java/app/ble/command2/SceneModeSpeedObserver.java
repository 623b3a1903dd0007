package app.ble.command2;

/**
 * Only logs scene speed values. Values that are not GetSceneSpeedCmd throw on the cast.
 */
public final class SceneModeSpeedObserver implements d.p.q {
    public static final SceneModeSpeedObserver INSTANCE = new SceneModeSpeedObserver();

    public SceneModeSpeedObserver() {
    }

    @Override
    public final void onChanged(Object obj) {
        m.a.a.d.a("getSceneModeSpeedCmd=%s", (GetSceneSpeedCmd) obj);
    }
}
