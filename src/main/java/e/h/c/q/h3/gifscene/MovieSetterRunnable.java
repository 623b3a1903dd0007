package e.h.c.q.h3.gifscene;

import android.graphics.Movie;

import com.zhuandian.gifview.GifView;

/**
 * Assigns a decoded Movie to a GifView. GifLoadAndShowRunnable posts it to the UI thread after
 * decoding, so the view change happens on the main thread.
 */
public final class MovieSetterRunnable implements Runnable {
   public final GifView gifView;
   public final Movie movie;

   @Override
   public final void run() {
      this.gifView.setMovie(this.movie);
   }

   public MovieSetterRunnable(GifView gifView, Movie movie) {
      this.gifView = gifView;
      this.movie = movie;
   }
}
