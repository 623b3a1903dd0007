/*
 * Handles a tap on the owning fragment's GIF scene list. It reads the tapped VideoItem, sends its
 * order as the scene speed, marks that position as chosen, and switches the speed view to playing.
 */
package app.ixmerio;

import android.util.Log;
import android.view.View;

import gif.locality.ui.VideoItem;

public class SceneItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final SceneGifListFragment owner;

    public SceneItemClickListener(SceneGifListFragment sceneGifListFragment) {
        owner = sceneGifListFragment;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter quickAdapter, View view, final int i) {
        VideoItem videoItem = (VideoItem) owner.sceneAdapter.getData().get(i);
        Log.d("gif_locality", "position:" + i);
        owner.sendSceneSpeed(videoItem.order);
        owner.sceneAdapter.setChooseNum(i);
        owner.setSpeedView.setPlaying(true);
    }
}
