package e.h.c.q.h3.gifscene;

import android.graphics.Movie;

import com.zhuandian.gifview.GifView;

/**
 * Assigns a decoded Movie to a GifView. GifLoadRunnable posts it to the UI thread so the view is
 * updated on the main thread.
 */
public final class MovieAssignRunnable implements Runnable {
   public final GifView gifView;
   public final Movie movie;

   @Override
   public final void run() {
      this.gifView.setMovie(this.movie);
   }

   public MovieAssignRunnable(GifView gifView, Movie movie) {
      this.gifView = gifView;
      this.movie = movie;
   }
}
