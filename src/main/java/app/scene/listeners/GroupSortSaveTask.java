/*
 * Saves the group's current device order and announces it. It collects each MAC in list order,
 * writes the device list to the group database and posts the MACs on refresh_group_sort. Finally
 * it clears the activity's saveScheduled flag.
 */
package app.scene.listeners;

import com.welrelor.sslight.ui.group.GroupSortActivity;

import app.device.relation.DeviceAdapter.DeviceVO;
import app.gif.GroupDatabase;

import java.util.ArrayList;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 写入数据库保存
 */
public class GroupSortSaveTask implements Runnable {

    public final GroupSortActivity activity;

    public GroupSortSaveTask(GroupSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<String> orderList = new ArrayList<>();
        for (DeviceVO device : activity.devices) {
            orderList.add(device.macAddress);
        }
        //数据存到数据库
        GroupDatabase.getInstance().updateGroupData(activity.groupModel.width, activity.devices);
        //通知刷新排列顺序
        LiveEventBus.get("refresh_group_sort", ArrayList.class).post(orderList);

        // Cleared last, so the flag reads false only after this save has written and posted.
        activity.saveScheduled = false;
    }
}
