package app.ble.command2;

/**
 * Holds no state, so one INSTANCE is shared. Values must be MtuTestCmd or the cast throws.
 */
public final class StarControlObserver implements d.p.q {
    public static final StarControlObserver INSTANCE = new StarControlObserver();

    @Override
    public final void onChanged(Object obj) {
        Object[] args = {(MtuTestCmd) obj};
        m.a.a.d.a("git_tree_top_star_control=%s", args);
    }
}
