/*
 * Builds a four-column grid of local media from MediaStore for the user to pick from, filtered by
 * the show_gif, show_picture and show_video flags that start sets. Images are read first and split
 * into GIFs and other pictures by file suffix; videos are read next. Every kept row becomes a
 * VideoItem whose rank is its modification time. The list is sorted with ItemRankComparator and a
 * blank VideoItem is put first, or a lone DiySender stands in when nothing matched. The list then
 * goes to the adapter, whose clicks go to PictureItemClickListener. onActivityResult handles a
 * photo result (code 1) and a video pick (code 2); the video path goes on to
 * Curtain_Public_xx_List.
 */
package com.welrelor.sslight.ui.module.ResourceLibrary;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.Curtain_Public_xx_List;

import app.diy.picture.DiySender;
import app.diy.picture.LocalVideoAdapter;
import app.gallery.ItemRankComparator;
import app.gallery.PictureCloseListener;
import app.gallery.PictureItemClickListener;
import app.ui.scene.BrightnessPanel;
import gif.locality.ui.VideoItem;

import java.util.ArrayList;
import java.util.Collections;

public class Picture_Gif_Video_List extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    public RecyclerView recyclerView;
    public LocalVideoAdapter mediaAdapter;
    public boolean showGif = false;
    public boolean showPicture = false;
    public boolean showVideo = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_gif_video_list);
        if(getIntent()!=null){
            showGif = getIntent().getBooleanExtra("show_gif",false);
            showPicture = getIntent().getBooleanExtra("show_picture",false);
            showVideo = getIntent().getBooleanExtra("show_video",false);
        }

        View rootView = getWindow().getDecorView();
        // BrightnessPanel builds the top bar from the root view. Its seek bar is hidden, and both
        // its left area and its back button close the screen through one PictureCloseListener.
        BrightnessPanel panel = new BrightnessPanel(this, rootView);
        panel.setSeekBarVisible(false);
        panel.titleText.setText("相册");
        PictureCloseListener closeListener = new PictureCloseListener(this);
        panel.topBarLeft.setOnClickListener(closeListener);
        panel.backButton.setOnClickListener(closeListener);


        // The adapter starts with no data and is attached now; the filled list is given to it at
        // the end of onCreate.
        mediaAdapter = new LocalVideoAdapter(null,this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler) ;
        //设置网格布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setAdapter(mediaAdapter);
        ArrayList mediaList = new ArrayList<>();
        VideoItem videoItem = null;
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,null,null,null,null);
        while(cursor.moveToNext()){
            Log.d("ImgActivity: ", "initImages: imageName: "+cursor.getString(cursor.getColumnIndex("_display_name")));
            // 取出文件路径（去掉末尾一个字节）
            byte[]  data = cursor.getBlob(cursor.getColumnIndex("_data"));
            String path = new String(data, 0, data.length - 1);
            cursor.getString(cursor.getColumnIndex("description"));
            // The suffix is everything after the last dot: "/sdcard/a.b.gif" gives "gif", and a
            // path with no dot gives the whole path because lastIndexOf returns -1. The match is
            // case-sensitive, so a ".GIF" file goes to the picture branch.
            String name_suffix = path.substring(path.lastIndexOf(".") + 1, path.length());
            // date_modified holds seconds since the epoch as text and is parsed into rank below. A
            // null date leaves rank at its default.
            String date = cursor.getString(cursor.getColumnIndex("date_modified"));
            Log.d("图片时间","date:"+date);
            if (name_suffix.equals("gif")) {
                if(showGif){
                    videoItem = new VideoItem();
                    // For these items path holds only the suffix, while url and name both hold the
                    // full file path from the DATA column.
                    videoItem.path = name_suffix;
                    videoItem.url = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    videoItem.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    if(date!=null) videoItem.rank = Integer.parseInt(date);
                    mediaList.add(videoItem);
                }
            } else {
                if(showPicture){
                    long sz = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    // Non-GIF pictures with a size of 0 or less are skipped; GIFs get no size
                    // check.
                    if (sz > 0) {
                        videoItem = new VideoItem();
                        videoItem.path = name_suffix;
                        videoItem.url = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        videoItem.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        if (date != null) videoItem.rank = Integer.parseInt(date);
                        mediaList.add(videoItem);
                    }
                }
            }
        }
        cursor.close();

        cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        Log.d("ImgActivity12: ", "show_video:"+showVideo);
        if(cursor!=null) {

            // The loop walks every video row but adds items only when showVideo is set.
            if(cursor.moveToFirst()) {
                do{
                    if(showVideo){
                        String date = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));
                        Log.d("图片时间","date:"+date);
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        String name_suffix = path.substring(path.lastIndexOf(".") + 1, path.length());
                        Log.d("ImgActivity12: ", "initImage:" + path + ",name_suffix:" + name_suffix);
                        videoItem = new VideoItem();
                        videoItem.path = name_suffix;
                        // Videos are marked checked, and lastModified receives the DURATION
                        // column, which MediaStore gives in milliseconds.
                        videoItem.checked = true;
                        videoItem.url = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                        videoItem.lastModified = duration;
                        if(date!=null) videoItem.rank = Integer.parseInt(date);
                        videoItem.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        Log.d("ImgActivity12: ", "initImage:" + cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                        mediaList.add(videoItem);
                    }
                }while(cursor.moveToNext());
            }
            cursor.close();
            ArrayList sysVideoList = new ArrayList<>();
            // The count is taken before sorting and before the leading entry is inserted, so it
            // tells whether any media matched the flags.
            int size = mediaList.size();

            // Sorting happens before the blank entry is added, so that entry stays at index 0 and
            // the rest follow ItemRankComparator's order.
            Collections.sort(mediaList,ItemRankComparator.instance);
            if(size>0) {
                sysVideoList.add(new VideoItem());
                for (int i = 0; i < mediaList.size(); i++) {
                    sysVideoList.add((VideoItem) mediaList.get(i));
                }
            }else{
                sysVideoList.add(new DiySender());
            }
            Log.d("图片时间","sysVideoList.size():"+mediaList.size());
            Log.d("图片时间","sysVideoList1.size():"+sysVideoList.size());
            // The list is replaced only when the video query returned a cursor. Without one, the
            // adapter gets the image items unsorted and with no leading entry.
            mediaList = sysVideoList;


        }

        mediaAdapter.setNewInstance(mediaList);
        // The same list is handed to setNewInstance and also stored in the adapter's items field.
        mediaAdapter.items = mediaList;
        mediaAdapter.setOnItemClickListener(new PictureItemClickListener(this));

    }

    /**
     * Each flag switches on one kind of media: start(ctx, true, false, false) lists only GIFs.
     */
    public static void start(Context context,boolean gif,boolean picture,boolean video){
        Intent intent = new Intent(context,Picture_Gif_Video_List.class);
        intent.putExtra("show_gif",gif);
        intent.putExtra("show_picture",picture);
        intent.putExtra("show_video",video);
        context.startActivity(intent);
    }

    /**
     * 文件选择的操作、回显
     * @param requestCode  请求码
     * @param resultCode  结果码
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("拍照", "resultCode:" + resultCode);
        Log.d("拍照", "requestCode:" + requestCode);
        // Results other than RESULT_OK skip both branches but still reach super.onActivityResult
        // at the end.
        if(resultCode == RESULT_OK) {

            if (requestCode == 1) {
                try {
                    ContentResolver cr = getContentResolver();
                    Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, "_display_name=? ", new String[]{null}, null);

                    // Each matching image is opened by its ID and decoded, but the decoded bitmap
                    // is not kept. A toast appears when no row matches, and any exception is
                    // printed before the method carries on.
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                            Log.d("拍照", "uri:" + uri.toString());
                            BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
                        } while (cursor.moveToNext());
                    } else {
                        Toast.makeText(this, "no photo", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 2) {

                    Uri selectedVideoUri = data.getData();
                    String selectedVideoPath = null;
                    Cursor cursor = null;
                    try {
                        // 查询媒体存储中的文件信息
                        String[] proj = {MediaStore.Images.Media.DATA};
                        cursor = getContentResolver().query(selectedVideoUri, proj, null, null, null);
                        // The DATA column gives a file path for the picked URI. If the query
                        // throws or has no rows, selectedVideoPath stays null and that null is
                        // passed on.
                        if (cursor != null && cursor.moveToFirst()) {
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            selectedVideoPath = cursor.getString(column_index);
                        }
                    } catch (Exception e) {
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    Log.d("视频拍照", "data.getData():" + data.getData());
                    Curtain_Public_xx_List.startVideo(this, selectedVideoPath);
                    // This screen finishes right after starting the video screen, so pressing back
                    // there skips the media grid.
                    finish();

            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

}
