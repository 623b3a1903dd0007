/*
 * Decodes a GIF file into a Movie off the UI path, then hands it to the UI thread. run() decodes
 * the path using the owning fragment's context and posts a MovieSetter that puts the result on the
 * view.
 */
package app.scene.listeners;

import android.graphics.Movie;

import app.core.GifUtils;
import app.ui.base.BaseFragment;

import com.zhuandian.gifview.GifView;

public final class GifLoader implements Runnable {
    public final GifScenePagerFragment owner;
    public final String path;
    public final GifView view;

    public GifLoader(GifScenePagerFragment owner, String path, GifView view) {
        this.owner = owner;
        this.path = path;
        this.view = view;
    }

    @Override
    public final void run() {
        BaseFragment owner = this.owner;
        String path = this.path;
        GifView view = this.view;
        // Decoding runs on whatever thread calls run(); only the view update is posted to the UI
        // thread.
        Movie movie = GifUtils.decodeGifMovie(owner.getCtx(), path);
        com.blankj.utilcode.util.ThreadUtils.runOnUiThread(new MovieSetter(view, movie));
    }
}
