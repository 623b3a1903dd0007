package app.device.relation;

import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ui.base.BaseApplication;

import java.util.Arrays;

public final class AllDeviceRefreshListener implements e.p.a.b.j.b {
    public final AllDeviceFragment fragment;

    public AllDeviceRefreshListener(AllDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(e.p.a.b.d.i_2 refreshLayout) {
        AllDeviceFragment fragment = this.fragment;
        m.a.a.d.a("AllDeviceFragment onRefresh");
        ((SmartRefreshLayout) refreshLayout).p(3000, true, Boolean.FALSE);
        DeviceAdapter adapter = fragment.deviceAdapter;

        d.r.c.z<DeviceAdapter.DeviceVO> devices = adapter.devices;

        // When devices.c is nonzero, slots from 0 up to it are nulled, it is reset to 0 and that
        // range is reported changed.
        DeviceAdapter.DeviceVO[] temp = devices.a_4;
        int index = devices.c;
        if (index != 0) {
            int firstItemIndex = 0;
            Arrays.fill(temp, firstItemIndex, index, null);
            devices.c = 0;
            ((DeviceAdapter.DeviceSortCallback) devices.b).adapter.notifyItemRangeChanged(firstItemIndex, index);
        }
        fragment.deviceAdapter.notifyDataSetChanged();


        // Reloads, posts message 2 to the scanner's handler, then drops the cached device.
        fragment.reloadDevices();
        MyApp application = (MyApp) BaseApplication.instance;
        application.bleCallback.scanner.handler.sendEmptyMessage(2);

        Log.d("上电设备", "refreshDevice");
        fragment.cachedDevice = null;

    }

}
