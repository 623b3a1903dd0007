/*
 * Closes the scene GIF activity when the view is tapped.
 */
package app.scene.listeners2;

import android.view.View;

import com.welrelor.sslight.ui.scene.SceneGifCommonActivity;

public final class GifCloseClickListener implements View.OnClickListener {
    public final SceneGifCommonActivity activity;

    public GifCloseClickListener(SceneGifCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
