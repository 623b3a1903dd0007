/*
 * Handles item taps in the back-list media picker. Position 0 is a capture tile: it opens the
 * camera with request code 1 when pictures are shown, or the video recorder with request code 2
 * when only videos are shown. Any other position reads the tapped VideoItem from the page's
 * adapter. It then reports the item's name through setResultPath, with a type code that depends on
 * the item and on the page's show flags.
 */
package app.gallery;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.welrelor.sslight.ui.module.ResourceLibrary.Picture_Gif_Video_List_Back;

import gif.locality.ui.VideoItem;

import java.io.File;

public class BackItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final Picture_Gif_Video_List_Back backPage;

    public BackItemClickListener(Picture_Gif_Video_List_Back backPage) {
        this.backPage = backPage; // 保存引用
    }


    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Position 0 never reads the adapter data, so the capture tile needs no VideoItem behind
        // it.
        if (position == 0) {
            if (backPage.showPicture) {
                File pictureDir = new File(Environment.getExternalStorageDirectory(), "Pictures");
                if (!pictureDir.exists()) {
                    pictureDir.mkdir();
                }

                // The generated name goes on the page rather than in a local, so it outlives this
                // call; for example, 1700000000000 ms gives "IMG_1700000000000.jpg".
                backPage.photoName = "IMG_" + System.currentTimeMillis() + ".jpg";
                String imagePath = pictureDir.getAbsolutePath() + "/" + backPage.photoName;


                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, backPage.photoName);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Pictures");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG");

                // Inserting first creates an empty MediaStore image row, and the camera writes its
                // output into that Uri through EXTRA_OUTPUT.
                Uri imageUri = backPage.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 将拍摄的照片保存到指定路径
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // The request codes (1 for a photo, 2 for a video) let the page's result handler
                // tell the two captures apart.
                backPage.startActivityForResult(intent, 1);
            } else if (backPage.showVideo) {

                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);          // 高质量视频录制
                // The limit is 10 * 1024 * 1024 = 10,485,760 bytes.
                intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 10 * 1024 * 1024L); // 限制最大10MB视频文件
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);      // 限制视频时长为10秒
                backPage.startActivityForResult(intent, 2);
            }
        } else {

            // Reading the adapter data by position assumes each non-zero row holds a VideoItem;
            // any other type throws ClassCastException.
            VideoItem adapterItem = (VideoItem) backPage.adapter.getData().get(position);
            // The order of these checks sets priority. A path containing "gif" (case-sensitive,
            // anywhere in the path) wins when GIFs are shown, even if lastModified is set. A
            // nonzero lastModified then means video (type 3), and the rest fall to picture (type
            // 1). If no matching show flag is set, the tap does nothing.
            if (adapterItem.path.contains("gif") && backPage.showGif) {
                backPage.setResultPath(adapterItem.name, 2);
            } else if (adapterItem.lastModified != 0L && backPage.showVideo) {
                backPage.setResultPath(adapterItem.name, 3);
            } else if (backPage.showPicture)
                backPage.setResultPath(adapterItem.name, 1);
        }
    }
}
