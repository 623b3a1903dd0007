/*
 * Applies a new project name from the edit dialog to the title bar and to the shared list row at
 * the activity's listId, then posts a refresh event. Empty or null input is ignored.
 */
package app.mural.diy;

import android.text.TextUtils;

import com.welrelor.sslight.ui.dialog.CustomEditDialog;
import com.welrelor.sslight.ui.scene.LampType_Mural.DIY_Mural_Activity;
import com.welrelor.sslight.ui.scene.LampType_Mural.Mural_Diy_list;

import com.jeremyliao.liveeventbus.LiveEventBus;

//输入修改的名称
public class RenameListener implements CustomEditDialog.EditContentListener {
    public final MuralFragment fragment;
    public RenameListener(MuralFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void postEditContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            //修改标题显示
            fragment.titleBar.titleText.setText(content);
            //修改列表项
            MuralListItem newItem = Mural_Diy_list.diyList.items.get(DIY_Mural_Activity.listId);
            newItem.name = content;
            Mural_Diy_list.diyList.items.set(DIY_Mural_Activity.listId, newItem);
            //创建新的DiyEvent对象
            DiyEventHolder event = new DiyEventHolder(DiyEventHolder.DiyEventAction.refresh);
            //发布事件
            LiveEventBus.get("MuralEvent").post(event);
        }
    }
}
