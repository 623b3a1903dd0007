/*
 * Saving branches on the fragment's sourceId. A new project reserves the next id and asks for a
 * name through the module edit dialog, whose callback does the storing. An existing project posts
 * a refresh event, saves under its id and finishes the activity.
 */
package app.mural.diy;

import android.util.Log;
import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.module.CustomEditDialog_module;
import com.welrelor.sslight.ui.scene.LampType_Mural.Mural_Diy_list;

import app.mural.MuralUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class SaveClickListener implements View.OnClickListener {
    public final MuralFragment fragment;
    public SaveClickListener(MuralFragment fragment) {        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        final MuralFragment self = fragment;
        if (self.sourceId == MuralFragment.NONE) {
            // 新建项目逻辑：生成新ID并弹出对话框
            int newId = ++Mural_Diy_list.diyList.nextId;
            Log.d("Mural_new", "listId:" + newId);
            Log.d("壁画灯保存问题", "Mural_Diy_list_class_list_this.id:" + Mural_Diy_list.diyList.nextId);
            CustomEditDialog_module customEditDialog = new CustomEditDialog_module(self.getContext());
            customEditDialog.title = self.getResources().getString(R.string.unnamed);
            customEditDialog.listener = new DiyNameCallback(self, newId);
            customEditDialog.showEditDialog();
        } else {
            // 编辑已有项目逻辑：通知刷新，保存属性数据，关闭Activity
            DiyEventHolder event = new DiyEventHolder(DiyEventHolder.DiyEventAction.refresh);
            LiveEventBus.get("MuralEvent").post(event);
            MuralUtils.saveMuralProperty(self.sourceId, self.muralData);
            self.getActivity().finish();
        }
    }
}
