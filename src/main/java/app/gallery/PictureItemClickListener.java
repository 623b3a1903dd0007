/*
 * Handles taps in the picture, GIF and video list. Position 0 acts only in video-only mode, where
 * it opens the recorder with request code 2. Any other position reads the tapped VideoItem and
 * opens it in Curtain_Public_xx_List. A picture opens through startPicture. Otherwise a nonzero
 * lastModified selects startVideo and zero selects startGif, and this branch also finishes the
 * list.
 */
package app.gallery;

import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.Curtain_Public_xx_List;
import com.welrelor.sslight.ui.module.ResourceLibrary.Picture_Gif_Video_List;

import gif.locality.ui.VideoItem;

public class PictureItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {

    public final Picture_Gif_Video_List pictureList;


    public PictureItemClickListener(Picture_Gif_Video_List pictureList) {
        this.pictureList = pictureList; // 保存引用
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        if (position == 0) {
            // When pictures are shown, position 0 is ignored, because no capture is offered for
            // them here.
            if (!pictureList.showPicture && pictureList.showVideo) {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);          // 高质量视频录制
                intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 10 * 1024 * 1024L); // 限制最大10MB视频文件
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);      // 限制视频时长为10秒
                pictureList.startActivityForResult(intent, 2);
            }
        } else {

            if (pictureList.showPicture) {
                VideoItem adapterItem = (VideoItem) pictureList.mediaAdapter.getData().get(position);
                Log.d("图库", "getThumbPath:" + adapterItem.name);

                // This path leaves the list open; only the video and GIF path below finishes it.
                Curtain_Public_xx_List.startPicture(pictureList, adapterItem.name);
            } else {
                VideoItem adapterItem = (VideoItem) pictureList.mediaAdapter.getData().get(position);
                Log.d("图库", new StringBuilder("getThumbPath:").append(adapterItem.name).toString());
                Log.d("图库", "adapterItem.getDate():" + adapterItem.lastModified);
                // A lastModified of 0 is what marks a GIF entry here; any other value is treated
                // as a video.
                if (adapterItem.lastModified != 0L) {
                    Curtain_Public_xx_List.startVideo(pictureList, adapterItem.name);
                } else
                    Curtain_Public_xx_List.startGif(pictureList, adapterItem.name);
                pictureList.finish();
            }
        }
    }
}
