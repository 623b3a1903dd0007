/*
 * Binds rows of the group device manager list: a selection icon driven by DeviceVO.selected, a
 * hidden RSSI view, a white device name and an icon. Product info is looked up once per device and
 * cached on the DeviceVO.
 */
package app.scene.listeners;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.IProductInfoProvider;
import com.welrelor.sslight.ui.group.GroupDeviceManagerActivity;

import app.ble.command2.DeviceNameResolver;
import app.device.relation.DeviceAdapter.DeviceVO;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.ItemViewHolder;
import app.ui.base.BaseApplication;

import java.util.List;

/**
 * 群设备列表的适配器
 */
public class GroupDeviceAdapter extends ItemAdapter {
    public GroupDeviceAdapter(GroupDeviceManagerActivity activity, int layoutResId, List<DeviceVO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        ItemViewHolder holder = (ItemViewHolder) helper;
        DeviceVO device = (DeviceVO) item;
        //mac地址
        String macAddress = device.macAddress;
        //预读取图标
        if (device.image == null) {
            IProductInfoProvider devInfoProvider = ((MyApp) BaseApplication.instance).productInfo;
            IProductInfoProvider.IProductInfo info = devInfoProvider.provide(macAddress);
            device.state = info.getGrupClassNumber();
            device.image = info.getMainImage();
        }
        // DeviceItemClickListener flips selected and rebinds the row, which swaps this icon.
        holder.imageRes(R.id.iv_select, device.selected ? R.drawable.ic_selected : R.drawable.ic_select_cancel);
        // The RSSI view is always hidden in this list.
        holder.goneIf(R.id.view_rssi, true);
        //设置名称颜色
        holder.setTextColor(R.id.tv_name, Color.WHITE);
        //设备名称
        holder.textOf(R.id.tv_name, DeviceNameResolver.getInstance().lookupDeviceName(macAddress));
        //设备图标
        holder.setImageBitmap(R.id.iv_icon, device.image);
    }
}
