/*
 * Handles a tap on a scene clip in Scene_List. It sends the clip's order as the scene command,
 * moves the adapter's selection to that row, and sets the speed bar back to playing.
 */
package app.scene.listeners2;

import android.util.Log;
import android.view.View;

import com.welrelor.sslight.ui.scene.Scene_List;

import gif.locality.ui.VideoItem;

public class SceneItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final GifSceneAdapter adapter;
    public final Scene_List sceneList;

    public SceneItemClickListener(Scene_List sceneList, GifSceneAdapter adapter) {
        this.sceneList = sceneList;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseAdapter, View view, int position) {
        // The item is read from the adapter given to the constructor, not from baseAdapter.
        VideoItem videoItem = (VideoItem) adapter.getData().get(position);
        Log.d("gif_locality", "position:" + position);
        sceneList.Send_Cmd_Scene(videoItem.order);
        adapter.setChooseNum(position);
        // Choosing a scene sets the speed bar back to playing.
        sceneList.setSpeedView.setPlaying(true);
    }
}
