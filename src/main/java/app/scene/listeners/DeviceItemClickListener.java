/*
 * Toggles a device's selected flag when its row is tapped in the group device manager, then
 * rebinds only that row so GroupDeviceAdapter redraws its selection icon.
 */
package app.scene.listeners;

import android.view.View;

import com.welrelor.sslight.ui.group.GroupDeviceManagerActivity;

import app.device.relation.DeviceAdapter.DeviceVO;

/**
 * 点击切换设备的选中状态
 */
public class DeviceItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final GroupDeviceManagerActivity activity;

    public DeviceItemClickListener(GroupDeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Reads from the activity's adapter rather than the adapter argument, so position must be
        // a valid index into that adapter's data.
        DeviceVO device = activity.adapter.getData().get(position);
        device.selected = !device.selected;
        activity.adapter.notifyItemChanged(position);
    }
}
