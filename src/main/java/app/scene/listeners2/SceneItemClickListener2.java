/*
 * Handles a tap on a local video row by sending that video's order with the shared seek-bar value
 * in SceneSeekBarFragment.sProgress. It then marks the row as chosen and sets the speed view to
 * playing.
 */
package app.scene.listeners2;

import android.view.View;

import com.welrelor.sslight.ui.scene.Scene_list_plus;

import gif.locality.ui.VideoItem;
import app.util.LogUtils;

//列表数据设置监听。
public class SceneItemClickListener2 implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final Scene_list_plus scene;

    public SceneItemClickListener2(Scene_list_plus  scene){
        this.scene = scene;
    }


    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter quickAdapter, View view, int i) {
        // The item is read from the scene's own adapter, not from quickAdapter.
        VideoItem item = (VideoItem) scene.adapter.getData().get(i);

        LogUtils.logValue("position:",i,"gif_locality");
        scene.sceneSender.applySceneMode(item.order, SceneSeekBarFragment.sProgress);

        scene.adapter.setChooseNum(i);
        scene.setSpeedView.setPlaying(true);
    }


}
