/*
 * Binds each device row in the create-group dialog: selection icon, lock badge, name, image, RSSI
 * text and a 0 to 4 signal level. Each bind also restyles the dialog's confirm button by comparing
 * the selected count with maxDevices, so the button follows the selection as rows rebind. The
 * product image and group class number are fetched once per device by MAC.
 */
package app.ui.dialog;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.duangs.signalv.SignalView;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.IProductInfoProvider;
import com.welrelor.sslight.ui.dialog.CreateGroupBottomDialog;

import app.ble.command2.DeviceNameResolver;
import app.device.relation.DeviceAdapter;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.ItemViewHolder;
import app.ui.base.BaseApplication;
import app.util.LogUtils;

import java.util.List;

public class SelectDeviceAdapter extends ItemAdapter {
    public final CreateGroupBottomDialog cD;
    public SelectDeviceAdapter(final CreateGroupBottomDialog createGroupBottomDialog, int layoutResId, List<DeviceAdapter.DeviceVO> dataList) {
        super(layoutResId, dataList);
        this.cD = createGroupBottomDialog;
    }

    @Override
    public void convert(BaseViewHolder helper, Object pItem) {
        ItemViewHolder holder = (ItemViewHolder) helper;
        DeviceAdapter.DeviceVO createDeviceBean = (DeviceAdapter.DeviceVO) pItem;

        String macAddress = createDeviceBean.macAddress;
        // A null image also marks that state has not been filled in yet, so state and image are
        // loaded together only once.
        if (createDeviceBean.image == null) {
            IProductInfoProvider.IProductInfo iProductInfo = ((MyApp) BaseApplication.instance).productInfo.provide(macAddress);
            createDeviceBean.state = iProductInfo.getGrupClassNumber();
            createDeviceBean.image = iProductInfo.getMainImage();
        }

        int res;
        if (createDeviceBean.selected) {
            res = R.drawable.ic_selected;
        } else {
            // An unselected device gets the enabled icon only if its state differs from maxCount
            // and maxCount is not 100. For example, state 2 with maxCount 3 is enabled, while
            // state 3 with maxCount 3, or any state with maxCount 100, shows the cancel icon.
            if (createDeviceBean.state != this.cD.maxCount && this.cD.maxCount != 100) {
                res = R.drawable.ic_select_enable;
            } else {
                res = R.drawable.ic_select_cancel;
            }
        }
        holder.imageRes(R.id.iv_select, res);

        // A selected count below maxDevices gives the unselected background; reaching or passing
        // it gives the selected one.
        if(this.cD.selectedList.size() < this.cD.maxDevices){
            this.cD.confirmTV.setBackground(cD.getResources().getDrawable(R.drawable.group_text_button_unselect));
            LogUtils.logSize(this.cD.selectedList, new StringBuilder().append("selectedDeviceList.size()1:"), "没选中");
        }else{
            LogUtils.logSize(this.cD.selectedList, LogUtils.newBuilder("selectedDeviceList.size()2:"), "没选中");
            this.cD.confirmTV.setBackground(cD.getResources().getDrawable(R.drawable.group_text_button_select));
        }

        if (createDeviceBean.ids != null) {
            holder.setVisible(R.id.lock_iv, true);
        } else {
            holder.setVisible(R.id.lock_iv, false);
        }
        holder.textOf(R.id.tv_name, DeviceNameResolver.getInstance().lookupDeviceName(macAddress));
        holder.setImageBitmap(R.id.iv_icon, createDeviceBean.image);
        holder.textOf(R.id.tv_rssi, "RSSI: " + createDeviceBean.rssi);
        SignalView signalView = (SignalView) holder.getView(R.id.signal);

        // Bars: -90 to -81 gives 1, -80 to -71 gives 2, -70 to -61 gives 3, -60 to -2 gives 4;
        // below -90 or -1 and above gives 0.
        int rssi = createDeviceBean.rssi;
        // An RSSI of -75 matches the second band and shows 2 bars. A value of -1 passes the outer
        // check but fits no band, so it falls to the inner level 0.
        if (rssi >= -90) {
            if (rssi >= -90 && rssi < -80) {
                signalView.setSignalLevel(1);
            } else if (rssi >= -80 && rssi < -70) {
                signalView.setSignalLevel(2);
            } else if (rssi >= -70 && rssi < -60) {
                signalView.setSignalLevel(3);
            } else if (rssi >= -60 && rssi < -1) {
                signalView.setSignalLevel(4);
            } else {
                signalView.setSignalLevel(0);
            }
            return;
        }
        signalView.setSignalLevel(0);
    }
}
