package app.ble.command2;

/**
 * Only logs current-limit values. Values that are not CurrentLimitCmd throw on the cast.
 */
public final class LimitingValueObserver implements d.p.q {
    public static final LimitingValueObserver INSTANCE = new LimitingValueObserver();

    public LimitingValueObserver() {
    }

    @Override
    public final void onChanged(Object obj) {
        m.a.a.d.a("set_Limiting_Value_MutableLiveData=%s", (CurrentLimitCmd) obj);
    }
}
