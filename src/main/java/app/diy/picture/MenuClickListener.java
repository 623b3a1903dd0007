/*
 * Dispatches the picture page's popup menu by position. Position 0 opens a three-step progress
 * dialog and starts a network check that reports to LibraryHandler with code 24. Position 1 opens
 * the package download screen and position 2 opens the upload record list. Position 3 asks for
 * confirmation before burning to the device, which then continues through BurnConfirmListener. Any
 * other position does nothing.
 */
package app.diy.picture;

import android.os.Message;

import com.welrelor.sslight.AssemblyUnitDiy.mode.PopupMenu_PT_Adapter;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.CurtainUploadRecord;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.downloadModePackage;
import app.ui.base.CommonConfirmDialog.CommonConfirmDialogBuilder;
import app.diy.model.NamedItem;
import app.netcheck.NetworkChecker;
import app.ui.dialog.SendProgressDialog2;
import upload.s3.S3UploadManager;

public class MenuClickListener implements PopupMenu_PT_Adapter.onClickListener {
    public final DiyScenePictureFragment page;

    public MenuClickListener(DiyScenePictureFragment page) {
        this.page = page;
    }

    @Override
    public void listListener(int position) {
        switch (position) {
            case 0: {
                NamedItem item = new NamedItem("网络检查中", 1);
                // This dialog must exist before messages 25 and 24 reach the handler, because
                // those cases add items to it.
                page.loadingDialog = new SendProgressDialog2(page.getContext(), 3);
                page.loadingDialog.show();
                // The first progress item reaches the dialog through message 25 on the page's
                // handler rather than being added directly.
                Message msg = page.handler.obtainMessage(25);
                msg.obj = item;
                page.handler.sendMessage(msg);
                // the checker reports to the handler with message 24
                NetworkChecker checker = new NetworkChecker(page.getContext(), page.handler, 24, item);
                // The checker gets the same credentials object as the S3 uploader.
                checker.withSecretKey(S3UploadManager.credentials);
                checker.start();
                break;
            }
            case 1: {
                downloadModePackage.start(page.getContext(), 1);
                break;
            }
            case 2: {
                // page.deviceInfo must be non-null here, or this throws.
                CurtainUploadRecord.start(page.getContext(), page.deviceInfo.baseDir);
                break;
            }
            case 3: {
                CommonConfirmDialogBuilder builder = new CommonConfirmDialogBuilder(page.getContext());
                builder.content = "操作烧录到设备会将设备中原有资源资源覆盖，确认烧录？";
                // Only the confirm button is wired; closing any other way starts no scan.
                builder.rightListener = new BurnConfirmListener(page);
                builder.create().show();
                break;
            }
        }
    }
}
