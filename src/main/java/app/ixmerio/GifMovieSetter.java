/*
 * Runs on the UI thread, posted there by GifLoader, and sets a Movie that was decoded elsewhere on
 * its GifView. This split keeps the decoding and the view change on separate threads.
 */
package app.ixmerio;

import android.graphics.Movie;

import com.zhuandian.gifview.GifView;

public final class GifMovieSetter implements Runnable {
    public final GifView gifView;
    public final Movie movie;

    public GifMovieSetter(GifView gifView, Movie movie) {
        this.gifView = gifView;
        this.movie = movie;
    }

    @Override
    public final void run() {
        GifView gifView = this.gifView;
        Movie movie = this.movie;
        int defaultIndex = GifSceneFragment.DEFAULT_INDEX;
        gifView.setMovie(movie);
    }
}
