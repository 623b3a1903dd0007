/*
 * The UI-thread half of GIF loading. GifLoader builds one of these with a decoded Movie and posts
 * it, and run() assigns that Movie to the GifView.
 */
package app.scene.listeners;

import android.graphics.Movie;

import com.zhuandian.gifview.GifView;

public final class MovieSetter implements Runnable {
    public final GifView view;
    public final Movie movie;

    public MovieSetter(GifView view, Movie movie) {
        this.view = view;
        this.movie = movie;
    }

    @Override
    public final void run() {
        GifView view = this.view;
        Movie movie = this.movie;
        int initialIndex = GifScenePagerFragment.INITIAL_INDEX;
        view.setMovie(movie);
    }
}
