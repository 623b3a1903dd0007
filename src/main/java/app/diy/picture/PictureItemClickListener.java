/*
 * Handles taps in the phone picture list. Position 0 is a capture tile. In picture mode it creates
 * a MediaStore image entry and starts the camera writing into it. In video mode it starts video
 * capture limited to 10 s and 10 MB. Any other position either opens the chosen picture upright in
 * the crop screen, opens a video preview, or passes the path to gif_diy_list and closes the list.
 */
package app.diy.picture;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.welrelor.sslight.ui.gif.gif_diy_list;
import com.welrelor.sslight.ui.gif.videoPreviewActivity;
import com.welrelor.sslight.ui.picture_photograph.Clip_Picture;
import com.welrelor.sslight.ui.picture_photograph.phone_picture_list;

import gif.locality.ui.VideoItem;

import java.io.File;
import java.io.IOException;

public class PictureItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final phone_picture_list activity;

    public PictureItemClickListener(phone_picture_list activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, final int position) {
        if (position == 0) {
            if (activity.showPicture) {
                // A Pictures folder is created under external storage if it is missing. mkdir does
                // not create missing parents.
                File file = new File(Environment.getExternalStorageDirectory(), "Pictures");
                if (!file.exists()) {
                    file.mkdir();
                }
                // The display name is kept on the activity as well as in the MediaStore values.
                activity.photoDisplayName = "IMG_" + System.currentTimeMillis() + ".jpg";
                String img_path = file.getAbsolutePath();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, activity.photoDisplayName);
                // RELATIVE_PATH is a MediaStore column only from Android 10 on.
                values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "DCIM/Pictures");
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/JPEG");
                // insert returns the content Uri that the camera app writes the photo into.
                Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Photo capture uses request code 1, while video capture uses
                // activity.videoRequestCode.
                activity.startActivityForResult(imageCaptureIntent, 1);
            } else {
                if (activity.showVideo) {
                    Intent videoCaptureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    videoCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//1高质量，0低质量
                    // The size limit is passed as a long in bytes: 10 * 1024 * 1024 = 10485760.
                    videoCaptureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 10 * 1024 * 1024L);//10M
                    videoCaptureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);//10S
                    activity.startActivityForResult(videoCaptureIntent, activity.videoRequestCode);
                }
            }
        } else {
            if (activity.showPicture) {
                // The tapped position indexes the adapter's data directly, so that data includes
                // the capture tile's slot at 0.
                VideoItem item = (VideoItem) activity.adapter.getData().get(position);
                String path = item.name;
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                try {
                    androidx.exifinterface.media.ExifInterface exif = new androidx.exifinterface.media.ExifInterface(path);
                    // Read the orientation tag from the Exif data and rotate the bitmap to match it
                    int orientation = exif.getAttributeInt("Orientation", 0);
                    int degree;
                    // Only the three pure-rotation Exif values are handled. Normal (1) and the
                    // mirrored values 2, 4, 5 and 7 all fall to 0 degrees.
                    switch (orientation) {
                        case 3:
                            degree = 180;
                            break;
                        case 6:
                            degree = 90;
                            break;
                        case 8:
                            degree = 270;
                            break;
                        default:
                            degree = 0;
                    }
                    Log.d("拍照", "ori:" + orientation + ",digree:" + degree);
                    Matrix m = new Matrix();
                    m.postRotate(degree);
                    // The rotation is applied with filtering, so a 90 or 270 degree turn swaps the
                    // bitmap's width and height.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d("拍照", "e.printStackTrace()");
                }
                Intent intent = new Intent(activity, Clip_Picture.class);
                // The bitmap reaches the crop screen through a static field rather than the
                // Intent, so it must be set before startActivity.
                Clip_Picture.clipBitmap = bitmap;
                activity.startActivity(intent);

            } else {
                VideoItem item = (VideoItem) activity.adapter.getData().get(position);
                // A non-zero lastModified opens the video preview. Zero sends the path straight to
                // gif_diy_list with start_flag 2 and closes the list.
                if (item.lastModified != 0) {
                    String path = item.name;

                    Context context = activity;

                    Intent intent = new Intent(context, videoPreviewActivity.class);
                    intent.putExtra("filePath", path);
                    context.startActivity(intent);
                } else {
                    String path = item.name;
                    Context context = activity;
                    Intent intent = new Intent(context, gif_diy_list.class);
                    intent.putExtra("start_flag", 2);
                    intent.putExtra("disposeFilePath", path);
                    context.startActivity(intent);
                    // The list closes only on this path. The picture and preview paths leave it
                    // open.
                    activity.finish();
                }

            }
        }
    }
}
