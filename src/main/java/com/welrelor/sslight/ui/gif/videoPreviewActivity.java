/*
 * Plays the video named by the "filePath" intent extra in a loop with no playback controls, on a
 * preview screen with confirm, cancel and back actions. onCreate reads the extra, wires the click
 * listeners and the BrightnessPanel title bar, and then, only if a path arrived, builds a
 * progressive media source, wraps it in a looping source and prepares an ExoPlayer bound to the
 * PlayerView. onDestroy unbinds and releases that player, so the player field is non-null only
 * from a path-bearing onCreate until destruction.
 */
package com.welrelor.sslight.ui.gif;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.welrelor.hellofairy.R;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import app.ui.scene.BrightnessPanel;
import app.gif.listeners.VideoPreviewCloseListener;
import app.gif.listeners.FinishActivityClickListener;
import app.gif.listeners.OpenGifDiyListClickListener;

public class videoPreviewActivity extends AppCompatActivity {//GIF预览界面
    public static final int PREVIEW_FLAG = 0;

    public TextView confirmView;
    public TextView cancelView;
    public PlayerView playerView;
    public String filePath;
    public SimpleExoPlayer player;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        //使用视频播放控件exoplayer
        setContentView(R.layout.activity_video_preview);

        // When the extra is absent, filePath stays null, which skips all player setup below and
        // leaves the player view empty.
        if (getIntent() != null){
            filePath = getIntent().getStringExtra("filePath");
        }

        View decorView = getWindow().getDecorView();
        //播放窗口
        playerView = findViewById(R.id.pv_player_view);
        confirmView = findViewById(R.id.tv_confirm);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView.setOnClickListener(new OpenGifDiyListClickListener(this));
        cancelView.setOnClickListener(new FinishActivityClickListener(this));
        // The panel is built over the window's decor view; this screen uses only its title text
        // and back button, and its seek bar is hidden.
        BrightnessPanel brightnessPanel = new BrightnessPanel(this, decorView);

        brightnessPanel.setSeekBarVisible(false);
        brightnessPanel.titleText.setText("预览界面");

        VideoPreviewCloseListener backClickListener = new VideoPreviewCloseListener(this);
        brightnessPanel.backButton.setOnClickListener(backClickListener);
        brightnessPanel.backButton.setOnClickListener(backClickListener);
        if (filePath!= null){
            Uri uri = Uri.parse(filePath);
            Context context = playerView.getContext();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context,"com.example.exoplayerdemo");
            DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
            DefaultExtractorsFactory extractorsFactory= new DefaultExtractorsFactory();
            // The extractors factory detects the container format from the stream, and the
            // continue-loading check runs every 1024*1024 = 1048576 loaded bytes.
            ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .setLoadErrorHandlingPolicy(loadErrorPolicy)
                .setContinueLoadingCheckIntervalBytes(1024*1024)
                .createMediaSource(MediaItem.fromUri(uri));

            // Built without a loop count, the looping source repeats the clip indefinitely.
            LoopingMediaSource mediaSource = new LoopingMediaSource(videoSource);

            // The player is created at most once per activity instance.
            if (player == null) {
                player =new SimpleExoPlayer.Builder(this).build();
            }
            // Bind the player to the view.
            playerView.setPlayer(player);
            // The controller is turned off, so the preview shows no seek bar or play buttons.
            playerView.setUseController(false);
            // With play-when-ready set before prepare, playback starts as soon as enough data is
            // buffered.
            player.setPlayWhenReady(true);
            // Prepare the player with the media source.
            player.prepare(mediaSource);
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            // The view is detached before release so it never holds a released player, and the
            // field is nulled so a second call does nothing.
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
