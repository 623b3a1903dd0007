/*
 * Singleton LiveData observer that casts each update to FileTransmissionCmd and logs a fixed debug
 * line. Other types throw ClassCastException.
 */
package app.ble.command2;

import android.util.Log;

import androidx.lifecycle.Observer;

public final class FileTransferObserver implements Observer {
    public static final FileTransferObserver INSTANCE = new FileTransferObserver();

    @Override
    public final void onChanged(Object it) {
        FileTransmissionCmd cmd = (FileTransmissionCmd) it;
        Log.d("图库", "File_data_transmission_B_Result");
    }
}
