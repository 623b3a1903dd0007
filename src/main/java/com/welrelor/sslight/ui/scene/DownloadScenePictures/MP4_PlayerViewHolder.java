package com.welrelor.sslight.ui.scene.DownloadScenePictures;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.welrelor.hellofairy.R;

import app.gif.RawResourceSourceFactory;

import e.d.a.a;
import e.g.a.a.d0;
import e.g.a.a.j0.e_2;
import e.g.a.a.m0.r;
import e.g.a.a.m0.t;
import e.g.a.a.m0.v;
import e.g.a.a.q0.p;
import e.g.a.a.q0.s;

public class MP4_PlayerViewHolder extends FrameLayout {
    private final PlayerView playerView;
    private d0 player;
    private int rawRes;
    public String filePath;

    private  v buildMediaSource(Uri uri) {
        Context context=playerView.getContext();
        p dataSourceFactory = new p(context, "com.example.exoplayerdemo");
        s mainHandler = new s();
        e_2 extractorsFactory = new e_2();
        v videoSource = new r(uri,
                dataSourceFactory, extractorsFactory, mainHandler, null,1048576,null,null);

        return videoSource;
    }

    public MP4_PlayerViewHolder(Context context, int rawRes) {
        super(context);
        setRawVideo(rawRes);

        View.inflate(context, R.layout.item_player_view, this);
        playerView = findViewById(R.id.pv_player_view);
    }

    /**
     * rawRes stays 0 here, and the file path is what gets played.
     */
    public MP4_PlayerViewHolder(Context context, String filePath) {
        super(context);
        this.filePath = filePath;

        View.inflate(context, R.layout.item_player_view, this);
        playerView = findViewById(R.id.pv_player_view);
    }

    private void setRawVideo(int rawRes) {
        this.rawRes = rawRes;
    }

    public View getContainer() {
        return this;
    }


    /**
     * Each call builds a new media source. The player is created on the first play and reused
     * afterwards.
     */
    public void play() {
        Context context = playerView.getContext();

        v mediaSource ;
        // A non-null filePath takes precedence; rawRes is used only when it is null.
        if(filePath!=null){
            mediaSource =buildMediaSource(Uri.parse(filePath));

        }else {
            mediaSource = new RawResourceSourceFactory(context,rawRes).createMediaSource();
        }

        t Ms = new t(mediaSource);
        if (player == null) {
            player = a.d(context);
        }

        playerView.setPlayer(player);
        playerView.setUseController(false);

        player.d(true);
        player.D(Ms);

        player.L(0f);
    }

    /**
     * Dropping the player lets a later play() create a fresh one.
     */
    public void release() {
        if (player != null) {
            player.E();
            player = null;
        }
    }

}
