/*
 * A FrameLayout page that inflates a PlayerView and plays one video muted and on loop, from a file
 * path or a raw resource id. A non-null filePath selects the file. play builds a fresh source on
 * each call and creates the player only if none exists. release frees the player and clears it, so
 * a later play builds a new one.
 */
package com.welrelor.sslight.ui.scene.DownloadScenePictures;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.welrelor.hellofairy.R;

import app.gif.RawResourceSourceFactory;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

public class MP4_PlayerViewHolder extends FrameLayout {
    private final PlayerView playerView;
    private SimpleExoPlayer player;
    private int rawRes;
    public String filePath;

    /**
     * A progressive source with the default load-error policy that checks every 1048576 bytes (1
     * MiB) whether to keep loading.
     */
    private MediaSource buildMediaSource(Uri uri) {
        Context context=playerView.getContext();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, "com.example.exoplayerdemo");
        DefaultLoadErrorHandlingPolicy mainHandler = new DefaultLoadErrorHandlingPolicy();
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .setLoadErrorHandlingPolicy(mainHandler)
                .setContinueLoadingCheckIntervalBytes(1048576)
                .createMediaSource(MediaItem.fromUri(uri));

        return videoSource;
    }

    /**
     * filePath stays null here, so play uses the raw resource id.
     */
    public MP4_PlayerViewHolder(Context context, int rawRes) {
        super(context);
        setRawVideo(rawRes);

        View.inflate(context, R.layout.item_player_view, this);
        playerView = findViewById(R.id.pv_player_view);
    }

    /**
     * rawRes stays 0 here and is never read, because a non-null filePath always takes priority in
     * play.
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
     * Calling play again on a live player re-prepares it with a new looping source. Playback
     * begins once preparation finishes, since setPlayWhenReady is already true.
     */
    public void play() {
        Context context = playerView.getContext();

        MediaSource mediaSource ;
        if(filePath!=null){
            mediaSource =buildMediaSource(Uri.parse(filePath));

        }else {
            mediaSource = new RawResourceSourceFactory(context,rawRes).createMediaSource();
        }

        LoopingMediaSource Ms = new LoopingMediaSource(mediaSource);
        if (player == null) {
            player = new SimpleExoPlayer.Builder(context).build();
        }

        playerView.setPlayer(player);
        playerView.setUseController(false);

        player.setPlayWhenReady(true);
        player.prepare(Ms);

        player.setVolume(0f);
    }

    /**
     * A second call does nothing, because player is already null.
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

}
