package app.ble.command2;

/**
 * Holds no state, so one INSTANCE is shared. Values must be TimerRequestCommand or the cast
 * throws.
 */
public final class Timer1To4Observer implements d.p.q {
    public static final Timer1To4Observer INSTANCE = new Timer1To4Observer();

    @Override
    public final void onChanged(Object obj) {
        Object[] args = {(TimerRequestCommand) obj};
        m.a.a.d.a("RequestTimer1To4Cmd=%s", args);
    }
}
