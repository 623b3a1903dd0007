/*
 * Connects to BLE devices by MAC through BleClient and tracks the outcome. connectDevices stores
 * the target list and calls connectDevice for each address. connectDevice checks the GATT state
 * and starts a library connect whose result arrives in ConnectResultHandler. That handler and
 * scanCallback share this object's public fields isConnecting, connectedDevices and stateLiveData.
 * The first address in mConnectMacList is treated as the primary device, and disconnectAll clears
 * the list so later disconnect events are ignored.
 */
package app.ble.command;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.ble.client.BleClient;
import app.ble.search.CycleHandler;
import app.ble.search.CycleRunnable;
import app.ble.search.impl.BleSearcher;

import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.inuker.bluetooth.library.utils.BluetoothUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

//连接蓝牙BLE
//两个API，一个connect，一个disconnect
public class BleConnector {
    public Context context;
    public BleClient bleClient;
    public BleConnector.ConnectListener cmdManager;
    public BleSearcher connectionHelper;
    /**
     * Written with setValue in postState, so every state change must be made on the main thread.
     */
    public MutableLiveData<BleConnector.ConnectState> stateLiveData = new MutableLiveData();
    /**
     * Target list from the last connectDevices call; null before any call and after disconnectAll.
     * Its size decides whether the busy check and debug logging apply.
     */
    public List<String> mConnectMacList = null;
    /**
     * Set just before bleClient.connect and cleared by ConnectResultHandler or a disconnect event;
     * it only blocks new attempts when exactly one address is targeted.
     */
    public boolean isConnecting = false;
    /**
     * Keyed by MAC and holding the GATT profile from a successful connect; LinkedHashMap keeps the
     * order in which devices connected.
     */
    public final Map<String, BleGattProfile> connectedDevices = new LinkedHashMap();
    /**
     * Debug messages from addDebugLog for a single-device attempt; cleared at the start of each
     * connectDevices call.
     */
    public ArrayList<String> connectErrors = new ArrayList();
    /**
     * Registered per device only after a successful connect. Every status change is forwarded to
     * cmdManager first. On a disconnect while a list is set, it clears isConnecting and drops the
     * device, and it posts SEARCHING only when that device is the first target.
     */
    public BleConnectStatusListener scanCallback = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String macAddress, int state) {
            if (cmdManager != null) {
                cmdManager.onConnectionStateChanged(macAddress, state);
            }
            List<String> mac = mConnectMacList;
            if (mac != null && state == Constants.STATUS_DISCONNECTED) {
                isConnecting = false;
                if (macAddress.equals(mac.get(0))) {
                    postState(ConnectState.SEARCHING);
                }
                connectedDevices.remove(macAddress);
            }
        }
    };

    public BleConnector(Context context, BleClient bleClient) {
        // The application context is kept instead of the caller's, so no Activity is retained by
        // this object.
        this.context = context.getApplicationContext();
        this.bleClient = bleClient;
        // connectDevice reuses this searcher's cycleHandler before every connect.
        this.connectionHelper = new BleSearcher(this.context, bleClient, new ScanListenerImpl(this));
    }
    //连接列表中的每个设备
    public void connectDevices(List<String> connectMacList, ConnectResultCallback callback) {
        this.mConnectMacList = connectMacList;
        Log.d("错误调试信息", "mConnectMacList==" + connectMacList);
        // Clearing here means connectErrors only holds messages from the current batch.
        this.connectErrors.clear();
        Iterator it = connectMacList.iterator();
        // Attempts start in list order without waiting for each other; with two or more addresses
        // the isConnecting check in connectDevice is skipped, so every address is attempted.
        while (it.hasNext()) {
            String macFilter = (String) it.next();
            this.connectDevice(macFilter, callback);
        }
    }
    //连接单个蓝牙设备
    public final void connectDevice(String macFilter, ConnectResultCallback callback) {
        addDebugLog("执行connectByFound函数");
        Log.d("错误调试信息", "macAddress==" + macFilter);
        Log.d("错误调试信息", "mIsConnecting==" + isConnecting);

        // Example: with list [A] and a connect in flight, the caller gets ERROR_CONNECTING; with
        // list [A, B] this check passes even while connecting. mConnectMacList must be non-null
        // here, which connectDevices ensures.
        if (isConnecting && mConnectMacList.size() == 1) {
            addDebugLog("进入mIsConnecting && mConnectMacList.size() == 1");
            if (callback != null) {
                addDebugLog("正在连接中，请等待之前的连接处理结束");
                callback.onConnectResult(BleConnector.ConnectError.ERROR_CONNECTING, "ERROR_CONNECTING");
            }
        } else {
            BluetoothManager manager = BluetoothUtils.getBluetoothManager();
            int connectStatus;
            if (manager != null) {
                try {
                    BluetoothAdapter adapter;
                    BluetoothDevice remoteDevice;
                    if (!TextUtils.isEmpty(macFilter) && (adapter = BluetoothUtils.getBluetoothAdapter()) != null) {
                        remoteDevice = adapter.getRemoteDevice(macFilter);
                    } else {
                        remoteDevice = null;
                    }
                    // 7: BluetoothProfile.GATT
                    connectStatus = manager.getConnectionState(remoteDevice, 7);
                } catch (Throwable t) {
                    BluetoothLog.e(t);
                    // Any exception, like a missing manager, yields -1, which the checks below
                    // reject with ERROR_MUST_BE_DISCONNECTED.
                    connectStatus = -1;
                }
            } else {
                connectStatus = -1;
            }

            if (connectStatus == 2) {
                addDebugLog("connectStatus == BluetoothProfile.STATE_CONNECTED");
                if (callback != null) {
                    addDebugLog("当前已连接设备，不需要再次调用");
                    callback.onConnectResult(BleConnector.ConnectError.ERROR_ALREADY_CONNECTED, "ERROR_ALREADY_CONNECTED");
                }
            } else if (connectStatus != 0) {
                addDebugLog("connectStatus != BluetoothProfile.STATE_DISCONNECTED");
                if (callback != null) {
                    addDebugLog("必须断开连接，才能连接设备");
                    callback.onConnectResult(BleConnector.ConnectError.ERROR_MUST_BE_DISCONNECTED, "ERROR_MUST_BE_DISCONNECTED");
                }
            } else {
                addDebugLog("前面判断完");
                CycleHandler cycleHandler = this.connectionHelper.cycleHandler;
                cycleHandler.post(new CycleRunnable(cycleHandler));
                cycleHandler.removeMessages(2);
                cycleHandler.removeMessages(4);
                // Set before connect so an overlapping single-device call is refused;
                // ConnectResultHandler resets it whatever the result.
                isConnecting = true;
                BleConnectOptions.Builder optionsBuilder = new BleConnectOptions.Builder();
                // Connect times out after 4000 ms with 2 retries; service discovery allows 3
                // retries with a 6000 ms timeout.
                optionsBuilder.setConnectTimeout(4000);
                optionsBuilder.setConnectRetry(2);
                optionsBuilder.setServiceDiscoverRetry(3);
                optionsBuilder.setServiceDiscoverTimeout(6000);
                BleConnectOptions options = new BleConnectOptions(optionsBuilder);
                addDebugLog("BleConnectOptions build");
                // The result arrives asynchronously in ConnectResultHandler, which also registers
                // scanCallback on success.
                this.bleClient.connect(macFilter, options, new ConnectResultHandler(this, macFilter, callback));
                addDebugLog("mBluetoothClient.connect 完");
            }
        }
        Log.d("错误调试信息", "getConnectError==" + connectErrors);

    }

    //断开所有的连接
    public void disconnectAll() {
        List<String> mac = this.mConnectMacList;

        // Nothing happens when no list is set. Strings that are not valid Bluetooth addresses are
        // skipped rather than passed to disconnect.
        if (mac != null) {
            Iterator it = mac.iterator();

            while (it.hasNext()) {
                String macFilter = (String) it.next();
                if (BluetoothAdapter.checkBluetoothAddress(macFilter)) {
                    this.bleClient.disconnect(macFilter);
                }
            }

            this.connectedDevices.clear();
            // Nulling the list makes scanCallback ignore later disconnect events and turns
            // addDebugLog into a no-op.
            this.mConnectMacList = null;
        }
    }

    public void addDebugLog(String message) {
        List<String> macList = this.mConnectMacList;
        if (macList == null) {
            return;
        }

        // Messages are kept only when exactly one device is targeted; multi-device batches record
        // nothing.
        if (macList.size() == 1) {
            this.connectErrors.add(message);
        }

    }

    public BleGattProfile getConnectedDevice(String mac) {
        return this.connectedDevices.get(mac);
    }

    public String getFirstMac() {
        List<String> macList = this.mConnectMacList;
        // Returns the primary target, or null when no list is set.
        return macList != null ? macList.get(0) : null;
    }

    public final void postState(ConnectState state) {
        if (state == null) {
            return;
        }
        // setValue delivers synchronously to active observers.
        this.stateLiveData.setValue(state);
    }

    /**
     * For each address, asks bleClient for an MTU of indexConnect; each result goes to
     * deviceStateListener.
     */
    public void subscribeNotify(List<String> connectedDevices, int indexConnect, BleMtuResponse deviceStateListener) {
        Iterator it = connectedDevices.iterator();
        while (it.hasNext()) {
            String macFilter = (String) it.next();
            this.bleClient.requestMtu(macFilter, indexConnect, deviceStateListener);
        }
    }

    /**
     * Implemented by whatever is stored in cmdManager; it receives library status changes plus a
     * STATUS_CONNECTED event sent by ConnectResultHandler after each successful connect.
     */
    public interface ConnectListener {
        void onConnectionStateChanged(String mac, int status);
    }

    /**
     * connectDevice, scanCallback and ConnectResultHandler post only SEARCHING and CONNECTED.
     */
    public enum ConnectState {
        SEARCHING,
        CONNECTED,
        DISABLED,
        ERROR;
    }

    /**
     * Each rejection in connectDevice maps to one value; ConnectResultHandler reports SUCCESS or
     * ERROR_UNKNOWN.
     */
    public enum ConnectError {
        SUCCESS,
        ERROR_CONNECTING,
        ERROR_ALREADY_CONNECTED,
        ERROR_MUST_BE_DISCONNECTED,
        ERROR_CONNECT_TIMEOUT,
        ERROR_UNKNOWN;
    }

    public interface ConnectResultCallback {

        void onConnectResult(ConnectError connectError, String msg);
    }
}
