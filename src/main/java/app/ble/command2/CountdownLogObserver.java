package app.ble.command2;

public final class CountdownLogObserver implements d.p.q {
    public static final CountdownLogObserver INSTANCE = new CountdownLogObserver();

    public CountdownLogObserver() {
    }

    @Override
    public final void onChanged(Object object) {
        // The payload must be a CountdownCmd; its toString shows only countdownSec.
        m.a.a.d.a("SetCountdownCmd=%s", new Object[]{(CountdownCmd) object});
    }
}
