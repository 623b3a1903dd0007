/*
 * Shows the firmware version on DeviceInfoActivity. When upgradeState is 2, it treats the newly
 * reported version as the outcome of an OTA upgrade. A version accepted by
 * OTAUtil.checkUpdatesSuccessfulVersion counts as success: a success toast appears, the downloaded
 * file is deleted, and the stored OTA record is removed and its version updated. Otherwise a
 * failure toast appears. In both cases the new-version dialog is dismissed if present.
 */
package app.device.setting;

import android.app.Dialog;
import android.widget.Toast;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.DeviceInfoActivity;
import com.welrelor.sslight.ui.module.OTA.OTAUtil;

import app.file.FileOperations;
import app.mural.MuralUtils;

import androidx.lifecycle.Observer;

public final class OtaVersionObserver implements Observer {

    public final DeviceInfoActivity activity;

    public OtaVersionObserver(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        final DeviceInfoActivity d = activity;
        String version = (String) object;
        if (version == null) {
            // A null value shows a placeholder: "Upgrades..." while upgradeState is above 0,
            // otherwise "...".
            version = d.upgradeState > 0 ? "Upgrades..." : "...";
        }
        d.tv_firmware_version.setText(version);
        if (d.upgradeState == 2) {
            // A placeholder means no real version has arrived yet, so the outcome check waits for
            // a later value and the dialog stays open.
            if (version.equals("...") || version.equals("Upgrades...")) {
                return;
            }
            if (OTAUtil.checkUpdatesSuccessfulVersion(version, d.otaClass)) {
                Toast.makeText(d, d.getString(R.string.UpdateSuccessful), Toast.LENGTH_SHORT).show();
                String fileName = MuralUtils.getFileName(d.otaClass.getUrl());
                // The downloaded file's path is OTAUtil.FileBasePath, a slash, then the name
                // MuralUtils.getFileName takes from the record's URL. The file is deleted only if
                // it exists.
                String mFilePath = OTAUtil.FileBasePath + "/" + fileName;
                if (FileOperations.fileExists(mFilePath)) {
                    FileOperations.deleteFile(mFilePath);
                }
                OTAUtil.Delete_APP_OTAClass(d.otaClass);
                // The record is updated after it has been deleted, so the in-memory otaClass keeps
                // the new version for later checks.
                d.otaClass.setAtVersion(version);
            } else {
                Toast.makeText(d, d.getString(R.string.Updatesuccessfailed), Toast.LENGTH_SHORT).show();
            }
            Dialog dialog = d.newVersionDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
