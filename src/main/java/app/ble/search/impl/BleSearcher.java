/*
 * Runs repeated BLE scans through a BleClient and passes each search event to every registered
 * ScanCallback. A CycleHandler drives the cycle: onCycle stops the current search, and intervalMs
 * later onCycleStop starts a new three-second BLE search. The first onCycleStop in the process
 * also runs the environment check and reports any errors to the callbacks before scanning. The
 * scan starts whether or not that check passed.
 */
package app.ble.search.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import app.ble.search.BleEnvironment;
import app.ble.search.BleError;
import app.ble.search.BleScanner;
import app.ble.search.CycleHandler;
import app.ble.client.BleClient;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.SearchTask;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothUtils;

import java.util.ArrayList;
import java.util.List;

public class BleSearcher implements BleScanner, CycleHandler.CycleCallback {

    /**
     * This field is static, so the environment check runs once per process rather than once per
     * instance; after the first onCycleStop it stays false.
     */
    public static boolean isFirstSearch = true;

    public BleSearcher(Context context, BleClient searchClient, ScanCallback callback) {
        addCallback(callback);
        // The 1000 ms interval is the gap between onCycle stopping a search and onCycleStop
        // starting the next one.
        cycleHandler = new CycleHandler(7 * 1000, 1 * 1000, this);
        this.searchClient = searchClient;
        this.environment = new BleEnvironmentChecker(context, BluetoothAdapter.getDefaultAdapter(), (LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    public List<ScanCallback> callbacks = new ArrayList<>();

    public CycleHandler cycleHandler;

    public BleClient searchClient;

    public BleEnvironment environment;

    @Override
    public void onCycleStop() {
        if (isFirstSearch) {
            isFirstSearch = false;
            if (!((BleEnvironmentChecker) environment).checkEnvironment()) {
                //发现问题, 回调
                List<BleError> errorList = ((BleEnvironmentChecker) environment).foundErrors;
                //通知
                for (ScanCallback cb : callbacks) {
                    // Each callback gets its own copy of the list, so one callback changing its
                    // list cannot affect the others or foundErrors.
                    cb.onFoundError(new ArrayList<>(errorList));
                }
            }
        }
        //检测完毕, 开始扫描蓝牙
        List<SearchTask> req = new ArrayList<>();
        // Without BLE support, the request carries an empty task list and is still passed to
        // search.
        if (BluetoothUtils.isBleSupported()) {
            SearchTask task = new SearchTask();
            task.setSearchType(Constants.SEARCH_TYPE_BLE);
            // Each scan lasts 3000 ms unless onCycle stops it earlier.
            task.setSearchDuration(3000);
            req.add(task);
        }

        SearchRequest request = new SearchRequest();
        request.setTasks(req);
        searchClient.search(
                request,
                new SearchResponse() {
                    @Override
                    public void onDeviceFounded(SearchResult result) {
                        BluetoothDevice device = result.device;
                        // The third argument, declared as searchTimes, receives the result's RSSI
                        // value.
                        for (ScanCallback cb : callbacks) {
                            //通知
                            cb.onFindDevice(device, result.scanRecord, result.rssi);
                        }
                    }

                    @Override
                    public void onSearchStopped() {
                        for (ScanCallback cb : callbacks) {
                            cb.onFindDeviceStopped();
                        }
                        Log.d("SearchRequest", "onSearchStopped");
                    }

                    @Override
                    public void onSearchStarted() {
                        Log.d("SearchRequest", "onSearchStarted");
                        for (ScanCallback cb : callbacks) {
                            cb.onFindDeviceStart();
                        }
                    }

                    @Override
                    public void onSearchCanceled() {
                        Log.d("SearchRequest", "onSearchCanceled");
                    }
                }
        );
    }

    @Override
    public void onCycle() {
        // Stopping here clears the way for the what-2 message that CycleHandler schedules next,
        // which starts a fresh search.
        searchClient.stopSearch();
    }

    public void addCallback(ScanCallback callback) {
        if (callback != null) {
            // Null and duplicate callbacks are ignored, so each callback is notified at most once
            // per event.
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    public void removeCallback(ScanCallback callback) {
        if (callback != null) {
            // contains matches by equals, and null or unregistered callbacks make this a no-op.
            if (callbacks.contains(callback)) {
                callbacks.remove(callback);
            }
        }
    }

}
