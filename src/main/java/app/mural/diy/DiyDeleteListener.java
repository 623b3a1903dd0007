/*
 * Deleting a DIY row removes it from the shared static list and posts a delete event on the
 * "MuralEvent" bus so that subscribers can redraw.
 */
package app.mural.diy;

import android.view.View;

import com.welrelor.sslight.ui.scene.LampType_Mural.Mural_Diy_list;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class DiyDeleteListener implements View.OnClickListener {
    /**
     * This is the row index captured at bind time. Removing it shifts every later item down by
     * one.
     */
    public final int position;
    public DiyDeleteListener(DiyListAdapter adapter, int position) {        this.position = position;
    }
    @Override
    public void onClick(View v) {
        //删除列表中的该选项
        Mural_Diy_list.diyList.items.remove(position);
        //创建新的 DiyEvent 对象
        DiyEventHolder event = new DiyEventHolder(DiyEventHolder.DiyEventAction.delete);
        //发布事件
        LiveEventBus.get("MuralEvent").post(event);
    }
}
