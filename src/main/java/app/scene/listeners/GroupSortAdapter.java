/*
 * Binds rows in the group ordering screen by drawing a one-based position badge in white; the
 * device item itself is not read here.
 */
package app.scene.listeners;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.group.GroupSortActivity;
import com.welrelor.sslight.widget.RoundTextView;

import app.device.relation.DeviceAdapter.DeviceVO;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.ItemViewHolder;

import java.util.List;

/**
 * 群设备摆放秩序界面
 */
public class GroupSortAdapter extends ItemAdapter {
    public final GroupSortActivity activity;

    public GroupSortAdapter(GroupSortActivity activity, int layoutResId, List<DeviceVO> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        ItemViewHolder holder = (ItemViewHolder) helper;
        RoundTextView tvNumber = (RoundTextView) holder.getView(R.id.tv_number);
        // The number follows the row's layout position, so after a move and rebind the first row
        // shows 1 and the fifth shows 5.
        tvNumber.setText("" + (holder.getLayoutPosition() + 1));
        tvNumber.setTextColor(activity.getResources().getColor(R.color.white));
        tvNumber.setStrokeColor(activity.getResources().getColor(R.color.white));
    }
}
