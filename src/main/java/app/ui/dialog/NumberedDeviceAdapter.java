/*
 * Binds rows of the group-sort order list to a 1-based position number. The device data itself is
 * not drawn, only where the row sits.
 */
package app.ui.dialog;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.dialog.GroupSortBottomDialog;

import app.device.relation.DeviceAdapter;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.ItemViewHolder;

import java.util.List;

public class NumberedDeviceAdapter extends ItemAdapter {
    public NumberedDeviceAdapter(GroupSortBottomDialog gSBDialog, int layoutResId, List<DeviceAdapter.DeviceVO> dataList) {
        super(layoutResId, dataList);
    }

    @Override
    public void convert(BaseViewHolder helper, Object pItem) {
        ItemViewHolder holder = (ItemViewHolder) helper;
        DeviceAdapter.DeviceVO createDeviceBean = (DeviceAdapter.DeviceVO) pItem;
        // The layout position is 0-based, so position 0 shows "1" and position 4 shows "5"; adding
        // "" turns the number into text.
        holder.textOf(R.id.tv_number, (holder.getLayoutPosition() + 1) + "");
    }
}
