/*
 * Keeps the add-device button in step with the group device list whenever the adapter reports a
 * full data change.
 */
package app.scene.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.group.GroupDeviceManagerActivity;

import app.ui.base.BaseApplication;

/**
 * 设备最多只能有8个（如果超过了，隐藏添加按钮）
 */
public class DeviceListDataObserver extends RecyclerView.AdapterDataObserver {
    public final GroupDeviceManagerActivity activity;

    public DeviceListDataObserver(GroupDeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        // Hidden at 8 or more items: 7 shows the button and 8 hides it. Only onChanged is
        // overridden, so notifyItemChanged calls never reach this code.
        activity.addDeviceButton.setVisibility(activity.adapter.getItemCount() >= 8 ? View.GONE : View.VISIBLE);
        // A nonzero group class child number hides the button whatever the count, and because this
        // check runs last it wins.
        if (((MyApp) BaseApplication.instance).sysParameter.getGroupClassChildNumber() != 0){
            activity.addDeviceButton.setVisibility(View.GONE);
        }
    }
}
