/*
 * Handles the same dialog buttons as GroupDialogClickListener with the same logic: the main button
 * picks connectAll or connectSingle from the holder's addresses and dbId, reset reruns
 * connectGroup with the whole holder, and close disconnects all devices.
 */
package app.device.relation;

import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;

import app.scene.listeners.GroupInfoHolder;
import app.ui.base.BaseApplication;
import androidx.appcompat.app.AppCompatDialog;

/**
 * 页面跳转
 */
public class SingleDialogClickListener implements View.OnClickListener {

    private final GroupInfoHolder groupInfo;
    private final int dbId;
    private final String address;
    private final AppCompatDialog progressDialog;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_main) {
            // A single address with dbId -1 goes to connectSingle; any stored group id or a second
            // address uses connectAll.
            if (groupInfo.deviceNames.size() > 1 || dbId != -1) {
                AllDeviceFragment.connectAll(groupInfo.context, groupInfo.owner, groupInfo.deviceNames, dbId, progressDialog);
            } else {
                AllDeviceFragment.connectSingle(groupInfo.context, groupInfo.owner, groupInfo.deviceNames, dbId, address, progressDialog);
            }
        } else {
            // The progress dialog is closed only while showing, before reset or close is handled.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (view.getId() == R.id.tv_reset) {
                AllDeviceFragment.connectGroup(groupInfo);
            } else if (view.getId() == R.id.iv_close) {
                ((MyApp) BaseApplication.instance).bleCallback.disconnectAll();
            }
        }
    }

    public SingleDialogClickListener(GroupInfoHolder groupInfo, int dbId, String address, AppCompatDialog progressDialog) {
        this.groupInfo = groupInfo;
        this.dbId = dbId;
        this.address = address;
        this.progressDialog = progressDialog;
    }

}
