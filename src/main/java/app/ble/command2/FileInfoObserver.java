/*
 * Logs each FileCommand value it observes through Timber; the shared INSTANCE keeps no state, and
 * other value types throw ClassCastException.
 */
package app.ble.command2;

import timber.log.Timber;

public final class FileInfoObserver implements androidx.lifecycle.Observer {
    public static final FileInfoObserver INSTANCE = new FileInfoObserver();

    @Override
    public final void onChanged(Object obj) {
        Object[] args = {(FileCommand) obj};
        Timber.d("Set_file_information=%s", args);
    }
}
