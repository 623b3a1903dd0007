/*
 * When a device row is selected, takes its ids, replaces a last value in the 48–57 range and maps
 * all four values through KEY_MAP. It then adds the result to the application's password history,
 * closes the activity with a toast, and saves the history once more.
 */
package app.devicepassword;

import android.view.View;
import android.widget.Toast;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.module.PasswordSet.syncPasswordUI;

import app.ui.base.BaseApplication;

import java.util.Objects;

/** 同步密码按钮点击事件处理类 */
public  class SyncPasswordClickListener implements View.OnClickListener {
    public final syncPasswordUI activity;
    public SyncPasswordClickListener(syncPasswordUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ((activity.deviceAdapter.selectedPosition != -1 ? activity.deviceAdapter.devices.get(activity.deviceAdapter.selectedPosition) : null) != null) {
            // A selection is already guaranteed by the check above, so the 0 fallback does not
            // apply here.
            int[] pwd = activity.deviceAdapter.devices.get(activity.deviceAdapter.selectedPosition!=-1? activity.deviceAdapter.selectedPosition : 0).ids;
            int[] pwdWith8 = PasswordUtils.substituteLastDigit(pwd);
            int[] pwdRoom = PasswordUtils.mapPassword(pwdWith8);
            PasswordHistory  pwdCache = ((MyApp)(BaseApplication.instance)).sdkCache;
            // If mapPassword returned null, addPassword returns false and nothing is added.
            pwdCache.addPassword(pwdRoom);
            activity.finish();
            Objects.requireNonNull(activity);
            Toast.makeText(activity,"同步密码成功" , Toast.LENGTH_SHORT).show();
            PasswordUtils.savePassword();
        }
    }
}
