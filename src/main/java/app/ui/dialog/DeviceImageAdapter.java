/*
 * Binds each device in the group-sort dialog's list to a row with its display name and product
 * image. On the first bind the image is looked up from the app's product info by MAC address and
 * cached on the device object, so later binds reuse it.
 */
package app.ui.dialog;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.IProductInfoProvider;
import com.welrelor.sslight.ui.dialog.GroupSortBottomDialog;

import app.device.relation.DeviceAdapter;
import app.ble.command2.DeviceNameResolver;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.ItemViewHolder;
import app.ui.base.BaseApplication;

import java.util.List;

public class DeviceImageAdapter extends ItemAdapter {

    public DeviceImageAdapter(GroupSortBottomDialog gSBDialog, int layoutResId, List<DeviceAdapter.DeviceVO> dataList) {
        super(layoutResId, dataList);
    }

    @Override
    public void convert(BaseViewHolder helper, Object pItem) {
        ItemViewHolder holder = (ItemViewHolder) helper;
        DeviceAdapter.DeviceVO createDeviceBean = (DeviceAdapter.DeviceVO) pItem;

        String macAddress = createDeviceBean.macAddress;
        // Only a null image triggers the lookup, so an image already set is never replaced here.
        if (createDeviceBean.image == null) {
            IProductInfoProvider.IProductInfo iProductInfo = ((MyApp) BaseApplication.instance).productInfo.provide(macAddress);
            createDeviceBean.image = iProductInfo.getMainImage();
        }
        // The name is resolved again on every bind rather than cached on the device.
        holder.textOf(R.id.tv_name, DeviceNameResolver.getInstance().lookupDeviceName(macAddress));
        holder.setImageBitmap(R.id.iv_icon, createDeviceBean.image);

    }

}
