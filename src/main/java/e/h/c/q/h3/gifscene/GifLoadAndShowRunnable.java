package e.h.c.q.h3.gifscene;

import android.graphics.Movie;

import com.welrelor.sslight.ui.scene.DownloadScenePictures.Gif_SceneFragment;
import com.zhuandian.gifview.GifView;

import app.core.GifUtils;
import com.blankj.utilcode.util.ThreadUtils;

/**
 * Decodes a GIF file into a Movie on the thread that runs this task, then hands the result to
 * MovieSetterRunnable on the UI thread. The view is therefore changed only from the main thread.
 */
public final class GifLoadAndShowRunnable implements Runnable {
   public final Gif_SceneFragment fragment;
   public final String path;
   public final GifView gifView;

   @Override
   public final void run() {
      // Uses the fragment's context and the given path, so the fragment must still provide a
      // context when this runs.
      Movie movie = GifUtils.decodeGifMovie(this.fragment.getCtx(), this.path);
      ThreadUtils.runOnUiThread(new MovieSetterRunnable(this.gifView, movie));
   }

   public GifLoadAndShowRunnable(Gif_SceneFragment fragment, String path, GifView gifView) {
      this.fragment = fragment;
      this.path = path;
      this.gifView = gifView;
   }
}
