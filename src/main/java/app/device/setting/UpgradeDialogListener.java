/*
 * Buttons of the new version dialog. Confirm shows the progress area, hides the confirm button and
 * posts message 12 to start the download. Cancel stops the running transfer.
 */
package app.device.setting;

import android.os.Message;
import android.view.View;

import app.ui.dialog.UpgradeProgressDialog;
import com.welrelor.sslight.ui.DeviceInfoActivity;
import upload.s3.S3UploadManager;

final class UpgradeDialogListener implements UpgradeProgressDialog.UpgradeCallback {
    private final DeviceInfoActivity activity;

    UpgradeDialogListener(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onCancel() {
        S3UploadManager otaMode = activity.otaMode;
        // otaMode is set only when message 12 starts a download, so cancelling before that does
        // nothing.
        if (otaMode != null) {
            otaMode.transferUtility.cancel(otaMode.transferId);
        }
    }    //升级流程取消

    @Override
    public void onConfirm() {
        activity.newVersionDialog.progressLayout.setVisibility(View.VISIBLE);
        activity.newVersionDialog.confirmButton.setVisibility(View.GONE);
        Message message = activity.handler.obtainMessage(12);
        message.obj = null;
        activity.handler.sendMessage(message);
    }    //升级流程开始
}
