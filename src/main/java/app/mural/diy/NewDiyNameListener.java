/*
 * Handles the name dialog for a new project on FixedMuralFragment. On both cancel and confirm it
 * appends a list row with the given storage id, posts a "newly" event, saves the fragment's
 * effects under that id and finishes the activity.
 */
package app.mural.diy;

import com.welrelor.sslight.ui.module.CustomEditDialog_module;
import com.welrelor.sslight.ui.scene.LampType_Mural.Mural_Diy_list;

import app.mural.MuralUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

// 新建时输入DIY项目名称
public class NewDiyNameListener implements CustomEditDialog_module.EditActionListener {
    public final FixedMuralFragment fragment;
    public final int position;
    public NewDiyNameListener(FixedMuralFragment fragment, int position) {        this.fragment = fragment;
        this.position = position;
    }
    @Override
    public void postEditCancel() {
        // Cancelling still creates the project, named "DIY " plus the id; id 4 gives "DIY 4".
        MuralListItem muralListItem = new MuralListItem("DIY " + this.position,this.position);
        Mural_Diy_list.diyList.items.add(muralListItem);
        //创建新的DiyEvent对象
        DiyEventHolder event = new DiyEventHolder(DiyEventHolder.DiyEventAction.newly);
        //发布事件
        LiveEventBus.get("MuralEvent").post(event);
        //保存数据
        MuralUtils.saveMuralProperty(this.position, fragment.muralData);
        fragment.getActivity().finish();
    }

    // 输入处理
    @Override
    public void postEditContent(String content) {
        MuralListItem muralListItem;
        // Empty input falls back to the same default name as cancelling. content must not be null.
        if (!content.isEmpty()){
            muralListItem = new MuralListItem(content,this.position);
        } else {
            muralListItem = new MuralListItem("DIY " + this.position,this.position);
        }

        // The row is added and announced before saving, so subscribers may refresh before the data
        // is written.
        Mural_Diy_list.diyList.items.add(muralListItem);
        //创建新的DiyEvent对象
        DiyEventHolder event = new DiyEventHolder(DiyEventHolder.DiyEventAction.newly);
        //发布事件
        LiveEventBus.get("MuralEvent").post(event);
        //保存数据
        MuralUtils.saveMuralProperty(this.position, fragment.muralData);
        fragment.getActivity().finish();
    }

}
