/*
 * Click handler for the scene tab of the main activity. Devices whose power supply is not solar
 * just call selectTab with index 0. For solar devices the handler resets the tab icons itself and
 * lights the scene icon unless the current mode A or B has its debug state disabled. It then jumps
 * the pager to page 0.
 */
package app.device.setting;

import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.MainCombinationActivity;

import app.ble.command2.LightMode2;
import app.ble.debug.DebugSettings;
import app.device.power.PowerType;

public final class SceneClickListener implements View.OnClickListener {

    public final MainCombinationActivity activity;

    @Override
    public final void onClick(View view) {
        if (activity.powerSupplyType != PowerType.Solar_Energy) {
            activity.selectTab(view, 0);
        } else {
            activity.resetIcons();
            boolean enable = true;

            if (MainCombinationActivity.currentMode == LightMode2.MODE_A) {
                DebugSettings settings = activity.stateA;
                // Modes other than A and B keep enable true, so the scene icon is switched on.
                enable = settings.enabled;
            } else if (MainCombinationActivity.currentMode == LightMode2.MODE_B) {
                DebugSettings settings = activity.stateB;
                enable = settings.enabled;
            }
            if (enable) {
                activity.effectSwitchView.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_scene_on));

            }

            // Passing false turns off the page-change animation.
            activity.pager.setCurrentItem(0, false);
            activity.pagerAdapter.getPageFragment(0);

            Object object = view.getTag();
            if (object instanceof Boolean) {
                ((Boolean) object).booleanValue();
                // Any Boolean tag on the view is cleared, so later clicks find no tag.
                view.setTag(null);
            }
        }
    }

    public SceneClickListener(MainCombinationActivity activity) {
        this.activity = activity;
    }
}
