/*
 * Lets the user pick a local image, GIF or video from the device media store and returns the
 * chosen file path to the activity that launched it. start passes three flags, which onCreate
 * reads. applyForPermission then asks for storage, camera and notification access. Its success
 * callback fills a four-column grid from the image and video tables, filtered by those flags and
 * sorted with BackRankComparator. Item clicks go to BackItemClickListener, and results coming back
 * from other screens arrive in onActivityResult, which reports a file path through setResultPath
 * and closes the activity.
 */
package com.welrelor.sslight.ui.module.ResourceLibrary;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;

import androidx.appcompat.app.AppCompatActivity;

import app.diy.picture.DiySender;
import app.diy.picture.LocalVideoAdapter;
import gif.locality.ui.VideoItem;
import app.ui.scene.BrightnessPanel;
import app.gallery.BackCloseListener;
import app.gallery.BackItemClickListener;
import app.gallery.BackRankComparator;
import app.permission.PermissionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Picture_Gif_Video_List_Back extends AppCompatActivity {

    public static final int MODE_NONE     = 0;

    /**
     * Kept so onRequestPermissionsResult can forward results to it; it is assigned only after
     * prepareAndRequest has been called.
     */
    public PermissionManager permissionHelper;
    /** 列表 */
    public RecyclerView recyclerView;
    public LocalVideoAdapter adapter;
    /*判断展示gif,照片,Video*/
    public boolean showGif = false;
    public boolean showPicture = false;
    public boolean showVideo = false;
    /**
     * Display name looked up in the image table when a result with request code 1 arrives; this
     * class only reads it, so it must be set before that result comes back.
     */
    public String photoName;
    /**
     * All list loading happens inside the Success callback, so the media store is queried only on
     * that path and never before the request is made.
     */
    public void applyForPermission() {
        PermissionManager helper = new PermissionManager(this, this);
        helper.addStorage();
        helper.addCamera();
        helper.addNotificationSetting();
        helper.callback = new PermissionManager.PermissionCallback() {
            @Override
            public void Success() {
                // The adapter starts with no data; its list is supplied at the end of this
                // callback.
                adapter = new LocalVideoAdapter(null, Picture_Gif_Video_List_Back.this);
                recyclerView = findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new GridLayoutManager(Picture_Gif_Video_List_Back.this, 4));
                recyclerView.setAdapter(adapter);

                List<VideoItem> sysVideoList = new ArrayList<>();
                // 读取sd中的图片
                ContentResolver imageResolver = getContentResolver();
                // Queries every column of every external image row with no filter and no sort
                // order; the final order comes from the comparator applied later.
                Cursor images = imageResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
                while (images.moveToNext()) {
                    // 获取图片名字
                    String imageName = images.getString(images.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                    Log.d("ImgActivity: ", "initImages: imageName: " + imageName);
                    byte[] image64 = images.getBlob(images.getColumnIndex(MediaStore.Images.Media.DATA));
                    // 去掉末尾一个字节
                    String diy = new String(image64, 0, image64.length - 1);
                    String remark=images.getString(images.getColumnIndex(MediaStore.Images.Media.DESCRIPTION));
                    // The suffix is the text after the last dot of the decoded path, so a path
                    // ending in "cat.gif" gives "gif"; with no dot, lastIndexOf is -1 and the
                    // whole path is used.
                    String name_suffix=diy.substring(diy.lastIndexOf(".")+1,diy.length());
                    String date_modified = images.getString(images.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                    Log.d("图片时间", "date:" + date_modified);
                    // Only an exact lowercase "gif" suffix counts as a GIF; every other suffix,
                    // including "GIF", falls into the picture branch.
                    if (name_suffix.equals("gif")) {
                        if (!showGif) {
                            continue;
                        }
                        VideoItem item = new VideoItem();
                        // path carries only the suffix, while url and name both carry the full
                        // file path from the DATA column.
                        item.path = name_suffix;
                        item.url = images.getString(images.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        long fileSize  = images.getLong(images.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                        item.name = images.getString(images.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        if (date_modified != null) {
                            // DATE_MODIFIED is parsed as an int and used as the sort rank; when
                            // the column is null the rank keeps its default.
                            item.rank = Integer.parseInt(date_modified);
                        }
                        sysVideoList.add(item);
                    } else {
                        if (!showPicture) {
                            continue;
                        }
                        long fileSize  = images.getLong(images.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                        // Pictures whose reported size is zero or less are left out; the GIF
                        // branch applies no size check.
                        if (fileSize > 0) {
                        VideoItem item = new VideoItem();

                        item.path = name_suffix;
                        item.url = images.getString(images.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                        item.name = images.getString(images.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        if (date_modified != null) {
                            item.rank = Integer.parseInt(date_modified);
                            }
                        sysVideoList.add(item);
                    }
                    }
                }
                images.close();

                // 读取sd卡中的视频
                 ContentResolver videoResolver = getContentResolver();
                 Cursor videos = videoResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
                 Log.d("ImgActivity12: ", "show_video:" + showVideo);
                 // The sorting and wrapping below run only when the video query returns a cursor;
                 // a null cursor leaves sysVideoList unsorted and without its leading entry.
                 if (videos != null) {
                    if (videos.moveToFirst()) {
                        do {
                           // In a do-while, continue still evaluates moveToNext, so when showVideo
                           // is false every row is passed over without building an item.
                           if(!showVideo) continue;
                            String date_modified = videos.getString(videos.getColumnIndexOrThrow
                                    (MediaStore.Video.Media.DATE_MODIFIED));
                            Log.d("图片时间", "date:" + date_modified);
                            String location = videos.getString(videos.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            String name_suffix = location.substring(location.lastIndexOf(".") + 1, location.length());
                            Log.d("ImgActivity12: ", "initImage:" + location + ",name_suffix:" + name_suffix);
                            VideoItem item = new VideoItem();
                            item.path = name_suffix;
                            // Video items start out checked, unlike the image items built above.
                            item.checked =true;
                            item.url = videos.getString(videos.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            // 视频时长（毫秒）
                            item.lastModified = videos.getInt(videos.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                            long fileSize  = videos.getLong(videos.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                            if (date_modified != null) {
                                item.rank = Integer.parseInt(date_modified);
                            }
                            item.name = videos.getString(videos.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            Log.d("ImgActivity12: ", "initImage:" + videos.getString(videos.getColumnIndexOrThrow
                                    (MediaStore.Video.Media.DATA)));
                            sysVideoList.add(item);
                        } while (videos.moveToNext());
                    }
                    videos.close();
                    // A raw List is used so it can hold both VideoItem and DiySender entries; it
                    // then replaces sysVideoList as the adapter's data.
                    List displayList = new ArrayList<>();
                    int index = sysVideoList.size();
                    Collections.sort(sysVideoList, BackRankComparator.instance);
                    // 有数据时首位放一个空的 VideoItem，否则只放一个 DiySender
                    if (index > 0) {
                        // With three sorted items the display list holds four entries: the blank
                        // VideoItem at position 0, then the three items in sorted order.
                        displayList.add(new VideoItem());
                        for (int j = 0; j < sysVideoList.size(); j++) {
                            displayList.add(sysVideoList.get(j));
                        }
                    }else {
                        displayList.add(new DiySender());
                    }
                    Log.d("图片时间", "sysVideoList.size():" + sysVideoList.size());
                    Log.d("图片时间", "sysVideoList1.size():" + displayList.size());
                    sysVideoList = displayList;
                }


                adapter.setNewInstance(sysVideoList);
                adapter.items = sysVideoList;
                adapter.setOnItemClickListener(new BackItemClickListener(Picture_Gif_Video_List_Back.this));
            }
        };

        helper.prepareAndRequest();
        // The helper is stored only after the request starts; if a permission result arrives while
        // this field is still null, onRequestPermissionsResult builds a fresh request.
        permissionHelper = helper;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_gif_video_list);

        // A missing extra defaults to false; with all three flags false no media row qualifies,
        // and the grid shows only the DiySender entry.
        if (getIntent() != null) {
            showGif = getIntent().getBooleanExtra("show_gif", false);
            showPicture = getIntent().getBooleanExtra("show_picture", false);
            showVideo = getIntent().getBooleanExtra("show_video", false);
        }

        // The decor view is handed to BrightnessPanel, which supplies the header; its seek bar is
        // hidden, so it acts as a title bar showing the album title.
        View leftView = getWindow().getDecorView();

        BrightnessPanel brightness = new BrightnessPanel(this, leftView);
        brightness.setSeekBarVisible(false);
        String title = getString(R.string.photoAlbum);
        brightness.titleText.setText(title);
        // One BackCloseListener serves both the top bar's left area and the back button.
        BackCloseListener listener = new BackCloseListener(this);
        brightness.topBarLeft.setOnClickListener(listener);
        brightness.backButton.setOnClickListener(listener);
        // The permission flow starts last, so the layout and header already exist before the
        // Success callback looks up the recycler view.
        applyForPermission();
    }

    /*跳转*/
    public static void start(Activity act, int requestCode, boolean showGif, boolean showPicture, boolean showVideo) {
        // The three flags travel as extras read in onCreate; the caller gets the chosen path under
        // "Path", and within this class setResultPath is called only with result codes 1 and 3.
        Intent intent = new Intent(act, Picture_Gif_Video_List_Back.class);
        intent.putExtra("show_gif", showGif);
        intent.putExtra("show_picture", showPicture);
        intent.putExtra("show_video", showVideo);
        act.startActivityForResult(intent, requestCode);
    }
    /**
     * Resolves a content URI to a file path by reading its DATA column; it returns null when there
     * is no cursor or no row, or when anything throws, because every exception is swallowed.
     */
    public String getPathFromUri(Context context, Uri uri) {
        String path = null;
        Cursor cursor = null;
        try {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            // 忽略异常
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return path;
    }

    /**
     * The type argument becomes the result code itself rather than RESULT_OK, so callers must
     * match on 1 or 3; the activity finishes right after setting it.
     */
    public void setResultPath(String path, int type) {
        Intent intent = new Intent();
        intent.putExtra("Path", path);
        setResult( type, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

            Log.d("拍照", "resultCode:" + resultCode);
            Log.d("拍照", "requestCode:" + requestCode);
            // Only successful results are handled: request code 1 looks up a photo by photoName,
            // and request code 2 reads the URI carried in data.
            if (resultCode == RESULT_OK) {
            if(requestCode==1) {
                Cursor cursor = null;
                try {
                    // Searches the image table for rows whose DISPLAY_NAME equals photoName,
                    // fetching only _ID; with no match a "no photo" toast shows and the activity
                    // stays open.
                    cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{
                                    MediaStore.Images.Media._ID
                            },
                            MediaStore.Images.Media.DISPLAY_NAME + "=? ",
                            new String[]{photoName},
                            null);
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            // Each matching id becomes a content URI, which is resolved to a path
                            // and passed to setResultPath; that call also calls finish.
                            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                            String imagePath = getPathFromUri(this, uri);
                            setResultPath(imagePath,1);
                            Log.d("拍照", "uri:" + uri.toString());
                            Log.d("拍照", "picture:" + imagePath);
                        } while (cursor.moveToNext());
                    } else {
                        Toast.makeText(this, "no photo", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A failure in the lookup is only printed; the cursor is still closed in
                    // finally.
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else  if(requestCode==2){
                // Reports the returned URI's path with result code 3; if the URI has no DATA row,
                // getPathFromUri gives null and that null is still sent.
                String imagePath=getPathFromUri(this,data.getData());
                Log.d("视频拍照", "data.getData():" + data.getData());
                setResultPath(imagePath,3);
            }
            }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to the stored helper; if none exists yet, the whole request,
        // including its callback, is set up again.
        if (permissionHelper != null) {
            permissionHelper.handlePermissionResult(requestCode, permissions);
        } else {
            applyForPermission();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
