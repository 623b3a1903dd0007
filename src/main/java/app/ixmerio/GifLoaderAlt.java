/*
 * Decodes the GIF at the given path into a Movie, using the light scene fragment's context. It
 * then posts a GifMovieSetterAlt to the UI thread to put the Movie on the GifView. Decoding runs
 * on the calling thread, and only the view update moves.
 */
package app.ixmerio;

import android.graphics.Movie;

import com.zhuandian.gifview.GifView;

import app.core.GifUtils;

public final class GifLoaderAlt implements Runnable {
    public final LightSceneFragment fragment;
    public final String path;
    public final GifView gifView;

    public GifLoaderAlt(LightSceneFragment fragment, String path, GifView gifView) {
        this.fragment = fragment;
        this.path = path;
        this.gifView = gifView;
    }

    @Override
    public final void run() {
        Movie movie = GifUtils.decodeGifMovie(fragment.getCtx(), path);
        com.blankj.utilcode.util.ThreadUtils.runOnUiThread(new GifMovieSetterAlt(gifView, movie));
    }
}
