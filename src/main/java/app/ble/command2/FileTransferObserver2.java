/*
 * Observer that only logs each RawDataCmd passed to it, through Timber. A shared INSTANCE exists,
 * and any other type fails the cast.
 */
package app.ble.command2;

import timber.log.Timber;

public final class FileTransferObserver2 implements androidx.lifecycle.Observer {
    public static final FileTransferObserver2 INSTANCE = new FileTransferObserver2();

    public FileTransferObserver2() {
    }

    @Override
    public final void onChanged(Object obj) {
        Timber.d("File_data_transmission=%s", (RawDataCmd) obj);
    }
}
