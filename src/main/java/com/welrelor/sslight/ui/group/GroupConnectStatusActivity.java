/*
 * Lists the devices of one stored group and records, for each one, whether the BLE callback
 * currently reports it as connected. onInitView loads the group named by the "DBId" extra and
 * fills macAddresses and checkedStates in step with groupModel.parts. It then clears each device's
 * image, sets its rssi to -99 and hands the same parts list to GroupConnectStatusAdapter.
 */
package com.welrelor.sslight.ui.group;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;

import app.ui.base.BaseActivity;
import app.ui.base.BaseApplication;
import app.ui.adapter.ItemAdapter;
import app.gif.GroupDatabase;
import app.diy.model.LanleRioData;
import app.device.relation.DeviceAdapter;
import app.scene.listeners.GroupConnectStatusAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupConnectStatusActivity extends BaseActivity {
    public static final int FLAG = 0;
    public LanleRioData groupModel;
    public RecyclerView recyclerView;
    public ItemAdapter<DeviceAdapter.DeviceVO> adapter;
    public List<String> macAddresses;
    public boolean[] checkedStates;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_connect_status;
    }

    @Override
    public void onInitView() {
        right.setVisibility(View.GONE);
        barTitle.setText(getResources().getString(R.string.connection_status));
        barTitle.setOnClickListener(null);
        recyclerView = findViewById(R.id.recyclerView);
        if (getIntent() != null) {
            // A missing extra yields id 0, which is passed to the database query unchanged.
            int groupDbId = getIntent().getIntExtra("DBId", 0);
            Log.d("连接状态点击后蓝牙断开问题", "1");
            groupModel = GroupDatabase.getInstance().queryGroup(groupDbId);
            macAddresses = new ArrayList<>();
            // checkedStates[i] and macAddresses.get(i) describe the same device as
            // groupModel.parts.get(i).
            checkedStates = new boolean[groupModel.parts.size()];
            for (int index=0;index<checkedStates.length;index++){
                String deviceAddress = groupModel.parts.get(index).macAddress;
                macAddresses.add(deviceAddress);
                int bleCallbackNumber = MyApp.DEFAULT_INT;
                // A device counts as connected exactly when getConnectedDevice returns a non-null
                // value for its address.
                checkedStates[index] = ((MyApp) BaseApplication.instance).bleCallback.getConnectedDevice(deviceAddress) != null;
            }
        }
        adapter = new GroupConnectStatusAdapter(this, R.layout.item_group_connect_status);
        recyclerView.setLayoutManager(new LinearLayoutManager(getCtx()));
        recyclerView.setAdapter(adapter);
        // groupModel is assigned only inside the intent check, so this loop needs that query to
        // have returned a group.
        for (int index = 0; index < groupModel.parts.size(); index++) {
            DeviceAdapter.DeviceVO device = groupModel.parts.get(index);
            device.image = null;
            // Each device row starts with no image and an rssi of -99, whatever values the stored
            // group held.
            device.rssi = -99;
            resetDevices();

        }
        // The adapter gets the group's own parts list, so the edits made above are what it
        // displays.
        adapter.setNewInstance(groupModel.parts);
    }

    public final void resetDevices() {

    }

}
