/*
 * Switches the main screen to the settings tab: it resets every tab icon, lights the settings
 * icon, and jumps to page 3 with no animation. It then tells the page fragment it is being shown,
 * unless a one-shot tag on the clicked view says otherwise.
 */
package app.device.setting;

import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.MainActivity;

import app.ui.base.BaseFragment;
import app.ui.base.UserShowFragmentListener;

public final class SettingTabClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public SettingTabClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        MainActivity mainActivity = this.activity;
        mainActivity.resetIconImages();
        mainActivity.settingSwitch.setImageDrawable(mainActivity.getResources().getDrawable(R.mipmap.ic_setting_on));
        mainActivity.pager.setCurrentItem(3, false);

        BaseFragment fragment = mainActivity.adapter.getPageFragment(3);
        Object tag = v.getTag();
        // With no tag the fragment is notified. A Boolean tag decides once and is then cleared, so
        // a tag of false skips this notice and the next click notifies again.
        boolean needNotify = true;
        if (tag instanceof Boolean) {
            needNotify = (Boolean) tag;
            v.setTag(null);
        }
        if (fragment instanceof UserShowFragmentListener && needNotify) {
            ((UserShowFragmentListener) fragment).onUserShowFragment();
        }
    }
}
