/*
 * Lists nearby devices whose stored password passes PasswordUtils.isLastDigit, so the user can
 * pick one to sync from. On creation it detaches AllDeviceFragment's scan listener from the shared
 * connection helper, builds the views and adapter, attaches its own scanListener and schedules a
 * PeriodicCleanupTask on the main-thread handler. Each scan result is filtered by name or OTA MAC
 * and matched by MAC. A known entry is refreshed; otherwise the device is looked up in deviceStore
 * and appended. onDestroy clears pending handler work and detaches scanListener.
 */
package com.welrelor.sslight.ui.module.PasswordSet;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.model.IScanDevice;
import com.welrelor.sslight.ui.module.OTA.OTAUtil;

import app.ble.search.BleError;
import app.ble.search.BleScanner;
import app.core.GifUtils;
import app.device.relation.AllDeviceFragment;
import app.devicepassword.DeviceListAdapter;
import app.devicepassword.EmptyStateListener;
import app.devicepassword.FinishActivityListener;
import app.devicepassword.OpenCreationActivityListener;
import app.devicepassword.PasswordUtils;
import app.devicepassword.PeriodicCleanupTask;
import app.devicepassword.ScanEntry;
import app.devicepassword.SyncPasswordClickListener;
import app.ui.base.BaseApplication;

import java.util.List;

public class syncPasswordUI extends AppCompatActivity {

    // region 常量定义
    public static final int DEFAULT_CODE = 0;
    // endregion

    // region 成员变量
    public RecyclerView deviceList;
    public RelativeLayout cancelLayout;
    public TextView createButton;
    public TextView syncButton;
    public LinearLayout emptyLayout;
    public DeviceListAdapter deviceAdapter; // 显式类型
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_password_ui);

        AllDeviceFragment fragment = AllDeviceFragment.instance;
        ((MyApp) BaseApplication.instance).bleCallback.connectionHelper.removeCallback(fragment.scanListener);
        initViews();
        setupListeners();
        // The adapter exists before scanListener is registered, so onFindDevice never sees a null
        // deviceAdapter.
        setupRecyclerView();
        ((MyApp) BaseApplication.instance).bleCallback.connectionHelper.addCallback(scanListener);
        scanTask=new PeriodicCleanupTask(this);
        // The cleanup task first runs 100 ms after onCreate. It receives this activity and is
        // cancelled in onDestroy.
        handler.postDelayed(scanTask,100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending Runnable and message on this handler, including
        // scanTask, so none runs after the activity is gone.
        handler.removeCallbacksAndMessages(null); // 清理Runnable
        ((MyApp) BaseApplication.instance).bleCallback.connectionHelper.removeCallback(scanListener);
    }

    // region 初始化方法
    private void initViews() {
        cancelLayout = findViewById(R.id.cancelIv);
        createButton = findViewById(R.id.createPassword);
        syncButton = findViewById(R.id.sync);
    }

    private void setupListeners() {
        cancelLayout.setOnClickListener(new FinishActivityListener(this));
        createButton.setOnClickListener(new OpenCreationActivityListener(this));
        syncButton.setOnClickListener(new SyncPasswordClickListener(this));
    }

    private void setupRecyclerView() {
        emptyLayout = findViewById(R.id.device_size_zero_l);
        deviceList = findViewById(R.id.rvDeviceList);
        deviceAdapter = new DeviceListAdapter(this);
        deviceAdapter.listener = new EmptyStateListener(this);
        deviceList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        deviceList.setAdapter(deviceAdapter);
    }

    public Runnable scanTask;


    public final BleScanner.ScanCallback scanListener = new BleScanner.ScanCallback() {
        @Override
        public void onFindDeviceStart() {

        }

        @Override
        public void onFindDeviceStopped() {

        }

        @Override
        public void onFoundError(List<BleError> error) {

        }

        @Override
        public void onFindDevice(BluetoothDevice device, byte[] scanRecord, int rssi) {
            String name = device.getName();


            // When GifUtils.overrideEnabled is set, any device with a non-null name passes.
            // Otherwise a device passes only if its address is an OTA MAC or its name contains one
            // of the two product strings.
            boolean scanable = name != null;

            if (!GifUtils.overrideEnabled) {
                scanable = OTAUtil.isOTA_MAC(device.getAddress())
                        || (name != null && (name.contains("Hello Fairy")))
                        || (name != null && (name.contains("iledeyes")));
            }

            if (scanable) {
                // Only negative RSSI readings are handled; a reading of 0 or above is dropped
                // without touching the list.
                if (rssi < 0) {
                    DeviceListAdapter adapter = deviceAdapter;
                    String address = device.getAddress();

                    // 已在列表中的设备只更新信号和时间
                    int index = -1;
                    // Linear search by MAC, with TextUtils.equals comparing the strings. It keeps
                    // a repeat scan from appending a second entry for an address that is already
                    // listed.
                    for (int i = 0; i < adapter.devices.size(); i++) {
                        if (TextUtils.equals(adapter.devices.get(i).macAddress, address)) {
                            index = i;
                            break;
                        }
                    }
                    if (index >= 0) {
                        ScanEntry existing = adapter.devices.get(index);
                        existing.rssi = rssi;
                        // Updating rssi and timestamp keeps the entry's last-seen time current;
                        // the adapter is not re-notified on this path.
                        existing.timestamp = System.currentTimeMillis();
                        return;
                    }

                    IScanDevice scanDevice = ((MyApp) BaseApplication.instance).deviceStore.getScanDevice(address);
                    if (scanDevice != null) {
                        // 设置RSSI
                        ScanEntry entry = new ScanEntry(address, rssi);
                        PasswordUtils.logPassword(scanDevice.getPassword());
                        // 判断最后一位密码
                        if (scanDevice.getPassword() != null && PasswordUtils.isLastDigit(scanDevice.getPassword())) {
                            // Names are cut to at most 16 characters: a 20-character name keeps
                            // its first 16, and a 10-character name is kept whole.
                            entry.description = scanDevice.getName().substring(0, Math.min(16, scanDevice.getName().length()));
                            entry.setIds(scanDevice.getPassword());
                            entry.timestamp = System.currentTimeMillis();
                            // 添加到数据源
                            adapter.devices.add(entry);
                            DeviceListAdapter.OnCountChangedListener listener = adapter.listener;
                            if (listener != null) {
                                // The listener receives the count including the new entry, before
                                // notifyDataSetChanged redraws the list. setupRecyclerView set
                                // this listener to an EmptyStateListener.
                                listener.onCountChanged(adapter.getItemCount());
                            }
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        entry.description = scanDevice.getName();
                        return;
                    }
                    // Logged when the address passed the filters but deviceStore has no record for
                    // it, so nothing is listed.
                    Log.d("同步密码", "scanDevice = null");
                }
            }

        }
    };

}
