/*
 * Binds a group row, setting the title text and one of two list icons chosen by the group's height
 * field.
 */
package app.device.relation;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrelor.hellofairy.R;

import app.diy.model.LanleRioData;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.ItemViewHolder;

public class GroupItemAdapter extends ItemAdapter {

    public GroupItemAdapter(GroupDeviceListFragment groupDeviceListFragment, int itemLayoutId) {
        super(itemLayoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        LanleRioData data = (LanleRioData) item;
        viewHolder.textOf(R.id.tv_title, data.title+"");
        // height equal to 1 picks the connection-list icon; any other value, such as 0 or 2, picks
        // the parallel-list icon.
        viewHolder.imageRes(R.id.iv_icon, data.height==1?R.drawable.ic_group_connection_list : R.drawable.ic_group_parallel_list);
    }

}
