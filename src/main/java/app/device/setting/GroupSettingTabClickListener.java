/*
 * Switches MainGroupActivity to its settings page (index 3) when the tab is clicked, resetting the
 * tab icons and lighting this one. A Boolean tag on the clicked view acts as a one-shot override.
 * A false tag suppresses the page's onUserShowFragment call for that click. The tag is then
 * removed, so later clicks notify again.
 */
package app.device.setting;

import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.MainGroupActivity;

import app.ui.base.UserShowFragmentListener;

public final class GroupSettingTabClickListener implements View.OnClickListener {

    public final MainGroupActivity activity;

    public GroupSettingTabClickListener(MainGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final MainGroupActivity a = activity;
        a.resetIconsOff();
        a.settingSwitch.setImageDrawable(a.getResources().getDrawable(R.mipmap.ic_setting_on));
        a.pager.setCurrentItem(3, false);
        var f = a.pagerAdapter.getFragment(3);
        boolean b;
        if ((b = v.getTag() instanceof Boolean)) {
            b = (boolean) v.getTag();
            v.setTag(null);
        } else {
            b = true;
        }
        // With no Boolean tag, the page is notified whenever it implements
        // UserShowFragmentListener.
        if (f instanceof UserShowFragmentListener && b) {
            ((UserShowFragmentListener) f).onUserShowFragment();
        }
    }
}
