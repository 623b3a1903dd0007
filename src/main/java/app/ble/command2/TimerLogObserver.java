package app.ble.command2;

public final class TimerLogObserver implements d.p.q {
    public static final TimerLogObserver INSTANCE = new TimerLogObserver();

    public TimerLogObserver() {
    }

    @Override
    public final void onChanged(Object object) {
        // The payload must be a Timer5To8Cmd or null; any other type fails the cast.
        m.a.a.d.a("RequestTimer5To8Cmd=%s", new Object[]{(Timer5To8Cmd) object});
    }
}
