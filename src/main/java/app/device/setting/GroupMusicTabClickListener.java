/*
 * Switches MainGroupActivity to its music page (index 1) when the tab is clicked, resetting the
 * tab icons and lighting this one. A Boolean tag on the clicked view is a one-shot override. A
 * false tag skips the page's onUserShowFragment call for that click only, because the tag is
 * removed at once.
 */
package app.device.setting;

import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.MainGroupActivity;

import app.ui.base.UserShowFragmentListener;

public final class GroupMusicTabClickListener implements View.OnClickListener {

    public final MainGroupActivity activity;

    public GroupMusicTabClickListener(MainGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final MainGroupActivity a = activity;
        a.resetIconsOff();
        a.musicSwitch.setImageDrawable(a.getResources().getDrawable(R.mipmap.ic_music_on));
        a.pager.setCurrentItem(1, false);
        var f = a.pagerAdapter.getFragment(1);
        boolean b = true;
        if (v.getTag() instanceof Boolean) {
            b = (boolean) v.getTag();
            v.setTag(null);
        }
        // Without a Boolean tag, b stays true, so any page implementing UserShowFragmentListener
        // is notified.
        if (f instanceof UserShowFragmentListener && b) {
            ((UserShowFragmentListener) f).onUserShowFragment();
        }
    }
}
