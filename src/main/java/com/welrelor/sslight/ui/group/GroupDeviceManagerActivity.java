/*
 * Manages the members of one stored group: it lists them for selection, adds devices taken from an
 * open scan screen, and removes the selected ones. onInitView loads the group named by the "DBId"
 * extra, copies its parts into devices with selection cleared, and binds that list to a
 * GroupDeviceAdapter. The add and remove handlers both work on devices. Adding filters the scan
 * screen's device list and opens a CreateGroupBottomDialog whose result goes to
 * GroupCreatedListener. Removing deletes the selected devices, posts their addresses on
 * "refresh_group_remove" and saves the remaining list to the group database.
 */
package com.welrelor.sslight.ui.group;

import androidx.recyclerview.widget.SortedList;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.ScanListActivity;
import com.welrelor.sslight.ui.dialog.CreateGroupBottomDialog;


import com.blankj.utilcode.util.ActivityUtils;
import app.ui.base.BaseActivity;
import app.ui.base.BaseApplication;
import app.ui.adapter.ItemAdapter;
import app.scene.listeners.GroupCreatedListener;
import app.scene.listeners.GroupDeviceAdapter;
import app.scene.listeners.DeviceItemClickListener;
import app.scene.listeners.DeviceListDataObserver;
import app.device.relation.ConnectCallback;
import app.device.relation.DeviceAdapter;
import app.diy.model.LanleRioData;
import app.gif.GroupDatabase;
import app.ble.debug.DebugViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class GroupDeviceManagerActivity extends BaseActivity {
    public static final int FLAG = 0;
    public List<DeviceAdapter.DeviceVO> devices = new ArrayList<>();
    public ItemAdapter<DeviceAdapter.DeviceVO> adapter;
    public LanleRioData groupModel;
    public RecyclerView recyclerView;
    public TextView addDeviceButton;
    public TextView removeButton;
    /**
     * Holds the state value of the group's first device, set at the end of onInitView. Scanned
     * devices with any other state are not offered for adding.
     */
    public int groupClassNumber;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_device_manager;//群组管理界面
    }

    @Override
    public void onInitView() {
        right.setVisibility(View.GONE);
        String groupTitle = getResources().getString(R.string.tab_group);
        barTitle.setText(groupTitle);
        barTitle.setOnClickListener(null);
        addDeviceButton = findViewById(R.id.tv_addDevice);
        removeButton =findViewById(R.id.tv_remove);
        recyclerView = findViewById(R.id.recyclerView);
        if (getIntent() != null) {
            int groupDbId = getIntent().getIntExtra("DBId", 0);
            groupModel = GroupDatabase.getInstance().queryGroup(groupDbId);
        }
        //添加设备
        addDeviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.getActivityList();
                ScanListActivity scanListActivity = null;
                // The scan results live in the view model of a running ScanListActivity, so
                // without one on the activity stack the click does nothing.
                for (Activity activity : ActivityUtils.getActivityList()) {
                    if (activity instanceof ScanListActivity) {
                        scanListActivity = (ScanListActivity) activity;
                        break;
                    }
                }
                if (scanListActivity == null) return;
                DebugViewModel scanListViewModel = buildViewModel(scanListActivity, DebugViewModel.class);
                // A null view model also ends the click with no message.
                if (scanListViewModel == null) return;
                List<DeviceAdapter.DeviceVO> scannedDevices = new ArrayList<>();
                // The view model's listener is cast to ConnectCallback to read its sorted list of
                // scanned devices.
                SortedList<DeviceAdapter.DeviceVO> dataList = ((ConnectCallback) scanListViewModel.listener).getDevices();
                for (int i = 0; i < dataList.size(); ++i) {
                    DeviceAdapter.DeviceVO device = dataList.get(i);
                    Log.d("区别出各组", "groupDeviceDbModel.deviceList.get(0).getGroupClassNumber()" + groupModel.parts.get(0).state);
                    Log.d("区别出各组", "groupDeviceDbModel.deviceList.get(0).getMacAddress()" + groupModel.parts.get(0).macAddress);
                    boolean match = false;
                    // A scanned device is skipped if its address is already in the group or its
                    // state (group class) differs from groupClassNumber.
                    for (DeviceAdapter.DeviceVO oldDevice : devices) {
                        if (TextUtils.equals(oldDevice.macAddress, device.macAddress)) {
                            match = true;
                            break;
                        }
                    }
                    if (!match) {
                        if (device.state != groupClassNumber) {
                            match= true;
                        }
                    }
                    if (!match) {
                        scannedDevices.add(device);
                    }
                }
                // The dialog receives the filtered candidates, the group class and the current
                // member count. Its selections go to the scan view model's listener, and the
                // finished group goes to GroupCreatedListener.
                CreateGroupBottomDialog dialog = new CreateGroupBottomDialog(getCtx());
                dialog.groupTitle = getString(R.string.select_device);
                dialog.joinMode = true;
                dialog.deviceList.addAll(scannedDevices);
                dialog.showTop = false;
                devices.size();
                dialog.maxDevices = 1;
                dialog.filterClassNumber = groupClassNumber;
                dialog.deviceCount = adapter.getItemCount();
                dialog.selectListener = scanListViewModel.listener;
                dialog.groupCallback = new GroupCreatedListener(GroupDeviceManagerActivity.this);
                dialog.showBottom();
            }
        });
        //移出设备
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> selectDevicesId = new ArrayList<>();
                for (int i = 0; i < devices.size(); i++) {
                    if (devices.get(i).selected) {
                        selectDevicesId.add(devices.get(i).macAddress);
                    }
                }
                // Removal must leave at least two devices: it proceeds only when the number
                // selected is at most size - 2. With 5 devices, 3 selected passes (3 <= 3) and 4
                // selected shows the toast without removing anything.
                if (devices.size() - 2 < selectDevicesId.size()) {
                    String tips = getResources().getString(R.string.group_move_out_tips);
                    ToastUtils.showLong(tips);
                } else {
                    // Removing through the iterator lets entries be deleted while walking the list
                    // without a ConcurrentModificationException.
                    Iterator<DeviceAdapter.DeviceVO> iterator = devices.iterator();
                    while (iterator.hasNext()) {
                        DeviceAdapter.DeviceVO d = iterator.next();
                        if (d.selected) {
                            iterator.remove();
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The removed addresses are posted before the remaining devices are saved
                    // under groupModel.width.
                    LiveEventBus.get("refresh_group_remove").post(selectDevicesId);
                    GroupDatabase.getInstance().updateGroupData(groupModel.width, devices);
                }
            }
        });

        if (groupModel != null && groupModel.parts != null) {
            for (DeviceAdapter.DeviceVO device : groupModel.parts) {
                // Selection is reset so that no row starts checked, whatever the stored data held.
                device.selected = false;
                devices.add(device);
            }
            adapter = new GroupDeviceAdapter(this, R.layout.item_create_group_select, devices);
            recyclerView.setLayoutManager(new LinearLayoutManager(getCtx()));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new DeviceItemClickListener(this));
            // The add button is hidden once the group has 8 or more devices, and also whenever the
            // system's group class child number is non-zero.
            addDeviceButton.setVisibility(adapter.getItemCount() >= 8 ? View.GONE : View.VISIBLE);
            adapter.registerAdapterDataObserver(new DeviceListDataObserver(this));
            int group_ClassChildNumber = MyApp.DEFAULT_INT;
            if (((MyApp) BaseApplication.instance).sysParameter.getGroupClassChildNumber() != 0) {
                addDeviceButton.setVisibility(View.GONE);
            }
        }
        // This needs groupModel with at least one part; the add handler reads the value when it is
        // clicked.
        groupClassNumber = groupModel.parts.get(0).state;

    }

}
