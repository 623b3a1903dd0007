/*
 * Handles the end of an S3 upload started by LibraryHandler case 9. When at least one task
 * succeeded, it sets the shared progress item's index to 100 and saves an upload record with the
 * grid size, upload index and device name under the device's base directory. It then posts message
 * 11 to the page's handler. In every case it logs the stored record list afterwards.
 */
package app.diy.picture;

import android.bluetooth.BluetoothAdapter;
import android.os.Message;
import android.util.Log;

import com.welrelor.sslight.AssemblyUnitDiy.upload.AmazonCallBack;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.CurtainUploadRecordProperty;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.Curtain_Public_xx_xx_Util;
import app.ui.base.BaseApplication;
import app.diy.model.NamedItem;
import upload.s3.S3UploadManager;

public class UploadResultCallback implements S3UploadManager.UploadCallback {
    public final DiyScenePictureFragment fragment;
    public final NamedItem item;
    /**
     * The time-based index that case 9 also put in the remote file name, so each record can be
     * matched to its uploaded file.
     */
    public final int uploadIndex;

    public UploadResultCallback(DiyScenePictureFragment fragment, NamedItem item, int uploadIndex) {
        this.fragment = fragment;
        this.item = item;
        this.uploadIndex = uploadIndex;
    }

    @Override
    public void ThreadCallBack(AmazonCallBack callback) {
        Log.d("开发者RGB", "AmazonCallBack_this:" + callback.toString());
        Log.d("开发者RGB", "AmazonCallBack_this:" + callback.succeedTask.toString());
        // With no successful task, nothing is recorded or posted, and the progress dialog is left
        // as it is.
        if (callback.succeedTask.size() > 0) {
            BluetoothAdapter localBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // The record is named after the device's Bluetooth name, looked up from the stored MAC
            // address; the name is empty when it is unavailable.
            String fLName = localBluetoothAdapter.getRemoteDevice(((MyApp) BaseApplication.instance).sysParameter.getMacAddress()).getName();
            fLName = fLName == null ? "" : fLName.trim();
            // The index is changed on the same NamedItem that case 9 added to the dialog.
            item.index = 100;
            Log.d("开发者RGB", "上传成功");
            // The grid size is read from DiyGlobalPictureConfig when the callback runs, not when
            // the upload started.
            CurtainUploadRecordProperty ustuprec = new CurtainUploadRecordProperty(DiyGlobalPictureConfig.x_num, DiyGlobalPictureConfig.y_num, uploadIndex, fLName);

            Log.d("开发者RGB", "CurtainUploadRecord:" + ustuprec.toString());
            // fragment.deviceInfo must be non-null here, or this throws.
            Curtain_Public_xx_xx_Util.Add_CurtainUploadRecordList(ustuprec, fragment.deviceInfo.baseDir);

            // LibraryHandler case 11 shows the upload-success toast; it does not read the attached
            // item.
            Message msg = fragment.handler.obtainMessage(11);
            msg.obj = item;
            fragment.handler.sendMessage(msg);
        }
        // This read and log run after both success and failure.
        Log.d("开发者RGB", "CurtainUploadRecord:" + Curtain_Public_xx_xx_Util.Read_CurtainUploadRecordList(fragment.deviceInfo.baseDir));

    }
}
