/*
 * Background job that builds a plain-text report for one MAC, writes it into logDir, waits, and
 * then hands the file to an upload manager. The report has a device section taken from
 * debugRecords, a phone and app section followed by the scan history, and the numbered connection
 * errors. LogUploadCallback later deletes the file once the upload succeeds.
 */
package app.ble.debug.log;

import static app.ble.debug.log.DebugLogger.debugRecords;
import static app.ble.debug.log.DebugLogger.logDir;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.welrelor.sslight.AssemblyUnitDiy.upload.AmazonUPDOClass;
import com.welrelor.sslight.MyApp;

import app.file.FileOperations;
import app.mural.MuralUtils;
import app.ui.base.BaseApplication;

import upload.s3.S3UploadManager;

import java.io.File;
import java.util.ArrayList;

public class UploadTask implements Runnable {
    public final String mac;
    public final String fileName;
    public final Context context;

    public UploadTask(String mac, String fileName, Context context) {
        this.mac = mac;
        this.fileName = fileName;
        this.context = context;
    }

    @Override
    public void run() {
        // Each findOrCreate call below looks the record up again. A MAC with no record gets an
        // empty one, so its PID prints as -1 and its signal as null.
        String content = "";
        content += "当前设备信息:";
        content += debugRecords.findOrCreate(mac).mac;
        content += "\r\n";
        content += "MAC:";
        content += debugRecords.findOrCreate(mac).mac;
        content += "\r\n";
        content += "PID:";
        content += debugRecords.findOrCreate(mac).pid;
        content += "\r\n";
        content += "Signal:";
        content += debugRecords.findOrCreate(mac).signal;
        content += "\r\n";
        content += "\n\n";
        content += "扫描信息:";
        content += "\n";
        MuralUtils.loadScanHistory();
        ArrayList<String> scanHistory = MuralUtils.getScanHistoryStrings();
        String getScanHistoryStrings = "";
        getScanHistoryStrings += "Android:";
        getScanHistoryStrings += Build.VERSION.RELEASE;
        getScanHistoryStrings += "\n";

        getScanHistoryStrings += Build.BRAND;
        getScanHistoryStrings += "\n";
        getScanHistoryStrings += Build.MODEL;
        getScanHistoryStrings += "\n";
        getScanHistoryStrings += (MuralUtils.getVersionName(((MyApp) BaseApplication.instance))
                + "\n"
        );

        for (int i = 0; i < scanHistory.size(); i++) {
            getScanHistoryStrings += (scanHistory.get(i) + "\n");
        }
        content += getScanHistoryStrings;
        content += "\r\n";
        content += "\n蓝牙连接错误信息:";
        content += "\n";
        // Errors are numbered from 0, so the messages "a" and "b" produce the lines "0:a" and
        // "1:b".
        for (int i = 0; i < debugRecords.findOrCreate(mac).connectErrors.size(); i++) {
            content += (i + ":" + debugRecords.findOrCreate(mac).connectErrors.get(i) + "\r\n");
        }
        FileOperations.appendText(logDir, fileName, content);



        // Waits 5 seconds after writing before uploading. An interrupt is rethrown unchecked and
        // ends the thread without uploading.
        try {
            Thread.sleep(5 * 1000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }


        ArrayList<AmazonUPDOClass> FileItems = new ArrayList<>();
        File file = new File(logDir + fileName);
        // The uploaded item is named after fileName, the same name LogUploadCallback uses to
        // delete the local file.
        FileItems.add(new AmazonUPDOClass(fileName, file));
        Log.d("错误调试信息", "AmazonCallBack_this:" + S3UploadManager.credentials);
        // The callback, bucket and folder prefix are set on the manager before initTransfer and
        // downloadAll run, so the transfer uses them.
        S3UploadManager manager = new S3UploadManager(context, FileItems, S3UploadManager.credentials);
        manager.callback = new LogUploadCallback(fileName);
        manager.bucket = "hellofairyapp";
        manager.folderPrefix = "APPBleDebug/";
        manager.initTransfer();
        manager.downloadAll();
    }
}
