/*
 * Receives the devices chosen in the create-group dialog. It appends them to the managed group,
 * posts their MACs on the refresh_group_add event and saves the whole list.
 */
package app.scene.listeners;

import com.welrelor.sslight.ui.dialog.CreateGroupBottomDialog;
import com.welrelor.sslight.ui.group.GroupDeviceManagerActivity;

import app.device.relation.DeviceAdapter.DeviceVO;
import app.gif.GroupDatabase;

import java.util.ArrayList;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 新建群之后的回调
 */
public class GroupCreatedListener implements CreateGroupBottomDialog.GroupSelectCallback {
    public final GroupDeviceManagerActivity activity;

    public GroupCreatedListener(GroupDeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupSelected(int type, ArrayList<DeviceVO> devices) {
        // Appended with no duplicate check; notifyDataSetChanged also triggers
        // DeviceListDataObserver to update the add button.
        activity.devices.addAll(devices);
        activity.adapter.notifyDataSetChanged();
        ArrayList<String> selectedMac = new ArrayList<>();
        for (DeviceVO device : devices) {
            selectedMac.add(device.macAddress);
        }
        // Only the newly added MACs are posted, not the full group.
        LiveEventBus.get("refresh_group_add", ArrayList.class).post(selectedMac);
        // Saves the complete device list together with the group model's width value.
        GroupDatabase.getInstance().updateGroupData(activity.groupModel.width, activity.devices);
    }
}
