/*
 * Selecting a DIY row sends its stored settings to the device and marks it as the adapter's
 * selected row. It then redraws the whole list so the old highlight clears.
 */
package app.mural.diy;

import android.util.Log;
import android.view.View;

//列表项点击事件
public class ItemSelectListener implements View.OnClickListener {
    public final DiyListAdapter adapter;
    public final MuralListItem item;
    public final int position;
    public ItemSelectListener(DiyListAdapter adapter, MuralListItem item, int position) {
        this.adapter = adapter;        this.item = item;        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Log.d("喷泉灯", "Mural_Diy_list_class_list_this.id:" + item.listId);
        //发送到控制
        adapter.sml_swipe_onClick(item.listId);
        //选中标记
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }

}
