package app.ui.warmwhite;

import android.view.View;

import app.ui.control.SpeedBrightnessDialog;

/**
 * Opens SpeedBrightnessDialog for gradient mode. It passes true as the flag and the stored speed
 * and brightness, and GradientModeCallback receives the result.
 */
public final class GradientMoreClickListener implements View.OnClickListener {
    public final WarmWhiteSceneFragment fragment;

    public GradientMoreClickListener(WarmWhiteSceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        SpeedBrightnessDialog.showDialog(this.fragment.getCtx(), true, WarmWhiteSceneFragment.sceneMode, WarmWhiteSceneFragment.brightness, GradientModeCallback.INSTANCE);
    }
}
