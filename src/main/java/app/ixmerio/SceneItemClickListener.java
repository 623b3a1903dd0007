package app.ixmerio;

import android.util.Log;
import android.view.View;

import gif.locality.ui.VideoItem;

public class SceneItemClickListener implements e.d.a.b.a.b.a {
    public final SceneGifListFragment owner;

    public SceneItemClickListener(SceneGifListFragment sceneGifListFragment) {
        owner = sceneGifListFragment;
    }

    @Override
    public void onItemClick(e.d.a.b.a.a quickAdapter, View view, final int i) {
        // The clicked position indexes the adapter's item list; that item's order is sent as the
        // scene speed before the item is marked chosen.
        VideoItem videoItem = owner.sceneAdapter.a_4.get(i);
        Log.d("gif_locality", "position:" + i);
        owner.sendSceneSpeed(videoItem.order);
        owner.sceneAdapter.setChooseNum(i);
        owner.setSpeedView.setChosen(true);
    }
}
