/*
 * Handles a pull-to-refresh on the device list: it schedules the spinner to close, empties the
 * fragment's adapter, then asks the fragment and the app's Bluetooth helper to start over. It
 * reads and writes the fragment's adapter and findDeviceDialog fields directly, so those must be
 * set before a refresh can fire.
 */
package app.device.relation;

import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.ui.base.BaseApplication;

import timber.log.Timber;

public final class AllDeviceRefreshListener implements OnRefreshListener {
    public final AllDeviceFragment fragment;

    public AllDeviceRefreshListener(AllDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        AllDeviceFragment fragment = this.fragment;
        Timber.d("AllDeviceFragment onRefresh");
        // The spinner closes after a 3000 ms delay and is marked successful whatever the reload
        // later finds.
        refreshLayout.finishRefresh(3000, true, Boolean.FALSE);
        DeviceAdapter adapter = fragment.adapter;

        androidx.recyclerview.widget.SortedList<DeviceAdapter.DeviceVO> devices = adapter.devices;

        devices.clear();
        fragment.adapter.notifyDataSetChanged();


        // Reloads, posts message 2 to the scanner's handler, then drops the found-device dialog so
        // the next power-on hit builds and shows a new one.
        fragment.reloadDevices();
        MyApp application = (MyApp) BaseApplication.instance;
        application.bleCallback.connectionHelper.cycleHandler.sendEmptyMessage(2);

        Log.d("上电设备", "refreshDevice");
        fragment.findDeviceDialog = null;

    }

}
