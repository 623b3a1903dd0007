package app.ui.warmwhite;

import android.view.View;

import app.ui.control.SpeedBrightnessDialog;

/**
 * Opens SpeedBrightnessDialog for steady mode. It passes false as the flag, unlike the gradient
 * and strobe dialogs, and SteadyModeCallback receives the result.
 */
public final class SteadyMoreClickListener implements View.OnClickListener {
    public final WarmWhiteSceneFragment fragment;

    public SteadyMoreClickListener(WarmWhiteSceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        SpeedBrightnessDialog.showDialog(this.fragment.getCtx(), false, WarmWhiteSceneFragment.sceneMode, WarmWhiteSceneFragment.brightness, SteadyModeCallback.INSTANCE);
    }
}
