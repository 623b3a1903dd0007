/*
 * Completion handler for uploading one debug log file. It logs the result and deletes the local
 * copy from logDir once at least one upload task has succeeded, so a file whose upload failed
 * stays in logDir. It then logs a stored upload record list.
 */
package app.ble.debug.log;

import static app.ble.debug.log.DebugLogger.logDir;

import android.util.Log;

import com.welrelor.sslight.AssemblyUnitDiy.upload.AmazonCallBack;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.Curtain_Public_xx_xx_Util;

import app.file.FileOperations;

import upload.s3.S3UploadManager;

public class LogUploadCallback implements S3UploadManager.UploadCallback {
    public final String logFileName;

    public LogUploadCallback(String logFileName) {
        this.logFileName = logFileName;
    }

    @Override
    public void ThreadCallBack(AmazonCallBack AmazonCallBack_this) {
        Log.d("错误调试信息", "AmazonCallBack_this:" + AmazonCallBack_this.toString());
        Log.d("错误调试信息", "AmazonCallBack_this:" + AmazonCallBack_this.succeedTask.toString());
        if (AmazonCallBack_this.succeedTask.size() > 0) {
            FileOperations.deletePath(logDir + logFileName);
        }
        // Reads the record list stored under the FactoryGIF key, only to write it to the log.
        Log.d("错误调试信息", "CurtainUploadRecord:" + Curtain_Public_xx_xx_Util.Read_CurtainUploadRecordList("FactoryGIF"));
    }
}
