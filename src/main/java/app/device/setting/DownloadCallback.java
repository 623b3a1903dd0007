/*
 * Reports the end of the firmware download that UpgradeHandler message 12 starts back to the
 * activity's handler.
 */
package app.device.setting;

import android.os.Message;
import android.util.Log;

import com.welrelor.sslight.AssemblyUnitDiy.upload.AmazonCallBack;
import com.welrelor.sslight.ui.DeviceInfoActivity;
import upload.s3.S3UploadManager;

public class DownloadCallback implements S3UploadManager.UploadCallback {
    private final DeviceInfoActivity activity;

    public DownloadCallback(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void ThreadCallBack(AmazonCallBack callBack) {
        //Callback 线程 ui线程handler
        Log.d("图库", "AmazonCallBack_this:" + callBack.toString());
        Log.d("图库", "AmazonCallBack_this:" + callBack.succeedTask.toString());
        Message message;
        // If any task succeeded it posts 38, which starts the device upgrade. If none did it posts
        // 28, which closes the version dialog and shows a download failure toast.
        if (callBack.succeedTask.size() > 0) {
            message = activity.handler.obtainMessage(38);
        } else {
            message = activity.handler.obtainMessage(28);
        }
        message.obj = null;
        activity.handler.sendMessage(message);
    }
}
