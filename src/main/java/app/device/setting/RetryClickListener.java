/*
 * Retry button of the upgrade failure dialog. It posts message 41, which closes the version dialog
 * and resets the upgrade; the object is null, so no toast follows.
 */
package app.device.setting;

import android.content.DialogInterface;
import android.os.Message;

import com.welrelor.sslight.ui.DeviceInfoActivity;

class RetryClickListener implements DialogInterface.OnClickListener {
    private final DeviceInfoActivity activity;

    RetryClickListener(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Message message = activity.handler.obtainMessage(41);
        message.obj = null;
        activity.handler.sendMessage(message);
    }
}
