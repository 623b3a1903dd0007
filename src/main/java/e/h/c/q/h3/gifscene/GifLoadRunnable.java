package e.h.c.q.h3.gifscene;

import android.graphics.Movie;

import com.welrelor.sslight.ui.scene.DownloadScenePictures.Gif_SceneFragment;
import com.zhuandian.gifview.GifView;

import app.core.GifUtils;
import com.blankj.utilcode.util.ThreadUtils;

/**
 * Same load-then-post flow as GifLoadAndShowRunnable, but it hands the decoded Movie to
 * MovieAssignRunnable on the UI thread, which assigns it to the view.
 */
public final class GifLoadRunnable implements Runnable {
   public final Gif_SceneFragment fragment;
   public final String path;
   public final GifView gifView;

   @Override
   public final void run() {
      // The decode runs on the caller's thread, and only the view update is moved to the UI
      // thread.
      Movie movie = GifUtils.decodeGifMovie(this.fragment.getCtx(), this.path);
      ThreadUtils.runOnUiThread(new MovieAssignRunnable(this.gifView, movie));
   }

   public GifLoadRunnable(Gif_SceneFragment fragment, String path, GifView gifView) {
      this.fragment = fragment;
      this.path = path;
      this.gifView = gifView;
   }
}
