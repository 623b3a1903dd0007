/*
 * Closes the scene selection activity when the bound view is clicked, by calling finish on the
 * activity it was given at construction.
 */
package app.diy.scene;

import android.view.View;

import com.welrelor.sslight.ui.curtain_light.Curtain_light_scene_select;

public class CloseClickListener implements View.OnClickListener {
    public final Curtain_light_scene_select activity;

    public CloseClickListener(Curtain_light_scene_select activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
