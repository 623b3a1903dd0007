/*
 * Passes the transfer status of each FileTransmissionCmd from a LiveData to the page's send thread
 * as its progress, and logs it.
 */
package app.diy.picture;

import android.util.Log;

import app.ble.command2.FileTransmissionCmd;

public class SendProgressObserver implements androidx.lifecycle.Observer {
    public final DiyScenePictureFragment page;

    public SendProgressObserver(DiyScenePictureFragment page) {
        this.page = page;
    }

    @Override
    public void onChanged(Object value) {
        FileTransmissionCmd cmd = (FileTransmissionCmd) value;
        // The observed value must be a FileTransmissionCmd, or the cast throws.
        page.sendThread.setProgress(cmd.status);
        Log.d("图库", "cmd.getSend_Task_Progress()" + cmd.status);
    }
}
