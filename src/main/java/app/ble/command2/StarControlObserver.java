/*
 * Logs each MtuTestCmd value it observes through Timber; the shared INSTANCE keeps no state, and
 * other value types throw ClassCastException.
 */
package app.ble.command2;

import timber.log.Timber;

public final class StarControlObserver implements androidx.lifecycle.Observer {
    public static final StarControlObserver INSTANCE = new StarControlObserver();

    @Override
    public final void onChanged(Object obj) {
        Object[] args = {(MtuTestCmd) obj};
        Timber.d("git_tree_top_star_control=%s", args);
    }
}
