/*
 * Scene tab: runs the same flow as the other tab listeners for page 0 and highlights the scene
 * icon.
 */
package app.factory.listeners;

import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.factory_pattern.FactoryPattern_Set_Main;

import app.ui.base.BaseFragment;
import app.ui.base.UserShowFragmentListener;

/**
 * 切换到场景页，并在需要时通知该页已被用户显示
 */
public final class SceneTabClickListener implements View.OnClickListener {
    public final FactoryPattern_Set_Main activity;

    public SceneTabClickListener(FactoryPattern_Set_Main activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.resetSwitchIcons();
        activity.sceneSwitchIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_scene_on));
        // Passing false switches pages without smooth scrolling, so no intermediate pages are
        // scrolled past.
        activity.pager.setCurrentItem(0, false);

        BaseFragment fragment = activity.pagerAdapter.getPageFragment(0);
        Object tag = v.getTag();
        boolean userPrimary = true;
        // Only a Boolean tag counts. It is consumed on read, so the next click falls back to
        // notifying the page.
        if (tag instanceof Boolean) {
            userPrimary = (boolean) tag;
            v.setTag(null);
        }
        if (fragment instanceof UserShowFragmentListener && userPrimary) {
            ((UserShowFragmentListener) fragment).onUserShowFragment();
        }
    }
}
