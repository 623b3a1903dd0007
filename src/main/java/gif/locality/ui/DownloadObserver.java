/*
 * Reacts to each download-task update by reloading the local videos from the list screen and
 * putting them into the screen's adapter. The task object itself is only logged.
 */
package gif.locality.ui;

import android.util.Log;
import android.view.View;

import com.welrelor.sslight.ui.gif_locality.gif_Local_list;
import com.welrelor.sslight.ui.scene.DownloadScenePictures.DownloadTaskClass;

import androidx.lifecycle.Observer;

import java.util.List;

public class DownloadObserver implements Observer {
    public final gif_Local_list localList;

    @Override
    public void onChanged(Object o) {
        DownloadTaskClass t = (DownloadTaskClass) o;
        Log.d("MP4下载", "****************************:" + t.toString());

        int pos = gif_Local_list.DEFAULT_FLAG;


        List<VideoItem> videoList;
        videoList = localList.getLocalAllVideo();


        // The same list goes into the adapter data and into its videos field, because
        // onBindViewHolder reads thumbnails from videos by position.
        localList.adapter.setNewData(videoList);

        // 更新适配器
        localList.adapter.videos = videoList;
        localList.adapter.notifyDataSetChanged();
        // The placeholder image is hidden once at least one video exists; an empty list leaves it
        // as it was.
        if (videoList.size() > 0) {
            localList.defaultImage.setVisibility(View.GONE);
        }
    }

    public DownloadObserver(gif_Local_list localList) {
        this.localList = localList;
    }
}
