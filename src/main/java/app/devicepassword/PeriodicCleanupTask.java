/*
 * Each run sends message 2 to the BLE connection helper's cycle handler and drops device rows that
 * have not been refreshed within 15 seconds. It keeps the adapter's selection index on the same
 * device, reports the new count after each removal, and posts the activity's scanTask again five
 * seconds later.
 */
package app.devicepassword;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.module.PasswordSet.syncPasswordUI;

import app.ui.base.BaseApplication;

import java.util.Objects;

/** 周期定时任务：每 5 秒清理离线设备 */
public  class PeriodicCleanupTask implements Runnable {
    public final syncPasswordUI activity;
    public PeriodicCleanupTask(syncPasswordUI activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        Objects.requireNonNull(activity);
        ((MyApp)(BaseApplication.instance)).bleCallback.connectionHelper.cycleHandler.sendEmptyMessage(2);
        for (int i = 0; i < activity.deviceAdapter.devices.size(); i++) {
            ScanEntry entry = activity.deviceAdapter.devices.get(i);
            // Example: an entry stamped 16000 ms ago is removed, while one stamped exactly 15000
            // ms ago stays.
            if (System.currentTimeMillis() - entry.timestamp > 15000) {
                activity.deviceAdapter.devices.remove(i);
                activity.deviceAdapter.notifyItemRemoved(i);

                // 如果被选中的设备被删除，重置 selectedPosition
                if (activity.deviceAdapter.selectedPosition == i) {
                    activity.deviceAdapter.selectedPosition = -1;
                } else if (activity.deviceAdapter.selectedPosition > i) {
                    activity.deviceAdapter.selectedPosition--;
                }

                // 有设备被移除时触发回调
                if (activity.deviceAdapter.listener != null) {
                    int count = activity.deviceAdapter.getItemCount();
                    ((EmptyStateListener) activity.deviceAdapter.listener).onCountChanged(count);
                }
                // Stepping back keeps the loop on the entry that slid into index i after the
                // removal.
                i--;
            }
        }
        activity.handler.postDelayed(activity. scanTask, 5000);
    }
}
