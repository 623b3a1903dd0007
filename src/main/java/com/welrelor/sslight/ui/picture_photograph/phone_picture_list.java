/*
 * Lists the device's images, GIFs and videos from MediaStore in a four-column grid, filtered by
 * three flags that arrive as intent extras, and handles camera results. onCreate reads the flags,
 * requests storage and camera permissions, then loads the list through getLocalAllVideo, and
 * onResume reloads it. A photo result is looked up by display name, decoded, rotated by
 * picture_just from its EXIF orientation and handed to Clip_Picture through a static field. A
 * video result is stored in the static videoUri before gif_diy_list starts and this screen
 * finishes. onResume starts ForegroundService and onDestroy stops it.
 */
package com.welrelor.sslight.ui.picture_photograph;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.Process.ForegroundService;
import com.welrelor.sslight.ui.gif.gif_diy_list;

import androidx.appcompat.app.AppCompatActivity;

import app.ble.command2.MtuNegotiator;
import app.diy.picture.DiySender;
import app.diy.picture.GifListClickListener;
import app.diy.picture.LocalVideoAdapter;
import app.diy.picture.PictureItemClickListener;
import app.diy.picture.PictureSortComparator;
import gif.locality.ui.VideoItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class phone_picture_list extends AppCompatActivity {
    /**
     * Gets a new list from every getLocalAllVideo call, in onCreate and each onResume, and its
     * items field is set to the same list each time.
     */
    public LocalVideoAdapter adapter;
    /**
     * Used as the _display_name selection value when a result with request code 1 arrives, so it
     * must hold the photo's display name by then.
     */
    public String photoDisplayName;
    /**
     * A successful result with this request code is treated as a recorded video and its data URI
     * is kept in videoUri.
     */
    public int videoRequestCode = 4;
    /**
     * Static, so the URI stays readable after this activity calls finish().
     */
    public static Uri videoUri;

    /**
     * Assigned in onCreate, so it points at the most recently created instance of this screen.
     */
    public static phone_picture_list instance = null;



    /**
     * Builds the grid's rows. It walks the image table and then the video table, sorts the matches
     * with PictureSortComparator, and puts one empty VideoItem at index 0 ahead of them. For
     * example, three matches give four entries. If nothing matches, the result is a single
     * DiySender, which must be a VideoItem to fit in this list. The show flags must be set before
     * this is called.
     */
    public final List<VideoItem> getLocalAllVideo() {

        List<VideoItem> mediaItems = new ArrayList<>();
        // queryMedia gives null when permission is missing, so the loop condition checks for null
        // before moving.
        Cursor imageCursor = queryMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        while (imageCursor != null && imageCursor.moveToNext()) {

                String displayName = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));//获取图片的显示名

                byte[] pathBytes = imageCursor.getBlob(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                // The blob's last byte is left out of filePath. An empty blob gives a negative length
                // and throws.
                String filePath = new String(pathBytes, 0, pathBytes.length - 1);
                String imageDescription = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DESCRIPTION));
                // Takes the text after the last dot, so "a/b.gif" gives "gif". A path with no dot
                // gives lastIndexOf -1, so the whole path is used. The match is case-sensitive, so
                // "GIF" goes to the picture branch.
                String extension = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());
                VideoItem video = null;
                // Parsed with Integer.parseInt into rank, so a null or non-numeric value throws
                // NumberFormatException and ends the whole load.
                String mCreateTime = imageCursor.getString(imageCursor.getColumnIndex("date_modified"));
                // GIF rows are kept whenever showGif is set, with no size check. Other images also
                // need a positive size.
                if(extension.equals("gif"))
                {
                    if(!showGif) continue;
                    video = new VideoItem();
                    // path holds only the extension, while url and name both hold the DATA column.
                    video.path = extension;
                    video.url = imageCursor.getString(imageCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    imageCursor.getLong(imageCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    video.name = imageCursor.getString(imageCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    video.rank = Integer.parseInt(mCreateTime);
                    mediaItems.add(video);
                }
                else
                {
                    // Rows whose size is zero are dropped, so empty image entries never reach the
                    // grid.
                    if(!showPicture) continue;
                    long size = imageCursor.getLong(imageCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    if(size > 0) {
                        video = new VideoItem();
                        video.path = extension;
                        video.url = imageCursor.getString(imageCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        video.name = imageCursor.getString(imageCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        video.rank = Integer.parseInt(mCreateTime);
                        mediaItems.add(video);
                    }
                }
        }
        if (imageCursor != null) {
            imageCursor.close();
        }
        // If the video query gives null, the images are returned as they stand, unsorted and
        // without the leading entry that the normal path adds.
        Cursor cursor = queryMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        if (cursor == null) {
            return mediaItems;
        }
        // moveToFirst is false on an empty cursor, so the do-while body is skipped entirely.
        if (cursor.moveToFirst()) {
            do {

                // Inside a do-while, continue jumps to the moveToNext condition, so the cursor
                // still advances and every row is skipped while showVideo is false.
                if(!showVideo) continue;
                String createTime = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                String extension = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());
                VideoItem video = new VideoItem();
                video.path = extension;
                // Only video rows set checked to true. Image and GIF items keep the VideoItem
                // default.
                video.checked = true;
                video.url = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                // lastModified receives the DURATION column, not a timestamp.
                video.lastModified = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                int size = (int) cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                video.rank = Integer.parseInt(createTime);
                video.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                mediaItems.add(video);

            } while (cursor.moveToNext());
        }
        cursor.close();

        List<VideoItem> result = new ArrayList<>();
        final int count = mediaItems.size();
        // Sorting runs before the leading entry is added, so that entry stays at index 0 and is
        // not reordered.
        Collections.sort(mediaItems, PictureSortComparator.INSTANCE);
        if (count > 0) {
            VideoItem videoItem = new VideoItem();
            result.add(videoItem);
            for (int i = 0; i < mediaItems.size(); i++) {
                result.add(mediaItems.get(i));
            }
        }
        else {
            DiySender videoItem = new DiySender();
            result.add(videoItem);
        }

        return result;
    }

    /**
     * Uses a full projection and no selection. A SecurityException, such as a missing read
     * permission, is logged and turned into null, and callers test for that.
     */
    private Cursor queryMedia(Uri uri) {
        try {
            return getContentResolver().query(uri, null, null, null, null);
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * All three default to false and are set from extras in onCreate. With none set, the list
     * holds only the DiySender placeholder.
     */
    public boolean showGif = false;
    public boolean showPicture = false;
    public boolean showVideo = false;

    /**
     * Only RESULT_OK results are handled here. Code 1 is a photo, and codes equal to
     * videoRequestCode are a video. super runs afterwards for every code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("拍照", "resultCode:" + resultCode);
        Log.d("拍照", "requestCode:" + requestCode);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                Cursor cursor = null;
                try {
                    // Looks for the photo by its stored display name. Each matching row runs the
                    // decode, rotate and launch steps below, and each pass overwrites the same
                    // static clipBitmap.
                    cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, "_display_name=? ", new String[]{photoDisplayName}, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                            Log.d("拍照", "uri:" + uri.toString());

                            ContentResolver resolver = getContentResolver();
                            //通过uri获取bitmap
                            Bitmap bitmap;
                            // The stream is closed by try-with-resources before rotation, and
                            // picture_just opens its own stream on the same URI to read EXIF.
                            try (InputStream inputStream = resolver.openInputStream(uri)) {
                                bitmap = BitmapFactory.decodeStream(inputStream);
                            }
                            if(bitmap == null)
                            {
                                ToastUtils.showShort("bitmap=null");
                                // Returning from inside the try still runs the finally block, so
                                // the cursor is closed.
                                return;
                            }
                            bitmap = picture_just(bitmap, uri);
                            Intent intent = new Intent(this, Clip_Picture.class);
                            // The bitmap goes to Clip_Picture through a static field set before
                            // startActivity, not through the intent.
                            Clip_Picture.clipBitmap = bitmap;
                            startActivity(intent);
                        } while (cursor.moveToNext());
                    } else {
                        Toast.makeText(this, "no photo", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else if (requestCode == this.videoRequestCode) {
                // The result intent's URI is kept in the static field, and gif_diy_list starts
                // with start_flag 1 before this screen finishes.
                videoUri = data.getData();
                Log.d("视频拍照", "mVideoUri:" + videoUri.toString());
                Intent intent = new Intent(this, gif_diy_list.class);
                intent.putExtra("start_flag", 1);
                startActivity(intent);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif__local_list);


        final Intent intent = getIntent();
        // The flags are read before the permission list is chosen, because on newer Android
        // showVideo decides which media permissions are requested.
        if(intent!=null) {
            showGif = getIntent().getBooleanExtra("show_gif",false);
            showPicture = getIntent().getBooleanExtra("show_picture",false);
            showVideo = getIntent().getBooleanExtra("show_video",false);
        }

        instance = this;
        String[] permissionList;
        // Below API 33 the legacy storage permissions are requested. From API 33 the granular
        // media permissions are requested, with audio and video added only when showVideo is set.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
            permissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
        }else{
            if(showVideo)
            {
                permissionList = new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.CAMERA
                };
            }
            else
                permissionList = new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.CAMERA
                };
        }

        for (String str : permissionList) {
            // Every entry that compares equal to PERMISSION_DENIED calls ActivityCompat.requestPermissions with the whole
            // list and code 10001, so several denials mean several calls.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this.getApplicationContext(), str) == PackageManager.PERMISSION_DENIED) {
                androidx.core.app.ActivityCompat.requestPermissions(this, permissionList, 10001);
            }
        }
        // Both results are only written to the log. On API 33 and later this still checks
        // READ_EXTERNAL_STORAGE rather than the media permissions.
        boolean readPermission = (androidx.core.content.ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        boolean cameraPermission = (androidx.core.content.ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);

        Log.d("ImgActivity:", "getImageFromDesc: \n");
        Log.d("ImgActivity: ", "readPermission: " + readPermission + "\n");
        Log.d("ImgActivity： ", "cameraPermission: " + cameraPermission + "\n");


        // The adapter starts with no data, and setNewInstance fills it below.
        adapter = new LocalVideoAdapter(null, phone_picture_list.this);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);

        // requestPermissions does not wait for the user, so this first load uses whatever is
        // granted now. onResume, which follows onCreate, runs the same query again.
        List<VideoItem> items = getLocalAllVideo();
        adapter.setNewInstance(items);

        adapter.items = items;
        adapter.setOnItemClickListener(new PictureItemClickListener(this));

        TextView tv = findViewById(R.id.tv_top_bar_text);
        tv.setText(R.string.photoAlbum);
        ImageButton ib = findViewById(R.id.ibt_top_bar_right);
        // The top bar's right button is hidden and gets no listener.
        ib.setVisibility(View.INVISIBLE);
        ImageButton ibt_Back = findViewById(R.id.ibt_top_bar_back);
        LinearLayout ll_Back = findViewById(R.id.ll_top_bar_left);
        // A single GifListClickListener handles both the back icon and its surrounding layout.
        GifListClickListener listener = new GifListClickListener(this);
        ibt_Back.setOnClickListener(listener);
        ll_Back.setOnClickListener(listener);

    }

    /**
     * Packs the three filter flags under the keys onCreate reads. Any flag left false hides that
     * media type.
     */
    static public void start(Context context, boolean showGif, boolean showPicture, boolean showVideo) {
        Intent intent = new Intent(context, phone_picture_list.class); //上下文、要启动的Activity
        intent.putExtra("show_gif",showGif);
        intent.putExtra("show_picture",showPicture);
        intent.putExtra("show_video",showVideo);
        context.startActivity(intent);
    }

    public RecyclerView recyclerView;
    /**
     * Integer division, so for example a payload of 21 would give (21 - 1) / 5 = 4.
     */
    private int mSpaceBetween = (MtuNegotiator.MTU_PAYLOAD - 1) / 5;

    /**
     * Reloads the list each time the screen returns, for example after the camera or a permission
     * dialog. It also starts ForegroundService on every resume, which is stopped only in
     * onDestroy.
     */
    public void onResume() {
        List<VideoItem> items = getLocalAllVideo();
        adapter.setNewInstance(items);
        adapter.items = items;

        Intent intent = new Intent(phone_picture_list.this, ForegroundService.class);
        startService(intent); // 启动服务

        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Intent intent = new Intent(phone_picture_list.this, ForegroundService.class);
        stopService(intent); // 关闭前台服务
        Log.d("授权","关闭ForegroundService");
    }
    /**
     * Maps the EXIF orientation ROTATE_90, ROTATE_180 and ROTATE_270 to the same number of
     * degrees, and any other value, including mirrored ones, to 0. It then redraws the bitmap
     * through a rotation matrix. For example, a 4000x3000 bitmap tagged ROTATE_90 comes back
     * 3000x4000. On an IOException the input bitmap is returned unrotated.
     */
    public final Bitmap picture_just(Bitmap bitmap, Uri uri) {
        int angle = 0;
        try (InputStream exifIn = getContentResolver().openInputStream(uri)) {
            ExifInterface exifReader = new ExifInterface(exifIn);
            int ori = exifReader.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
                default:
                    angle = 0;
                    break;
            }
            Log.d("拍照", "ori:" + ori + ",digree:" + angle);
            Matrix m = new Matrix();
            m.postRotate(angle);
            // The last argument turns on filtering, so the rotated image is smoothed rather than
            // sampled to the nearest pixel.
            bitmap = Bitmap.createBitmap(bitmap,
                    0,
                    0,
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    m,
                    true);
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("拍照", "e.printStackTrace()");
        }
        return bitmap;
    }
}
