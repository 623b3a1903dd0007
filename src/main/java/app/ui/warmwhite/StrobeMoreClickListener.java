package app.ui.warmwhite;

import android.view.View;

import app.ui.control.SpeedBrightnessDialog;

/**
 * Opens SpeedBrightnessDialog for strobe mode. It passes true as the flag and the stored speed and
 * brightness, and StrobeModeCallback receives the result.
 */
public final class StrobeMoreClickListener implements View.OnClickListener {
    public final WarmWhiteSceneFragment fragment;

    public StrobeMoreClickListener(WarmWhiteSceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        SpeedBrightnessDialog.showDialog(this.fragment.getCtx(), true, WarmWhiteSceneFragment.sceneMode, WarmWhiteSceneFragment.brightness, StrobeModeCallback.INSTANCE);
    }
}
