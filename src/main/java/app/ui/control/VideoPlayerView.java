/*
 * Frame layout that plays one raw video resource on a loop through ExoPlayer, with its controls
 * hidden. startPlayback builds a fresh looping source on each call and reuses the player if one
 * exists. releasePlayer frees the player and clears the field, so the next start builds a new one.
 */
package app.ui.control;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.RawRes;

import com.google.android.exoplayer2.ui.PlayerView;
import com.welrelor.hellofairy.R;

import app.gif.RawResourceSourceFactory;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

public class VideoPlayerView extends FrameLayout {


    public final PlayerView playerView;
    public SimpleExoPlayer player;

    public int rawVideoRes;

    public VideoPlayerView(final Context context, @RawRes int rawVideoRes) {
        super(context);
        // The resource id is stored before inflating, but nothing loads until startPlayback runs.
        setRawVideo(rawVideoRes);
        inflate(context, R.layout.item_player_view, this);
        playerView = findViewById(R.id.pv_player_view);
    }

    private void setRawVideo(final int rawVideoRes) {
        this.rawVideoRes = rawVideoRes;
    }

    public void startPlayback() {
        final Context context = playerView.getContext();
        RawResourceSourceFactory rawResourceSourceFactory = new RawResourceSourceFactory(context, rawVideoRes);
        MediaSource mediaSource1 = rawResourceSourceFactory.createMediaSource();
        // Wrapping the source in LoopingMediaSource repeats the video without end.
        LoopingMediaSource mediaSource =
                new LoopingMediaSource(mediaSource1);

        if (player == null)
            player = new SimpleExoPlayer.Builder(context).build();
        // The view is bound to the player and play-when-ready is set before prepare, so playback
        // begins once the source is ready.
        playerView.setPlayer(player);
        playerView.setUseController(false);

        player.setPlayWhenReady(true);

        player.prepare(mediaSource);
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Returns this view itself, so pager adapters add and key the whole frame.
     */
    public View getContainer() {
        return this;
    }

}
