/*
 * Refreshes the scene's local video list whenever the observed value changes, re-reading every
 * local video and either replacing the adapter data or appending only the new entries.
 */
package app.scene.listeners2;

import com.welrelor.sslight.ui.scene.DownloadScenePictures.DownloadTaskClass;
import com.welrelor.sslight.ui.scene.Scene_list_plus;

import gif.locality.ui.VideoItem;

import java.util.List;

public class LocalVideoObserver implements androidx.lifecycle.Observer {
    public final Scene_list_plus  scene;

    public LocalVideoObserver(Scene_list_plus scene){
        this.scene = scene;
    }

    @Override
    public void onChanged(Object t) {
        DownloadTaskClass dtc = (DownloadTaskClass)t;
        List<VideoItem> videos = scene.getLocalAllVideo();

        //已有列表不足两项时整体替换，否则只追加新增的项。
        if(scene.localVideos.size() < 2){
            scene.localVideos = videos;
            scene.adapter.setNewInstance(videos);
            scene.adapter.dataList = scene.localVideos;
            scene.adapter.notifyDataSetChanged();
        }
        else {
            // Starts at the current count: with 2 shown and 5 read, items 2 to 4 are appended. If
            // the read list is not longer, nothing is added.
            for(int i=scene.localVideos.size();i<videos.size();i++){
                scene.adapter.addData(videos.get(i));
            }
        }
    }
}
