/*
 * Switches the sync-password screen between the device list and its empty-state layout according
 * to the count passed in. It hides one view before showing the other and is called by
 * PeriodicCleanupTask after each removal.
 */
package app.devicepassword;

import android.util.Log;
import android.view.View;

import com.welrelor.sslight.ui.module.PasswordSet.syncPasswordUI;

// deviceAdapter 的数量变化回调
public class EmptyStateListener implements DeviceListAdapter.OnCountChangedListener {
    public final syncPasswordUI activity;
    public EmptyStateListener(syncPasswordUI activity) {
        this.activity = activity;
    }

    public void onCountChanged(int count) {
        // 根据数量更新UI
        if (count == 0) {
            activity.deviceList.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            activity.emptyLayout.setVisibility(View.GONE);
            activity.deviceList.setVisibility(View.VISIBLE);

        }
        Log.d("num:", count + "为0显示缺省");
    }
}
