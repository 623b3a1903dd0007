/*
 * Builds a vertical panel in code. A VideoView 500dp tall with a 30dp top margin plays a video
 * bundled in the app's raw resources under a MediaController, and a weighted spacer takes the
 * leftover height. A RecyclerView at the bottom shows ThumbAdapter items in a 20-column grid. The
 * adapter and the RecyclerView are kept in public fields after construction.
 */
package com.welrelor.sslight.model.Video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.thumb.ThumbAdapter;
import app.mural.MuralUtils;

import java.util.ArrayList;
import java.util.List;

public class Ed_Video_Widget extends LinearLayout {

    public ThumbAdapter adapter;
    public RecyclerView recyclerView;
    public Context context;

    public class VideoItem {
    }

    public Ed_Video_Widget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        setOrientation(LinearLayout.VERTICAL);

        VideoView videoView = new VideoView(context);
        LayoutParams videoParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MuralUtils.dpToPx(context, 500f));
        videoParams.topMargin =MuralUtils.dpToPx(context, 30f) ;
        videoParams.gravity = Gravity.CENTER;  //元素在水平和垂直方向上都是居中对齐
        this.addView(videoView, videoParams);
        // The android.resource URI names the raw resource mp4_032_1 inside this app's own package,
        // so the video ships with the app rather than being fetched.
        String path = "android.resource://" + context.getPackageName() + "/raw/mp4_032_1";
        Uri uri = Uri.parse(path);
        videoView.setVideoURI(uri);// 设置要显示的视频

        MediaController mc = new MediaController(context);
        // Anchoring places the playback controls over the VideoView.
        mc.setAnchorView(videoView);
        videoView.setMediaController(mc);

        videoView.start();


        LinearLayout linshi = new LinearLayout(context);

        LayoutParams linshiParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10);
        // With weight 1, the spacer's 10px height grows to absorb the remaining vertical space,
        // which pushes the RecyclerView to the bottom of the panel.
        linshiParams.weight = 1;
        linshi.setLayoutParams(linshiParams);
        addView(linshi);



        recyclerView = new RecyclerView(context);

        LinearLayout.LayoutParams rvParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(recyclerView, rvParams);

        List<VideoItem> data = new ArrayList<>();
        data.add(new VideoItem());
        data.add(new VideoItem());
        data.add(new VideoItem());
        data.add(new VideoItem());
        data.add(new VideoItem());
        data.add(new VideoItem());
        adapter = new ThumbAdapter(context);
        // Twenty spans per row, so each grid cell gets one-twentieth of the list's width.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 20));
        recyclerView.setAdapter(adapter);

    }

}
