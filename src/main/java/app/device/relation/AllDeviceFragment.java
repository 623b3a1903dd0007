/*
 * Lists nearby Bluetooth lights from scan results and starts connections to one or several of
 * them. scanListener receives each advertisement and either updates the RSSI of a row already in
 * adapter.devices or adds a new row, while adapterObserver shows or hides the empty-state layout.
 * A row tap, connect or connectGroup shows an uncancelable progress dialog, resets the shared
 * sysParameter state and passes the address list to bleCallback.connectDevices. The dialog click
 * listeners in this package then call connectAll or connectSingle, and a successful model reply
 * ends in startMainActivity. The static instance and connectIndex fields, and CurrentGroup, carry
 * state between these steps.
 */
package app.device.relation;

import androidx.recyclerview.widget.SortedList;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.MainActivity_DIY_List;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.IProductInfoProvider;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.ble.model.IScanDevice;
import com.welrelor.sslight.ble.model.ScanDevice;
import com.welrelor.sslight.ui.DeviceInfoActivity;
import com.welrelor.sslight.ui.MainActivity;
import com.welrelor.sslight.ui.MainCombinationActivity;
import com.welrelor.sslight.ui.MainGroupActivity;
import com.welrelor.sslight.ui.module.OTA.OTAClass;
import com.welrelor.sslight.ui.module.OTA.OTAUtil;
import com.welrelor.sslight.widget.UpdateImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.ble.command2.DeviceInfo2;
import app.ble.command2.DeviceNameResolver;
import app.ble.command2.PasswordCommands;
import app.ble.debug.DebugViewModel;
import app.ble.debug.log.DebugLogger;
import app.ble.search.BleError;
import app.ble.search.BleScanner;
import app.ble.search.CycleHandler;
import app.ble.search.CycleRunnable;
import app.ble.util.BleDataParser;
import app.ble.client.CurrentGroup;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import app.core.GifUtils;
import app.devicepassword.PasswordShowDialog;
import app.device.jump.DeviceJumper;
import app.device.jump.CallbackHolder;
import app.diy.model.LanleRioData;
import app.ixvemex.ble.BleUuids;
import app.ixvemex.ble.ScreenCommandHandler;
import app.ixvemex.ble.SendSession;
import app.ixvemex.ble.CommandSender;
import app.module.ModuleRegistry;
import app.mural.MuralUtils;
import app.scene.listeners.GroupInfoHolder;
import app.ui.base.BaseApplication;
import app.ui.base.BaseFragment;
import app.ui.dialog.FoundDeviceDialog;
import app.update.DismissClickListener;
import app.update.ConfirmClickListener;
import device.ui.DeviceFragment;
import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import timber.log.Timber;

/**
 * 所有设备
 */
