/*
 * Switches the Scene8Activity pager to the page for a scene mode, highlights that tab, and asks
 * the matching page fragment to refresh.
 */
package app.scene.listeners2;

import android.view.View;

import com.welrelor.sslight.ui.scene.Scene8Activity;

public final class SceneTabClickListener implements View.OnClickListener {
    public final Scene8Activity activity;
    public final Scene8Activity.SceneMode mode;

    public SceneTabClickListener(Scene8Activity activity, Scene8Activity.SceneMode mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View it) {
        activity.resetModeIcons();
        activity.setModeSelected(mode, true);
        // Pages follow enum order, so mode.ordinal() is the page index, and false turns off the
        // smooth scroll. The array lookup below checks bounds.
        activity.pager.setCurrentItem(mode.ordinal(), false);
        int ordinal = mode.ordinal();
        SceneBaseFragment fragment = null;
        if (ordinal >= 0) {
            SceneBaseFragment[] fragments = activity.pagerAdapter.fragments;
            if (ordinal < fragments.length) {
                fragment = fragments[ordinal];
            }
        }
        boolean doUpdate = true;
        // A Boolean tag can suppress the refresh once. The tag is read and then cleared, so the
        // next click refreshes again.
        Object doUpdateObj = it.getTag();
        if (doUpdateObj instanceof Boolean) {
            doUpdate = (Boolean) doUpdateObj;
            it.setTag(null);
        }
        if (fragment != null && doUpdate) {
            fragment.onUserShowFragment();
        }
    }
}
