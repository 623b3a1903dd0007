/*
 * Handles the buttons of the dialog shown during a connection started by
 * AllDeviceFragment.connect. The main button continues with connectAll for several addresses or
 * connectSingle for one, reusing the progress dialog. Any other button first dismisses a showing
 * dialog; reset then starts connect again with the same list and data, and close disconnects all
 * devices.
 */
package app.device.relation;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;
import androidx.appcompat.app.AppCompatDialog;
import app.diy.model.LanleRioData;

import java.util.ArrayList;

/**
 * 页面跳转
 */
public class DeviceDialogClickListener implements View.OnClickListener {

    private final ArrayList list;
    private final Context context;
    private final LifecycleOwner owner;
    private final int dbId;
    private final String address;
    private final AppCompatDialog progressDialog;
    private final LanleRioData data;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_main) {
            // Only the list size decides here, so one address with a stored group id still goes
            // through connectSingle.
            if (list.size() > 1) {
                AllDeviceFragment.connectAll(context, owner, list, dbId, progressDialog);
            } else {
                AllDeviceFragment.connectSingle(context, owner, list, dbId, address, progressDialog);
            }
        } else {
            // Dismissed only when showing, since connect creates a new dialog on reset.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (view.getId() == R.id.tv_reset) {
                AllDeviceFragment.connect(context, owner, list, data);
            } else if (view.getId() == R.id.iv_close) {
                ((MyApp) BaseApplication.instance).bleCallback.disconnectAll();
            }
        }
    }

    public DeviceDialogClickListener(ArrayList list, Context context, LifecycleOwner owner, int dbId, String address, AppCompatDialog progressDialog, LanleRioData data) {
        this.list = list;
        this.context = context;
        this.owner = owner;
        this.dbId = dbId;
        this.address = address;
        this.progressDialog = progressDialog;
        this.data = data;
    }

}
