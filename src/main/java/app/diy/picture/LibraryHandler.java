/*
 * Runs on the given looper and drives the picture library's export, upload and burn steps by
 * msg.what. Checks started from the menu post 24, and case 24 compresses the effect package on a
 * worker thread given code 9. Case 9 uploads that zip to S3, and its callback posts 11 on success.
 * Case 26 burns a scanned package through the page's send thread. Cases 25, 8 and 10 add progress
 * items to page.loadingDialog, which case 26 creates and the failure codes dismiss. The cases
 * share the page's dialog, handler, send thread and device info.
 */
package app.diy.picture;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.welrelor.sslight.AssemblyUnitDiy.upload.AmazonUPDOClass;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.ModePackage_Property;
import app.ui.base.BaseApplication;
import app.diy.model.NamedItem;
import app.ui.dialog.SendProgressDialog2;
import app.diy.scene.LanleRioSender;
import app.file.FileOperations;
import upload.s3.S3UploadManager;
import app.module.ModuleRegistry;
import app.device.config.DeviceConfig;
import app.device.config.mode.SingModeInfo;
import app.mural.MuralUtils;

import java.io.File;
import java.util.ArrayList;

public class LibraryHandler extends Handler {
    public final DiyScenePictureFragment page;

    public LibraryHandler(DiyScenePictureFragment page, Looper looper) {
        super(looper);
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.d("图库Handler", "msg.what" + msg.what);
        switch (msg.what) {
            case 5: {//连接设备WIFI
                BluetoothAdapter localBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // The device's Bluetooth name is looked up from the MAC address stored in the
                // app's system parameters; a null name means no network name is known.
                String remoteName = localBluetoothAdapter.getRemoteDevice(((MyApp) BaseApplication.instance).sysParameter.getMacAddress()).getName();
                if (remoteName == null) {
                    // With no known name there is no network to join: the connection fails
                    // through the callback.
                    new FlowStateCallback(page).failed(com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode.COULD_NOT_CONNECT);
                    break;
                }
                // The trimmed Bluetooth name is used as the SSID to join.
                String ssid = remoteName.trim();
                Context applicationContext = ((MyApp) BaseApplication.instance).getApplicationContext();
                // The connection times out after 40000 ms, and its result reaches
                // FlowStateCallback, which sets the send thread's flow state.
                com.thanosfisherman.wifiutils.WifiUtils.withContext(applicationContext).connectWith(ssid, "12345678")
                        .setTimeout(40000L).onConnectionResult(new FlowStateCallback(page)).start();
                break;
            }
            case 7: {
                Log.d("图库Handler", "ModePackageSendFinish");
                break;
            }
            case 9: {    //上传zip文件
                final NamedItem item = new NamedItem("效果上传中", 3);
                // page.loadingDialog must already exist here, or this throws.
                page.loadingDialog.addItem(item);
                ArrayList<AmazonUPDOClass> uplodFiles = new ArrayList<AmazonUPDOClass>();
                // A missing deviceInfo ends the step after the item has already been added to the
                // dialog, so nothing is uploaded.
                if (page.deviceInfo == null) return;
                String FolderPath = page.deviceInfo.deviceName;
                // This uses the same name pattern as case 24, so it finds the exported zip when
                // deviceInfo.deviceName matches the settings' modeInfo.deviceName. For example,
                // x_num 16 and y_num 8 give "<deviceName>/1008.zip".
                FolderPath += String.format("/%02X%02X", DiyGlobalPictureConfig.x_num, DiyGlobalPictureConfig.y_num) + ".zip";
                File fvFile = new File(FolderPath);

                // The upload index is the current time in whole seconds, cast to int.
                int uploadIndex = (int) (System.currentTimeMillis() / 1000);
                // The remote name adds the index in unpadded upper-case hex to the grid code. For
                // example, 16, 8 and 1700000000 give "10086553F100.zip".
                String timeString = String.format("%02X", DiyGlobalPictureConfig.x_num) + String.format("%02X", DiyGlobalPictureConfig.y_num)
                        + String.format("%X", uploadIndex) + ".zip";
                AmazonUPDOClass fpUD = new AmazonUPDOClass(timeString,
                        fvFile);

                uplodFiles.add(fpUD);

                S3UploadManager asyncTask = new S3UploadManager(page.getContext(), uplodFiles, S3UploadManager.credentials);
                // The callback gets the same uploadIndex, so the saved upload record matches the
                // remote file name.
                asyncTask.callback = new UploadResultCallback(page, item, uploadIndex);

                // Files go under the device's base directory plus "225225/".
                asyncTask.folderPrefix = page.deviceInfo.baseDir + "225225/";
                // The uploader reports back through the page's handler, the same one that runs
                // this code.
                asyncTask.handler = page.handler;
                asyncTask.doneOffset = 2;
                asyncTask.currentItem = item;
                asyncTask.intervalMs = 100;
                asyncTask.maxTicks = 1000;
                asyncTask.initTransfer();
                asyncTask.downloadAll();
                break;
            }
            case 11: {//上传成功
                Toast.makeText(page.getContext(), "上传成功", Toast.LENGTH_SHORT).show();
                break;
            }
            // Failure messages 20, 28, 29, 30 and 31 dismiss the dialog if one exists, then explain
            // with a toast.
            case 20: {//当前手机没有网络
                if (page.loadingDialog != null) page.loadingDialog.dismiss();
                Toast.makeText(page.getContext(), "当前手机没有网络", Toast.LENGTH_SHORT).show();
                break;
            }
            // Starts packing the effect package for export; a failed export is reported with code
            // 31.
            case 24: {
                final NamedItem item = new NamedItem("效果包压缩中", 2);
                // The new item goes to the dialog through message 25, which this handler processes
                // after the current message.
                Message progressMessage = page.handler.obtainMessage(25);
                progressMessage.obj = item;
                page.handler.sendMessage(progressMessage);

                Handler handler = page.handler;
                final ModePackage_Property pkgInfo = new ModePackage_Property();
                ModuleRegistry settings = MuralUtils.settings;
                // A null at any level (settings, joint, modeInfo, baseDir) ends the step with no
                // export.
                if (settings == null) return;
                DeviceConfig deviceConfig = settings.joint;
                if (deviceConfig == null) return;
                SingModeInfo singModeInfo = deviceConfig.modeInfo;
                if (singModeInfo == null || singModeInfo.baseDir == null) return;
                Log.d("图片路径", "Curtain_DIY_Path_Address:" + LanleRioSender.saveDir);

                // This local zip path is the one case 9 rebuilds to find the file to upload.
                String filePath = singModeInfo.deviceName;
                filePath += String.format("/%02X%02X", DiyGlobalPictureConfig.x_num, DiyGlobalPictureConfig.y_num) + ".zip";

                Log.d("开发者RGB", "zip:" + filePath);

                // The IMGBIN folder is created before the export thread is started with it as its
                // output directory.
                FileOperations.makeDirs(singModeInfo.baseDir + "/IMGBIN");
                String Path = singModeInfo.baseDir + "/IMGBIN";
                Path += "/";
                Log.d("开发者RGB", "Path:" + Path);
                final String uploadPath = Path;
                // The export runs off the looper thread and is given code 9, the case that uploads
                // the finished zip.
                new Thread(new DiyExportTask(singModeInfo, uploadPath, item, filePath, handler, 9, pkgInfo)).start();
                break;
            }
            case 25: {
                // Cases 25, 8 and 10 need msg.obj to be a NamedItem and loadingDialog to be
                // non-null.
                NamedItem item = (NamedItem) msg.obj;
                page.loadingDialog.addItem(item);
                break;
            }
            case 27: {
                Toast.makeText(page.getContext(), "烧录成功", Toast.LENGTH_SHORT).show();
                break;
            }
            case 26: {
                final ModePackage_Property reoForBurn = (ModePackage_Property) msg.obj;

                // A new dialog replaces any old one, sized by the number of entries in the
                // package's ModePackageArray; msg.obj must be a ModePackage_Property.
                page.loadingDialog = new SendProgressDialog2(page.getCtx(), reoForBurn.ModePackageArray.size(), "等待设备响应");
                page.loadingDialog.show();

                NamedItem item = new NamedItem("烧录设备中", 1);

                // The progress item and handler flag 7 are set on the send thread before Send, so
                // they are in place for the whole transfer; case 7 here only logs.
                page.sendThread.setDialogProgress(item);
                page.sendThread.setHandler_Flag(7);
                page.sendThread.Send(reoForBurn);

                page.loadingDialog.addItem(item);
                break;
            }
            case 28: {//下载失败
                if (page.loadingDialog != null) page.loadingDialog.dismiss();
                Toast.makeText(page.getContext(), "下载失败，请检查网络或者输入的资源ID是否错误", Toast.LENGTH_SHORT).show();
                break;
            }
            case 29: {//请打开WIFI或者蜂窝数据保持手机有网状态
                if (page.loadingDialog != null) page.loadingDialog.dismiss();
                Toast.makeText(page.getContext(), "请打开WIFI或者蜂窝数据保持手机有网状态", Toast.LENGTH_SHORT).show();
                break;
            }
            case 30: {//请断开设备WIFI，连接有效网络
                if (page.loadingDialog != null) page.loadingDialog.dismiss();
                Toast.makeText(page.getContext(), "请断开设备WIFI，连接有效网络", Toast.LENGTH_SHORT).show();
                break;

            }
            case 31: {//效果包压缩失败
                if (page.loadingDialog != null) page.loadingDialog.dismiss();
                Toast.makeText(page.getContext(), "效果包压缩失败", Toast.LENGTH_SHORT).show();
                break;
            }
            // These are the last cases, so falling out of the switch needs no break.
            case 8:
            case 10: {
                NamedItem item = (NamedItem) msg.obj;
                page.loadingDialog.addItem(item);
            }
        }

    }
}
