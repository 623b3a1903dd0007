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
import e.i.a.a.p.g_2;
import e.i.a.a.p.h_2;
import e.i.a.a.p.i_2;

import java.util.ArrayList;
import java.util.List;

public class BleSearcher implements BleScanner, CycleHandler.CycleCallback {

    /**
     * Static, so the environment is checked only on the first cycle stop in the process, across
     * all instances.
     */
    public static boolean isFirstSearch = true;

    public BleSearcher(Context context, e.i.a.a.a searchClient, ScanCallback callback) {
        addCallback(callback);
        // The stop callback fires 1000 ms after the last cycle; the 7000 is not stored by
        // CycleHandler.
        cycleHandler = new CycleHandler(7 * 1000, 1 * 1000, this);
        this.searchClient = searchClient;
        this.environment = new BleEnvironmentChecker(context, BluetoothAdapter.getDefaultAdapter(), (LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    public List<ScanCallback> callbacks = new ArrayList<>();

    public CycleHandler cycleHandler;

    public e.i.a.a.a searchClient;

    public BleEnvironment environment;

    @Override
    public void onCycleStop() {
        if (isFirstSearch) {
            isFirstSearch = false;
            // Requires environment to be a BleEnvironmentChecker, as the constructor sets it.
            if (!((BleEnvironmentChecker) environment).checkEnvironment()) {
                //发现问题, 回调
                List<BleError> errorList = ((BleEnvironmentChecker) environment).foundErrors;
                //通知
                for (ScanCallback cb : callbacks) {
                    // Each callback gets its own copy, so changes to it reach neither other
                    // callbacks nor the checker.
                    cb.onFoundError(new ArrayList<>(errorList));
                }
            }
        }
        //检测完毕, 开始扫描蓝牙
        List<i_2> req = new ArrayList<>();
        // When this is false, the request carries an empty task list.
        if (e.i.a.a.q.b.g()) {
            i_2 task = new i_2();
            task.a = 2;
            task.b = 3000;
            req.add(task);
        }

        g_2 request = new g_2();
        request.a = req;
        // Scanning starts even when errors were found; errors are only reported.
        searchClient.f(
                request,
                new e.i.a.a.p.l.b() {
                    @Override
                    public void a(h_2 result) {
                        BluetoothDevice device = result.a_4;
                        // Callbacks are iterated directly, so adding or removing one during a
                        // notification throws ConcurrentModificationException.
                        for (ScanCallback cb : callbacks) {
                            //通知
                            cb.onFindDevice(device, result.c, result.b);
                        }
                    }

                    @Override
                    public void c() {
                        for (ScanCallback cb : callbacks) {
                            cb.onFindDeviceStopped();
                        }
                        Log.d("SearchRequest", "onSearchStopped");
                    }

                    @Override
                    public void d() {
                        Log.d("SearchRequest", "onSearchStarted");
                        for (ScanCallback cb : callbacks) {
                            cb.onFindDeviceStart();
                        }
                    }

                    @Override
                    public void b() {
                        // A cancel only logs; callbacks get no onFindDeviceStopped for it.
                        Log.d("SearchRequest", "onSearchCanceled");
                    }
                }
        );
    }

    @Override
    public void onCycle() {
        searchClient.a();
    }

    /**
     * Null and duplicate callbacks are ignored; the constructor's callback is registered first.
     */
    public void addCallback(ScanCallback callback) {
        if (callback != null) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    /**
     * Removal matches by equals; null is ignored.
     */
    public void removeCallback(ScanCallback callback) {
        if (callback != null) {
            if (callbacks.contains(callback)) {
                callbacks.remove(callback);
            }
        }
    }

}
