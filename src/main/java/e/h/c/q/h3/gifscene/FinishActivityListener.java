package e.h.c.q.h3.gifscene;

import android.view.View;

import com.welrelor.sslight.ui.scene.DownloadScenePictures.GIF_SceneActivity;

/**
 * Click handler that closes the GIF scene screen by finishing the given activity.
 */
public final class FinishActivityListener implements View.OnClickListener {
   public final GIF_SceneActivity activity;

   @Override
   public final void onClick(View view) {
      this.activity.finish();
   }

   public FinishActivityListener(GIF_SceneActivity activity) {
      this.activity = activity;
   }
}
