package com.welrelor.sslight.ui.gif;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.welrelor.hellofairy.R;

import d.b.c.f_2;

import e.g.a.a.d0;
import e.g.a.a.j0.e_2;
import e.g.a.a.m0.r;
import e.g.a.a.m0.t;
import e.g.a.a.q0.p;
import e.g.a.a.q0.s;
import app.ui.scene.BrightnessPanel;
import app.shared.core.ui.preview.BackClickListener;
import app.shared.core.ui.preview.CancelClickListener;
import app.shared.core.ui.preview.ConfirmClickListener;

/**
 * Preview screen for the file named by the "filePath" extra. It has confirm, cancel and back
 * handlers, and plays the file in a player view with no on-screen controls.
 */
public class videoPreviewActivity extends f_2 {//GIF预览界面
    public static final int PREVIEW_FLAG = 0;

    public TextView confirmView;
    public TextView cancelView;
    public PlayerView playerView;
    public String filePath;
    public d0 player;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        //使用视频播放控件exoplayer
        setContentView(R.layout.activity_video_preview);

        if (getIntent() != null){
            filePath = getIntent().getStringExtra("filePath");
        }

        View decorView = getWindow().getDecorView();
        //播放窗口
        playerView = findViewById(R.id.pv_player_view);
        confirmView = findViewById(R.id.tv_confirm);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView.setOnClickListener(new ConfirmClickListener(this));
        cancelView.setOnClickListener(new CancelClickListener(this));
        BrightnessPanel brightnessPanel = new BrightnessPanel(this, decorView);

        brightnessPanel.setSeekBarVisible(false);
        brightnessPanel.titleView.setText("预览界面");

        BackClickListener backClickListener = new BackClickListener(this);
        brightnessPanel.backButton.setOnClickListener(backClickListener);
        brightnessPanel.closeButton.setOnClickListener(backClickListener);
        // Without a "filePath" extra no media is prepared. The view stays empty, but the buttons
        // set up above still respond.
        if (filePath!= null){
            Uri uri = Uri.parse(filePath);
            Context context = playerView.getContext();
            p dataSourceFactory = new p(context,"com.example.exoplayerdemo");
            s loadErrorPolicy = new s();
            e_2 extractorsFactory= new e_2();
            r videoSource = new r(uri,dataSourceFactory,extractorsFactory,loadErrorPolicy,
                    null,
                    1024*1024,
                    null,null);

            t mediaSource = new t(videoSource);

            // Only creates a player when the field is empty, so an existing player is reused
            // rather than duplicated.
            if (player == null) {
                player =e.d.a.a.d(this);
            }
            // Bind the player to the view.
            playerView.setPlayer(player);
            // Controls are hidden so the preview shows only the video, with no seek bar or
            // buttons.
            playerView.setUseController(false);
            player.d(true);
            // Prepare the player with the media source.
            player.D(mediaSource);
        }
    }
}