public class AllDeviceFragment extends BaseFragment implements ActionListener {
    /**
     * Its SortedList devices is the list that scanListener writes into, and indexOfAddress finds a
     * row by MAC address, returning a negative value when the address is absent.
     */
    public final DeviceAdapter adapter = new DeviceAdapter();
    /**
     * Set to the most recently initialised fragment in onInitView, so it points at whichever view
     * was built last.
     */
    public static AllDeviceFragment instance;
    /**
     * Reset to 0 by both connect and connectGroup before each connection attempt starts.
     */
    public static int connectIndex = 0;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout zeroLayout;
    public RecyclerView recyclerView;
    public Button refreshButton;
    public DebugViewModel viewModel;
    /**
     * Borrowed from the parent DeviceFragment. It stays null under any other parent, which is why
     * every scan callback checks it before toggling loading.
     */
    public UpdateImageView updateImage;
    /**
     * Created on the first advertisement that carries the flag bit and reused afterwards. Its hint
     * field holds the MAC address currently shown in it.
     */
    public FoundDeviceDialog findDeviceDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_device;
    }


    @Override
    public void onInitView(View view, Bundle savedInstanceState) {
        // The OTA class map is initialised before any click or scan callback can call isOTA_MAC or
        // getOTAClassMap.
        OTAUtil.OTAClassMapInit();
        instance = this;
        viewModel = buildViewModel(DebugViewModel.class);
        // The connect callback is handed this fragment, so view-model events can reach the list
        // and its dialogs.
        viewModel.listener = new ConnectCallback(this);

        zeroLayout = (LinearLayout) view.findViewById(R.id.ll_all_device_zero);
        refreshButton = (Button) view.findViewById(R.id.btn_refresh);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_device_list);

        // The loading indicator lives in the parent fragment; without a DeviceFragment parent the
        // scan start/stop signals are simply not shown.
        Fragment parent = getParentFragment();
        if (parent instanceof DeviceFragment) {
            updateImage = ((DeviceFragment) parent).updateImage;
        }

        refreshLayout.setRefreshHeader(new com.scwang.smart.refresh.header.ClassicsHeader(getCtx()));
        // Only pull-down refresh is active. AllDeviceRefreshListener handles it, and the
        // empty-state button triggers the same kind of reload through RefreshClickListener.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new AllDeviceRefreshListener(AllDeviceFragment.this));
        refreshButton.setOnClickListener(new RefreshClickListener(AllDeviceFragment.this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getCtx(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Keeps the empty-state view in step with the list. onDestroyView unregisters it again.
        adapter.registerAdapterDataObserver(adapterObserver);
        // Back-reference used by the adapter; it must be set before any row can be clicked.
        adapter.fragment = this;
        // A tap resolves in priority order: a ledPicture jumper from the category config, then an
        // OTA-mode device page, and only otherwise a normal BLE connection.
        adapter.listener = new DeviceAdapter.DeviceClickCallback() {
            @Override
            public void onItemClick(int position, DeviceAdapter.DeviceVO device) {
                // A missing category number configures with 0 instead of an encoded version pair,
                // so the lookup of settings below still runs.
                if (device.categoryNumber != null) {
                    Log.d("连接设备", "getCategoryNumber:" + device.categoryNumber);
                    MuralUtils.setupConfig(GifUtils.encodeVersionPair(device.categoryNumber));
                } else {
                    MuralUtils.setupConfig(0);
                }
                // When the config for this category supplies a ledPicture jumper, it receives
                // context, lifecycle owner and the tapped row and takes over navigation, and no
                // connection is started here.
                ModuleRegistry uiMainParameterConfig = MuralUtils.settings;
                if (uiMainParameterConfig != null) {
                    DeviceJumper ledPicture = uiMainParameterConfig.ledPicture;
                    if (ledPicture != null) {
                        ledPicture.context = getCtx();
                        ledPicture.session = getViewLifecycleOwner();
                        ledPicture.pendingRequest = device;
                        ledPicture.jump();
                        return;
                    }

                }
                // Addresses in OTA mode are not connected here; DeviceInfoActivity opens with the
                // address as the "macAddress" extra.
                if (OTAUtil.isOTA_MAC(device.macAddress)) {
                    Context context = getContext();
                    Intent intent = new Intent(context, DeviceInfoActivity.class);
                    intent.putExtra("macAddress", device.macAddress);
                    context.startActivity(intent);
                    return;
                }
                // Clears the connect errors recorded for this address and the library's global
                // error list, so the debug report only holds this attempt.
                DebugLogger.debugRecords.findOrCreate(device.macAddress).connectErrors.clear();
                BluetoothLog.errors.clear();
                Log.d("错误调试信息", "errorDebugClass：" + DebugLogger.debugRecords);
                Log.d("错误调试信息", "点击连接RSSI:" + device.rssi);
                Log.d("错误调试信息", "点击连接RSSI:" + device.categoryNumber);
                // The debug record gets pid 999999 when the category is unknown. errorCount rises
                // on every tap; DeviceModelCallback.onSuccess sets it back to 0 for a single
                // device.
                DebugLogger.debugRecords.findOrCreate(device.macAddress).pid = device.categoryNumber == null ? 999999 : device.categoryNumber;
                DebugLogger.debugRecords.findOrCreate(device.macAddress).signal = "RSSI:" + device.rssi;
                DebugLogger.addError(device.macAddress, "点击连接");
                DebugLogger.debugRecords.findOrCreate(device.macAddress).errorCount++;
                ((MyApp) BaseApplication.instance).initialized = false;
                // A one-element list with null data gives dbId -1 and a null CurrentGroup.name in
                // connect, which later selects a single-device screen.
                ArrayList<String> list = new ArrayList<>();
                list.add(device.macAddress);
                AllDeviceFragment.connect(getCtx(), getViewLifecycleOwner(), list, null);
            }
        };

        ((MyApp) BaseApplication.instance).bleCallback.connectionHelper.addCallback(scanListener);
        // Only the exact value "checkForUpdates" opens the upgrade dialog, and only while
        // firmwareInfo is set. Any other value calls refreshLayout.autoRefresh(), the same call onAction
        // makes.
        LiveEventBus.get("search_device", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String o) {
                Log.d("授权", o);
                if (o.equals("checkForUpdates")) {
                    Context context = getContext();
                    // With no firmwareInfo the event is consumed silently and no dialog appears.
                    if (MuralUtils.firmwareInfo != null) {
                        PasswordShowDialog passwordShowDialog = new PasswordShowDialog(context);
                        passwordShowDialog.contentView.setTextSize(16.0F);
                        String content = MuralUtils.firmwareInfo.buildUpdateDescription;
                        passwordShowDialog.contentView.setText(content);
                        // The title appends " V" and buildVersion to the localized heading; a
                        // buildVersion of 2.1 gives "<heading> V2.1".
                        String title = ((MyApp) BaseApplication.instance).getString(R.string.homePage_upgradeDialog_Title) + " V" + MuralUtils.firmwareInfo.buildVersion;
                        passwordShowDialog.titleView.setText(title);
                        String off = ((MyApp) BaseApplication.instance).getString(R.string.switch_off);
                        // The close button only dismisses the dialog, while ConfirmClickListener
                        // gets both context and dialog for the upgrade action.
                        DismissClickListener dismissClickListener = new DismissClickListener(passwordShowDialog);
                        passwordShowDialog.closeView.setVisibility(View.VISIBLE);
                        passwordShowDialog.closeView.setText(off);
                        passwordShowDialog.closeView.setOnClickListener(dismissClickListener);
                        String confirm = ((MyApp) BaseApplication.instance).getString(R.string.homePage_upgradeDialog_confirm);
                        ConfirmClickListener confirmClickListener = new ConfirmClickListener(context, passwordShowDialog);
                        passwordShowDialog.confirmView.setText(confirm);
                        passwordShowDialog.confirmView.setOnClickListener(confirmClickListener);
                        passwordShowDialog.showFullWidth();

                    }
                } else {
                    refreshLayout.autoRefresh();
                }
            }
        });
        Log.d("测试位置信息", "1");
    }

    /**
     * 连接设备弹窗逻辑
     */
    public static void connect(Context context, LifecycleOwner owner, ArrayList<String> list, LanleRioData data) {
        // A null or empty list does nothing at all: no dialog, no state reset and no connection.
        if (list != null && list.size() > 0) {
            // dbId is -1 unless group data is given, in which case it comes from data.width.
            // startMainActivity treats -1 with one address as a single-device connection.
            int dbId = -1;
            if (data != null) {
                dbId = data.width;
            }
            // CurrentGroup is static, so these values replace whatever a previous connection left
            // there.
            CurrentGroup.name = data != null ? data.title : null;
            CurrentGroup.key = dbId;
            // Inflated with no parent because the view becomes the content of the dialog created
            // next.
            View view = LayoutInflater.from(context).inflate(R.layout.view_progress, null);
            // Back and outside touches cannot close this progress dialog. It is handed on to
            // ConnectRltCallback.
            AppCompatDialog circleDialog = new AppCompatDialog(context, 0);
            circleDialog.setContentView(view);
            circleDialog.setCancelable(false);
            circleDialog.setCanceledOnTouchOutside(false);
            circleDialog.show();
            Log.d("蓝牙连接问题", "开始连接");
            // connectIndex and the shared system parameters are reset before connecting, so values
            // from an earlier device do not leak into this one.
            connectIndex = 0;
            ((MyApp) BaseApplication.instance).initialized = false;
            ((MyApp) BaseApplication.instance).sysParameter.Clear();
            Log.d("蓝牙数据返回4", "getDEVICE_INFOParameterMap:" + ((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().size());
            for (String key : ((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().keySet()) {
                Log.d("蓝牙数据返回4", "key:" + key + ",value=" + ((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().get(key));
            }
            // Group type becomes 2 for more than one address and -1 for exactly one; three
            // addresses give 2.
            if (list.size() > 1) {
                ((MyApp) BaseApplication.instance).sysParameter.setGroup_type(2);
            } else {
                ((MyApp) BaseApplication.instance).sysParameter.setGroup_type(-1);
            }
            Log.d("错误调试信息", "蓝牙进行连接之前");
            // Debug entries are only written for single-device connections, since a record is
            // keyed by one address.
            if (list.size() == 1){
                DebugLogger.addError(list.get(0), "蓝牙进行连接之前");
            }
            ((MyApp) BaseApplication.instance).bleCallback.connectDevices(list, new ConnectRltCallback(list, context, owner, dbId, circleDialog, data));
            // This entry is written once connectDevices has returned, marking the point after the
            // call rather than a confirmed connection.
            if (list.size() == 1) {
                DebugLogger.addError(list.get(0), "MyApp.getInstance().getConnectManager().connect完");
            }
        }
    }

    /**
     * 连接设备弹窗逻辑
     */
    public static void connectGroup(GroupInfoHolder groupInfo) {
        // Mirrors connect, but takes context, owner and group data from the holder, hands
        // ConnectAttemptCallback the whole holder, and writes no debug entries.
        ArrayList<String> deviceNames = groupInfo.deviceNames;
        // A null or empty deviceNames list returns without showing a dialog or touching shared
        // state.
        if (deviceNames != null && deviceNames.size() != 0) {
            int dbId = -1;
            // dbId is taken from the stored group's width when one is present, otherwise -1.
            if (groupInfo.groupInfo != null) {
                dbId = groupInfo.groupInfo.width;
            }
            Log.d("蓝牙连接问题", "DbId:" + dbId);
            CurrentGroup.name = groupInfo.groupInfo != null ? groupInfo.groupInfo.title : null;
            CurrentGroup.key = dbId;
            View view = LayoutInflater.from(groupInfo.context).inflate(R.layout.view_progress, null);
            AppCompatDialog circleDialog = new AppCompatDialog(groupInfo.context, 0);
            circleDialog.setContentView(view);
            circleDialog.setCancelable(false);
            circleDialog.setCanceledOnTouchOutside(false);
            circleDialog.show();
            Log.d("蓝牙连接问题", "开始连接");
            connectIndex = 0;
            ((MyApp) BaseApplication.instance).initialized = false;
            ((MyApp) BaseApplication.instance).sysParameter.Clear();
            Log.d("蓝牙数据返回4", "getDEVICE_INFOParameterMap:" + ((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().size());
            for (String key : ((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().keySet()) {
                Log.d("蓝牙数据返回4", "key:" + key + ",value=" + ((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().get(key));
            }
            if (groupInfo.deviceNames.size() > 1) {
                ((MyApp) BaseApplication.instance).sysParameter.setGroup_type(2);
            } else {
                ((MyApp) BaseApplication.instance).sysParameter.setGroup_type(-1);
            }
            ((MyApp) BaseApplication.instance).bleCallback.connectDevices(groupInfo.deviceNames, new ConnectAttemptCallback(groupInfo, dbId, circleDialog));
        }
    }

    /**
     * Enables notifications on each address, with ConnectResponseCallback entries sharing one
     * ScanDevice array and each holding its own index. It then observes DeviceInfo2 replies,
     * schedules the poller after 100 ms and the observer's removal after 5000 ms, and finally
     * sends the password.
     */
    public static void connectAll(Context context, LifecycleOwner owner, ArrayList list, int DbId, Dialog circleDialog) {
        // The array is filled in list order, so index i in ConnectResponseCallback refers to the
        // address at position i.
        ScanDevice[] scanDevices = new ScanDevice[list.size()];
        int index;
        for (index = 0; index < list.size(); ++index) {
            scanDevices[index] = ((MyApp) BaseApplication.instance).deviceStore.getScanDevice((String) list.get(index));
        }

        for (index = 0; index < list.size(); ++index) {
            ((MyApp) BaseApplication.instance).getBleModel().enableNotify((String) list.get(index), new ConnectResponseCallback(scanDevices, index, owner));
        }

        // The poller receives the main-thread handler it is first posted on, along with the
        // progress dialog and dbId.
        Handler scanHandler = new Handler(Looper.getMainLooper());
        DeviceInfoPoller deviceInfoPoller = new DeviceInfoPoller(list, context, DbId, circleDialog, scanHandler);
        DeviceInfoObserver infoObserver = new DeviceInfoObserver();
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(DeviceInfo2.class).observe(owner, infoObserver);
        Handler cleanupHandler = new Handler(Looper.getMainLooper());
        // The DeviceInfo2 observer is removed after five seconds, so replies arriving later are
        // not handled by it.
        cleanupHandler.postDelayed(new ListenerRemoveTask(infoObserver), 5000L);
        scanHandler.postDelayed(deviceInfoPoller, 100L);
        // The password is sent last, after the notify subscriptions and the observer are
        // registered.
        PasswordCommands.sendPassword();
    }

    /**
     * Requires a non-empty list; the first address becomes the system MAC address and decides the
     * category even for a group.
     */
    public static void startMainActivity(Context context, ArrayList<String> list, int DbId) {
        String macAddress = list.get(0);
        ((MyApp) BaseApplication.instance).sysParameter.setMacAddress(macAddress);
        // An unknown category is treated as 0 before it is encoded for the config lookup.
        Integer categoryNumber = ((MyApp) BaseApplication.instance).productInfo.provide(macAddress).getCategoryNumber();
        if (categoryNumber == null) {
            categoryNumber = 0;
        }

        MuralUtils.setupConfig(GifUtils.encodeVersionPair(categoryNumber));
        Log.d("uiMainParameterConfig", "uiMainParameterConfig.uimainparameter:" + MuralUtils.settings);
        ModuleRegistry uiMainParameterConfig = MuralUtils.settings;
        // A ledSelector callback in the category config takes over navigation with the first
        // address, and no activity is started below.
        if (uiMainParameterConfig != null) {
            CallbackHolder pageJumpByCategoryNumber = uiMainParameterConfig.ledSelector;
            if (pageJumpByCategoryNumber != null) {
                pageJumpByCategoryNumber.callback.onEvent(context, macAddress);
                return;
            }
        }
        Log.d("uiMainParameterConfig", "categoryNumber:" + GifUtils.encodeVersionPair(categoryNumber.intValue()));
        Log.d("并连", "DbId:" + DbId);

        // A screen is started only while initialized is false, which connect and the row tap
        // reset.
        if (!((MyApp) BaseApplication.instance).initialized) {
            Intent intent;
            // One address with dbId -1 picks a single-device screen. More addresses, or any stored
            // group id, open MainGroupActivity with DbId and the full list; one address with DbId
            // 5 therefore opens the group screen.
            if (list.size() <= 1 && DbId == -1) {
                // Compose categories get MainCombinationActivity, DIY or ToyIO categories the DIY
                // list, and all others MainActivity.
                if (ProductInfoProvider.isComposeCategory(categoryNumber.intValue())) {
                    intent = new Intent(context, MainCombinationActivity.class);
                    intent.putExtra("macAddress", macAddress);
                    context.startActivity(intent);
                } else if (ProductInfoProvider.is_Developer_DIYorToyIO(categoryNumber)) {
                    MainActivity_DIY_List.start(context, macAddress);
                } else {
                    MainActivity.start(context, macAddress);
                }
            } else {
                Log.d("并连", "startMainActivity:");
                intent = new Intent(context, MainGroupActivity.class);
                intent.putExtra("DbId", DbId);
                intent.putStringArrayListExtra("macAddressList", list);
                context.startActivity(intent);
            }
        }

        Log.d("蓝牙数据返回", "get_start_main_flag:" + ((MyApp) BaseApplication.instance).initialized);
    }

    /**
     * Chooses between two notify paths for one address. isTry stays true unless the stored device
     * has a category present and different from 999999, and it is passed on to
     * ScanConnectCallback.
     */
    public static void connectSingle(Context context, LifecycleOwner owner, ArrayList<String> list, int DbId, String address, Dialog progressDialog) {
        ScanDevice scanDevice = ((MyApp) BaseApplication.instance).deviceStore.getScanDevice(address);
        boolean isTry = true;
        if (list.size() == 1){
            DebugLogger.addError(list.get(0), "toMain开始");
        }
        Log.d("蓝牙连接问题", "getCategoryNumber:" + scanDevice.getCategoryNumber());
        if (scanDevice.getCategoryNumber().isPresent() && (int) scanDevice.getCategoryNumber().get() != 999999) {
            isTry = false;
        }
        // Devices carrying broadcast data are driven through the shared SendSession. The method
        // returns here, so enableNotify is only called for the remaining devices.
        if (scanDevice.getIxveMex_BleBroadcastData() != null) {
            final ScreenCommandHandler response = new ScreenCommandHandler();
            response.callback = new ConnectDialogListener(progressDialog, context, address);
            SendSession sessionProvider = ((MyApp) BaseApplication.instance).sessionProvider;
            // With an empty address the session keeps its previous device and no notify
            // subscription is made, but the messages and status are still replaced.
            if (!TextUtils.isEmpty(address)) {
                sessionProvider.device = ((MyApp) BaseApplication.instance).deviceStore.getScanDevice(address);
            }
            // The message list is emptied and holds only this address before CommandSender is
            // built from it.
            sessionProvider.messages.clear();
            sessionProvider.messages.add(address);
            sessionProvider.handler = new CommandSender(sessionProvider.client, sessionProvider.messages);
            sessionProvider.status = response;
            UUID serviceUuid = BleUuids.SERVICE_UUID;
            UUID writeUuid = BleUuids.WRITE_UUID;
            if (!TextUtils.isEmpty(address)) {
                sessionProvider.bleClient.notify(address, serviceUuid, writeUuid, response);
            }
            return;
        }
        ((MyApp) BaseApplication.instance).getBleModel().enableNotify(address, new ScanConnectCallback(list, scanDevice, isTry, progressDialog, context, DbId, owner, address));
    }

    /**
     * 获取设备型号回调
     */
    public interface ModelCallback {
        /**
         * DeviceModelCallback treats a null model like onFail, so implementers can report an
         * unreadable reply through either method.
         */
        void onSuccess(String deviceModel);

        void onFail();
    }

    /**
     * The start, stop and error callbacks only toggle the parent's loading indicator; all list
     * work happens in onFindDevice.
     */
    public final BleScanner.ScanCallback scanListener = new BleScanner.ScanCallback() {
        @Override
        public void onFoundError(List<BleError> errors) {
            if (updateImage != null) updateImage.setLoading(false);
        }

        @Override
        public void onFindDeviceStart() {
            if (updateImage != null) updateImage.setLoading(true);

        }

        @Override
        public void onFindDeviceStopped() {
            if (updateImage != null) updateImage.setLoading(false);

        }

        @Override
        public void onFindDevice(BluetoothDevice device, byte[] scanRecord, int rssi) {
            String name = device.getName();
            boolean isTarget = false;
            // With overrideEnabled, any device with a name passes. Otherwise only OTA-mode
            // addresses or names containing one of the two fixed substrings pass, and unnamed
            // non-OTA devices are dropped.
            if (GifUtils.overrideEnabled) {
                if (name != null) {
                    isTarget = true;
                }
            } else if (OTAUtil.isOTA_MAC(device.getAddress()) || (name != null && name.contains("Hello Fairy")) || (name != null && name.contains("iledeyes"))) {
                isTarget = true;
            }

            if (isTarget) {
                String macAddress = device.getAddress();
                // Only negative RSSI readings are processed; a reading of 0 or above is ignored
                // entirely.
                if (rssi < 0) {
                    // 0xff is the Bluetooth advertising type for manufacturer-specific data; the
                    // payload may come back null.
                    byte[] data = BleDataParser.extractPayload(scanRecord, 0xff, 0x0);
                    Log.d("上电设备", macAddress);
                    // The payload needs at least 7 bytes before bit 1 of byte 6 is tested; shorter
                    // or null payloads never open the dialog.
                    if (data != null && data.length > 6 ? MuralUtils.isBitSet(data[6], 1) : false) {
                        // The dialog is built once; later advertisements only update its content.
                        if (findDeviceDialog == null) {
                            findDeviceDialog = new FoundDeviceDialog(getContext());
                            findDeviceDialog.show();
                            Window dialogWindow = findDeviceDialog.getWindow();
                            dialogWindow.setBackgroundDrawable(new BitmapDrawable());
                            Display display = dialogWindow.getWindowManager().getDefaultDisplay();
                            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                            // Width is 85% of the display, so 1080 px gives 918 px.
                            layoutParams.width = (int) ((double) display.getWidth() * 0.85D);
                            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            dialogWindow.setAttributes(layoutParams);
                            String enter = getString(R.string.enter);
                            DeleteClickListener enterListener = new DeleteClickListener(AllDeviceFragment.this);
                            findDeviceDialog.confirmTV.setText(enter);
                            findDeviceDialog.confirmTV.setOnClickListener(enterListener);
                        }

                        // The membership check runs before the device is added further down, so a
                        // device seen for the first time counts as not yet listed. With hint "AA",
                        // a device "BB" already in the list leaves the dialog unchanged.
                        boolean showHint = findDeviceDialog.hint.isEmpty() || adapter.indexOfAddress(macAddress) < 0;
                        // The same address is never written into the dialog twice in a row.
                        if (showHint && !findDeviceDialog.hint.equals(macAddress)) {
                            IProductInfoProvider.IProductInfo productInfo = ((MyApp) BaseApplication.instance).productInfo.provide(macAddress);
                            findDeviceDialog.tvName.setText(DeviceNameResolver.getInstance().lookupDeviceName(macAddress));
                            Bitmap mainImage = productInfo.getMainImage();
                            findDeviceDialog.selectPicture.setImageBitmap(mainImage);
                            findDeviceDialog.hint = macAddress;
                            findDeviceDialog.titleTV.setVisibility(View.VISIBLE);
                            findDeviceDialog.titleTV.setText(findDeviceDialog.getContext().getText(R.string.DiscoverDevice));
                        }
                    }

                    // A known address only updates its RSSI through updateItemAt, so the row is
                    // not duplicated.
                    int index = adapter.indexOfAddress(macAddress);
                    if (index >= 0) {
                        DeviceAdapter.DeviceVO deviceVO = adapter.devices.get(index);
                        deviceVO.rssi = rssi;
                        adapter.devices.updateItemAt(index, deviceVO);
                    } else if (OTAUtil.isOTA_MAC(macAddress)) {
                        OTAClass otaClass = OTAUtil.getOTAClassMap(macAddress);
                        DeviceAdapter.DeviceVO dataModel = new DeviceAdapter.DeviceVO(macAddress, rssi);
                        dataModel.description = otaClass.getName();
                        dataModel.categoryNumber = otaClass.getPID();
                        adapter.devices.add(dataModel);
                        MuralUtils.addScanHistory(new DeviceScanItem(otaClass.getPID() + "", dataModel.macAddress));
                        Log.d("固件升级", "显示OTA设备");
                    } else {
                        // An address not yet in the device store is skipped, so it can appear on a
                        // later advertisement once the store has it.
                        IScanDevice scanDevice = ((MyApp) BaseApplication.instance).deviceStore.getScanDevice(macAddress);
                        if (scanDevice == null) {
                            return;
                        }

                        DeviceAdapter.DeviceVO dataModel = new DeviceAdapter.DeviceVO(macAddress, rssi);
                        // Password-protected devices show at most the first 16 characters of their
                        // name; a 20-character name keeps 16. The password goes into the row
                        // through setIds.
                        if (scanDevice.getPassword() != null) {
                            dataModel.description = scanDevice.getName().substring(0, Math.min(16, scanDevice.getName().length()));
                            Log.d("密码", "getName:" + scanDevice.getName());
                            dataModel.setIds(scanDevice.getPassword());
                        } else {
                            dataModel.description = scanDevice.getName();
                        }
                        adapter.devices.add(dataModel);
                        Log.d("保存历史信息", dataModel.macAddress+dataModel.categoryNumber +scanDevice.getCategoryNumber());
                        // Scan history is only written when the category number is present.
                        if (scanDevice.getCategoryNumber().isPresent()) {
                            MuralUtils.addScanHistory(new DeviceScanItem(scanDevice.getCategoryNumber().get().toString(), dataModel.macAddress));
                        }
                    }
                }
            }
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        Log.d("刷新蓝牙列表", "1");
        // The flag is consumed once: cleared before autoRefresh, so later resumes do not refresh
        // again until it is set.
        if (((MyApp) BaseApplication.instance).sysParameter.isRefresh_ble_list()) {
            ((MyApp) BaseApplication.instance).sysParameter.setRefresh_ble_list(false);
            refreshLayout.autoRefresh();
        }
        Log.d("密码", "onResume");
        ((MyApp) BaseApplication.instance).bleCallback.connectionHelper.addCallback(scanListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("密码", "onPause");
    }

    @Override
    public void onDestroy() {
        // The scan listener is removed when the fragment is destroyed, not in onPause, so results
        // keep arriving while another screen is on top.
        super.onDestroy();
        ((MyApp) BaseApplication.instance).bleCallback.connectionHelper.removeCallback(scanListener);
        // 清除扫描处理器中待处理的消息
        CycleHandler scanHandler = ((MyApp) BaseApplication.instance).bleCallback.connectionHelper.cycleHandler;
        // A posted Runnable carries message code 0, so removing codes 2 and 4 afterwards does not
        // cancel the CycleRunnable just posted.
        scanHandler.post(new CycleRunnable(scanHandler));
        scanHandler.removeMessages(2);
        scanHandler.removeMessages(4);
          Log.d("密码", "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onInitView; the observer holds this fragment and its
        // views.
        adapter.unregisterAdapterDataObserver(adapterObserver);
    }

    /**
     * Registers the scan listener again (the scanner ignores a duplicate), so the scan that the
     * refresh starts fills the emptied list.
     */
    public void reloadDevices() {
        ((MyApp) BaseApplication.instance).bleCallback.connectionHelper.addCallback(scanListener);
    }

    /**
     * Only whole-data-set change notifications reach refreshEmptyView; range notifications such as
     * single inserts go to the default no-op methods.
     */
    public final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            refreshEmptyView();
        }
    };

    /**
     * Cached visibility of the empty layout, starting true, so the first empty list causes no
     * visibility change.
     */
    public boolean layoutVisible = true;

    public final void refreshEmptyView() {
        // With 0 devices and layoutVisible true nothing happens; once 3 devices exist, empty is
        // false, differs from the cache, and the layout is hidden.
        boolean empty = adapter.devices.size() == 0;
        if (layoutVisible != empty) {
            layoutVisible = empty;
            zeroLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onAction() {
        // Same call as a pull-down, so the refresh listener does the reload.
        refreshLayout.autoRefresh();
    }

    /**
     * 页面跳转
     */
    public static class DeviceModelCallback implements AllDeviceFragment.ModelCallback {

        private final ArrayList list;
        private final ScanDevice device;
        private final String address;
        private final Dialog dialog;
        private final Context context;
        private final int dbId;

        /**
         * A non-null model is stored on the device, and when compat info exists the category is
         * set and the device saved to history. The dialog is dismissed before startMainActivity,
         * and a null model takes the failure path.
         */
        @Override
        public void onSuccess(String deviceModel) {
            Log.d("蓝牙连接问题", "getdeviceModelSuccess");
            if (deviceModel != null) {
                // For a single device the debug error count returns to 0 once a model arrives.
                if (list.size() == 1){
                    DebugLogger.addError((String) list.get(0), "deviceModel != null");
                    DebugLogger.debugRecords.findOrCreate((String) list.get(0)).errorCount=0;
                }
                // provideCompatProductInfo can return null, in which case the category is left
                // unchanged and no history is saved.
                IProductInfoProvider.ICompatProductInfo compatProductInfo = ((MyApp) BaseApplication.instance).productInfo.provideCompatProductInfo(deviceModel);
                device.setDeviceModel(deviceModel);
                Log.d("查看Device", "deviceModel:" + deviceModel);
                if (compatProductInfo != null) {
                    Integer categoryNumber = compatProductInfo.getCategoryNumber();
                    device.setCategoryNumber(categoryNumber);
                    ((MyApp) BaseApplication.instance).deviceStore.saveHistoryConnectDevice(address, null);
                    Object[] categoryArgs = new Object[]{categoryNumber};
                    Timber.d("compatProductInfo categoryNumber=%s", categoryArgs);
                }

                dialog.dismiss();
                Object[] modelArgs = new Object[]{deviceModel};
                Timber.d("onReady deviceModel=%s", modelArgs);
                AllDeviceFragment.startMainActivity(context, list, dbId);
            } else {
                if (list.size() == 1){
                    DebugLogger.addError((String) list.get(0), "deviceModel == null");
                    DebugLogger.addErrors((String) list.get(0), BluetoothLog.errors);
                    DebugLogger.addError((String) list.get(0), "未获取到设备信息");
                    Log.d("错误调试信息", "errorDebugClass：" + DebugLogger.debugRecords);
                }

                // The progress dialog is dismissed before the upload dialog may appear.
                dialog.dismiss();
                // The first address decides the debug record even for groups. When no upload
                // dialog is shown, all links are dropped and a toast reports the failure instead.
                boolean showUploadDialog = DebugLogger.showUploadDialog((String) list.get(0), context, true);
                if (!showUploadDialog) {

                    ((MyApp) BaseApplication.instance).bleCallback.disconnectAll();
                    ((MyApp) BaseApplication.instance).getBleModel().notifyClient = null; // a retry subscribes anew
                    GifUtils.showToast(R.string.Failedobtaindevice);
                }
                Log.d("蓝牙连接问题", "回复deviceModel为null");

            }

        }

        /**
         * Same failure handling as a null model, with a timeout message in the debug record.
         */
        @Override
        public void onFail() {
            if (list.size() == 1){
                DebugLogger.addError((String) list.get(0), "onFail");
                DebugLogger.addErrors((String) list.get(0), BluetoothLog.errors);
                DebugLogger.addError((String) list.get(0), "超时未获取到设备信息");
                Log.d("错误调试信息", "errorDebugClass：" + DebugLogger.debugRecords);
            }
            dialog.dismiss();
            boolean showUploadDialog = DebugLogger.showUploadDialog((String) list.get(0), context, true);
            if (!showUploadDialog) {
                ((MyApp) BaseApplication.instance).bleCallback.disconnectAll();
                ((MyApp) BaseApplication.instance).getBleModel().notifyClient = null; // a retry subscribes anew
                GifUtils.showToast(R.string.Failedobtaindevice);
            }

            Log.d("蓝牙连接问题", "获取产品信息命令未回复");
        }

        public DeviceModelCallback(ArrayList list, ScanDevice device, String address, Dialog dialog, Context context, int dbId) {
            this.list = list;
            this.device = device;
            this.address = address;
            this.dialog = dialog;
            this.context = context;
            this.dbId = dbId;
        }

    }
}
