/*
 * Watches the group device list adapter. After removals it shows the empty view when no items
 * remain, and shows the add image and create text only while the list holds fewer than 20 items.
 * onChanged only logs and updates nothing.
 */
package app.device.relation;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListEmptyObserver extends RecyclerView.AdapterDataObserver {
    public final GroupDeviceListFragment holder;

    public ListEmptyObserver(GroupDeviceListFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onChanged() {
        Log.d("测试列表不显示","11");
        super.onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        holder.emptyView.setVisibility(holder.adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // The limit is 20: with 20 items the add controls are hidden, and after a removal to 19
        // they appear again. Inserts are not observed here.
        holder.addImage.setVisibility(holder.adapter.getItemCount() >= 20 ? View.GONE : View.VISIBLE);
        holder.createText.setVisibility(holder.adapter.getItemCount() >= 20 ? View.GONE : View.VISIBLE);
    }
}
