/*
 * Refreshes the scene GIF list when a download event arrives. It reloads all downloaded scenes
 * from disk. If the list already holds two or more items it appends only the new tail; otherwise
 * it replaces the whole list, which also replaces the single placeholder.
 */
package app.ixmerio;

import androidx.lifecycle.Observer;

import com.welrelor.sslight.ui.scene.DownloadScenePictures.DownloadTaskClass;

import gif.locality.ui.VideoItem;

import java.util.List;

public class DownloadTaskObserver implements Observer<DownloadTaskClass> {
    public final SceneGifListFragment fragment;

    public DownloadTaskObserver(SceneGifListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onChanged(DownloadTaskClass data) {
        List<VideoItem> list = fragment.loadSceneList();
        if (fragment.sceneList.size() >= 2) {
            // Only indices past the current size are added. For example, with 3 shown and 5
            // loaded, items 3 and 4 are appended and existing rows stay untouched.
            for (int i = fragment.sceneList.size(); i < list.size(); i++) {
                fragment.sceneAdapter.addData(list.get(i));
            }
        } else {
            fragment.sceneList = list;
            fragment.sceneAdapter.setList(list);
            fragment.sceneAdapter.dataList = fragment.sceneList;
            fragment.sceneAdapter.notifyDataSetChanged();
        }
    }
}
