/*
 * Drives the firmware update on the device info screen as a message state machine whose steps run
 * in order: 36 shows the version dialog, its confirm posts 12 to download, DownloadCallback posts
 * 38 or 28, and the check step 40 may post 44. Progress lives on the activity in otaClass,
 * otaMode, the two dialogs and upgradeState. Codes that have no case are ignored.
 */
package app.device.setting;

import app.mural.MuralUtils;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import app.diy.model.NamedItem;
import app.file.FileOperations;
import app.ble.command2.MtuNegotiator;
import app.ui.base.BaseApplication;
import app.ui.base.CommonConfirmDialog;
import app.ui.dialog.UpgradeProgressDialog;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.upload.AmazonUPDOClass;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.DeviceInfoActivity;
import com.welrelor.sslight.ui.module.OTA.OTAUtil;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import upload.s3.S3UploadManager;

import java.io.File;
import java.util.ArrayList;

/**
 * Runs the firmware update steps on the main looper: 34 starts OtaJsonFetcher, 36 shows the
 * version dialog, 12 downloads, 38 upgrades, 40 checks the version, 42 and 44 reconnect, 41
 * resets.
 */
public class UpgradeHandler extends Handler {
    private final DeviceInfoActivity activity;

    public UpgradeHandler(DeviceInfoActivity activity, Looper mainLooper) {
        super(mainLooper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.d("固件升级", "msg.what" + msg.what);
        // The cases that dismiss either dialog share this one variable.
        Dialog dialog;
        switch (msg.what) {
            case 12:
                DeviceInfoActivity current = this.activity;
                // The same item is handed to the download manager below as currentItem.
                NamedItem item = new NamedItem(current.getString(R.string.Downloadingnow), 1);     //显示"下载中"进度
                current.newVersionDialog.addItem(item);
                ArrayList<AmazonUPDOClass> list = new ArrayList<>();
                String url = MuralUtils.getFileName(current.otaClass.getUrl());  //获取文件名
                String path = OTAUtil.FileBasePath;
                // The OTA folder is created if it is missing, so the downloaded file has a parent
                // directory.
                if (!FileOperations.dirExists(path)) {
                    FileOperations.makeDirs(path);
                }
                String filePath = path + "/" + url;     //本地存储地址
                File file = new File(filePath);
                list.add(new AmazonUPDOClass(url, file));    //将文件添加到list中
                // One download is queued, pairing the remote file name taken from the URL with the
                // local file.
                S3UploadManager mode = new S3UploadManager(current, list, S3UploadManager.credentials);
                mode.callback = new DownloadCallback(current);    //设置下载的回调
                mode.bucket = "example-ota";    //存储桶
                mode.folderPrefix = current.otaClass.getDownloadUrl();    //路径
                mode.doneOffset = 0;        //offset 偏移量
                mode.currentItem = item;
                mode.intervalMs = 100;
                mode.maxTicks = 1000;
                // initTransfer runs before uploadAll. The manager is kept in otaMode so that
                // UpgradeDialogListener.onCancel can cancel its transfer id.
                mode.initTransfer();
                mode.uploadAll();
                current.otaMode = mode;        //保存下载类
                break; //启动固件下载
            // Cases 8, 10 and 25 append the NamedItem carried in msg.obj to the query dialog, so
            // msg.obj must hold a NamedItem.
            case 8:
                this.activity.upgradeQueryDialog.addItem((NamedItem) msg.obj);
                break;
            case 10:
                this.activity.upgradeQueryDialog.addItem((NamedItem) msg.obj);
                break;
            case 20:
                // Cases 20, 29 and 30 close the query dialog if one exists, then show a
                // network-related toast.
                dialog = this.activity.upgradeQueryDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(this.activity,
                        this.activity.getString(R.string.networkconditionpoor),
                        Toast.LENGTH_SHORT
                ).show();
                break;
            case 25:
                this.activity.upgradeQueryDialog.addItem((NamedItem) msg.obj);
                break;
            case 28:
                // This is DownloadCallback's failure path: the version dialog closes and the
                // download failure text is shown.
                dialog = this.activity.newVersionDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(this.activity,
                        this.activity.getString(R.string.Downloadfailednetwork),
                        Toast.LENGTH_SHORT
                ).show();
                break;
            case 29:
                dialog = this.activity.upgradeQueryDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(this.activity,
                        this.activity.getString(R.string.PleaseWIFIcellulartonetwork),
                        Toast.LENGTH_SHORT
                ).show();
                break;
            case 30:
                dialog = this.activity.upgradeQueryDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(this.activity,
                        this.activity.getString(R.string.Pleasedisconnectnetwork),
                        Toast.LENGTH_SHORT
                ).show();
                break;

            case 34:
                // The log shows only whether S3 credentials are present, not their value.
                Log.d("固件升级", "AmazonUtil.AmazonSecretKey_this:" + (S3UploadManager.credentials != null));
                // OtaJsonFetcher runs on a new thread, off the main looper.
                new Thread(new OtaJsonFetcher(this.activity)).start();
                break;

            case 35:
                // Same as case 8, but the item is added to the version dialog.
                this.activity.newVersionDialog.addItem((NamedItem) msg.obj);
                break;
            case 36:
                DeviceInfoActivity versionOwner = this.activity;
                (versionOwner.newVersionDialog = new UpgradeProgressDialog(versionOwner, 3)).show();    //显示新版本弹框
                UpgradeProgressDialog versionDialog = versionOwner.newVersionDialog;
                versionDialog.titleText.setText(versionOwner.getString(R.string.Newversion));
                versionDialog.versionsText.setText("V" + versionOwner.otaClass.getVersion());
                versionDialog.contentText.setText(versionOwner.otaClass.getContent());
                versionDialog.callback = new UpgradeDialogListener(versionOwner);
                break;
            case 37:
                Toast.makeText(this.activity,
                        this.activity.getString(R.string.Noupdateavailable),
                        Toast.LENGTH_SHORT
                ).show();
                break;
            case 38:
                // This is reached from DownloadCallback when at least one download task succeeded.
                this.activity.startUpgrade();
                break;   //开始升级
            case 39:
                DeviceInfoActivity dialogOwner = this.activity;
                // The version dialog closes before the failure dialog opens; the Retry button on
                // that dialog posts 41 through RetryClickListener.
                Dialog vd = dialogOwner.newVersionDialog;
                if (vd != null) {
                    vd.dismiss();
                }

                CommonConfirmDialog.CommonConfirmDialogBuilder builder = new CommonConfirmDialog.CommonConfirmDialogBuilder(dialogOwner);
                builder.content = dialogOwner.getString(R.string.Updatefailedrestart);
                String cancel = dialogOwner.getString(R.string.Retry);
                RetryClickListener listener = new RetryClickListener(dialogOwner);
                builder.rightText = cancel;
                builder.rightListener = listener;
                builder.create().show();
                break;
            case 40:
                dialogOwner = this.activity;
                NamedItem checkingItem = new NamedItem(dialogOwner.getString(R.string.Checkingfirmwareversion), 3);    //显示"检查固件版本.."
                dialogOwner.newVersionDialog.addItem(checkingItem);
                // The index is set after the item has been added. upgradeState 2 marks the check
                // step, and only OTA model 1 goes on to reconnect through 44.
                checkingItem.index = 99;
                dialogOwner.upgradeState = 2;
                if (dialogOwner.otaClass.getOTAModel() == 1) {
                    Message message = dialogOwner.handler.obtainMessage(44);
                    message.obj = null;
                    dialogOwner.handler.sendMessage(message);
                }
                Log.d("固件升级", "UpgradeSuccess");
                break;

            case 41:
                dialog = this.activity.newVersionDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The reset follows the dismiss. A non-null msg.obj must be a String, and it is
                // shown as a toast.
                this.activity.resetUpgrade();
                if (msg.obj != null) {
                    Toast.makeText(this.activity,
                            (String) msg.obj,
                            Toast.LENGTH_SHORT
                    ).show();}
                break;
            case 42:
                DeviceInfoActivity macOwner = this.activity;
                String primaryMac = macOwner.otaClass.getUpgradeMac();    //获取升级MAC地址
                ArrayList<String> macList = new ArrayList<>();
                macList.add(primaryMac);
                Log.d("固件升级", "firstMac:" + primaryMac);
                Log.d("固件升级", "macAddressList:" + macList);
                // Without ota17h66 a new EmptyOtaCallback is used, so DelayedConnectCallback
                // always receives a non-null response.
                BleNotifyResponse response = macOwner.ota17h66 != null ? macOwner.ota17h66.getResponse() : new EmptyOtaCallback(macOwner);
                //连接升级MAC地址
                ((MyApp) BaseApplication.instance).bleCallback.connectDevices(macList, new DelayedConnectCallback(macOwner, primaryMac, response));
                // The MTU is requested right after connectDevices returns, not from the connect
                // callback.
                MtuNegotiator.requestMtu();
                break;
            case 43:
                macOwner = this.activity;
                macOwner.exitMain();
                break;
            case 44:
                macOwner = this.activity;
                String appMac = macOwner.otaClass.getAPPMac();    //获取机身当前的 MAC
                ArrayList<String> macAddressList = new ArrayList<>();
                macAddressList.add(appMac);
                Log.d("固件升级", "firstMac:" + appMac);
                ((MyApp) BaseApplication.instance).bleCallback.connectDevices(macAddressList, new MacConnectCallback(macOwner, appMac));
                break;
        }
    }
}
