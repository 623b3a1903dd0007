/*
 * Binds each row of the group connection status list: device icon, resolved name, RSSI text and a
 * signal level, plus a connect button wired to ConnectClickListener. Connection state comes from
 * the activity's checkedStates array, indexed by row position and set by
 * GroupConnectResultCallback. A row marked connected hides its connect button and changes the
 * status colour.
 */
package app.scene.listeners;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.duangs.signalv.SignalView;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.group.GroupConnectStatusActivity;
import com.welrelor.sslight.widget.RoundTextView;

import app.ble.command2.DeviceNameResolver;
import app.device.relation.DeviceAdapter.DeviceVO;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.ItemViewHolder;
import app.ui.base.BaseApplication;

/**
 * 群设备列表的适配器
 */
public class GroupConnectStatusAdapter extends ItemAdapter {
    public final GroupConnectStatusActivity activity;

    public GroupConnectStatusAdapter(GroupConnectStatusActivity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        ItemViewHolder holder = (ItemViewHolder) helper;
        DeviceVO device = (DeviceVO) item;
        // This bind-time layout position indexes checkedStates and is captured by the connect
        // click listener, so checkedStates must have an entry for every row.
        int currentPosition = holder.getLayoutPosition();
        //mac地址
        String macAddress = device.macAddress;
        //预读取图标
        if (device.image == null) {
            device.image = ((MyApp) BaseApplication.instance).productInfo.provide(macAddress).getMainImage();
        }
        //设备名称
        holder.textOf(R.id.tv_name, DeviceNameResolver.getInstance().lookupDeviceName(macAddress));
        //设备图标
        holder.setImageBitmap(R.id.iv_icon, device.image);
        //信号强度
        holder.textOf(R.id.tv_rssi, "RSSI: " + device.rssi);

        SignalView signal = (SignalView) holder.getView(R.id.signal);
        int rssi = device.rssi;
        // Buckets RSSI into signal levels 0–4. For example, -75 gives 2 and -55 gives 4. Readings
        // of -1 or above show level 0.
        if (rssi < -90) {
            signal.setSignalLevel(0);
        } else if (rssi >= -90 && rssi < -80) {
            signal.setSignalLevel(1);
        } else if (rssi >= -80 && rssi < -70) {
            signal.setSignalLevel(2);
        } else if (rssi >= -70 && rssi < -60) {
            signal.setSignalLevel(3);
        } else if (rssi >= -60 && rssi < -1) {
            signal.setSignalLevel(4);
        } else {
            signal.setSignalLevel(0);
        }

        holder.setClickListener(R.id.tv_connect, new ConnectClickListener(this, device, currentPosition));
        //设置“已连接”还是“未连接”
        RoundTextView tvStatus = (RoundTextView) holder.getView(R.id.tv_status);
        // Grey by default, replaced when checkedStates marks the row as connected.
        String status_color = "#7D7D7D";
        if (activity.checkedStates[currentPosition]) {
            holder.goneIf(R.id.tv_connect, true);
            status_color = "#0D00FF";
        } else {
            holder.goneIf(R.id.tv_connect, false);
        }
        tvStatus.setBackgroungColor(Color.parseColor(status_color));
    }
}
