/*
 * Singleton LiveData observer that casts each update to StateCommand and logs it through Timber.
 * Any other type throws ClassCastException.
 */
package app.ble.command2;

import androidx.lifecycle.Observer;
import timber.log.Timber;

public final class GitTreeObserver implements Observer {
    public static final GitTreeObserver INSTANCE = new GitTreeObserver();

    @Override
    public final void onChanged(Object it) {
        Object obj = (StateCommand) it;
        Object[] objArr = new Object[]{obj};
        Timber.d("git_tree_top_star_control=%s", objArr);
    }
}
