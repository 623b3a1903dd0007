/*
 * Opens SettingTimingActivity from the warm-white scene screen.
 */
package app.ui.warmwhite;

import android.content.Intent;
import android.view.View;

import com.welrelor.sslight.ui.timing.SettingTimingActivity;

import app.ui.base.BaseFragment;

public class TimingClickListener implements View.OnClickListener {
    public final WarmWhiteSceneFragment fragment;

    public TimingClickListener(WarmWhiteSceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // No extras are attached to the intent.
        Intent intent = new Intent();
        BaseFragment baseFragment = this.fragment;
        int sceneMode = WarmWhiteSceneFragment.sceneMode;
        intent.setClass(baseFragment.getCtx(), SettingTimingActivity.class);
        this.fragment.startActivity(intent);
    }
}
