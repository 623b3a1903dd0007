/*
 * Selects the scene tab: it resets every tab icon, shows the scene icon as on, and jumps to page 0
 * without animation. For a user click on a fragment that implements UserShowFragmentListener,
 * while the power mode is not solar, it goes one of two ways. If the selected product is a mural,
 * it sets the mural progress; otherwise it tells the fragment it is being shown.
 */
package app.device.setting;

import android.util.Log;
import android.view.View;

import app.mural.MuralUtils;
import app.ui.base.BaseFragment;
import app.ui.base.UserShowFragmentListener;
import app.device.power.PowerType;
import app.diy.scene.LanleRioSender;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.ui.MainActivity;

public final class SceneClickListener2 implements View.OnClickListener {
    public final MainActivity activity;

    public SceneClickListener2(MainActivity activity_){
        this.activity=activity_;
    }

    @Override
    public final void onClick(View v) {
        activity.resetIconImages();
        activity.sceneSwitch.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_scene_on));
        activity.pager.setCurrentItem(0, false);
        BaseFragment fragment =  this.activity.adapter.getPageFragment(0);
        Object tag = v.getTag();
        Log.d("太阳能场景界面问题",  "1");
        // A Boolean tag on the view overrides the default. The tag is cleared after reading, so it
        // affects one click only. Example: after setTag(false) and performClick(), the tab
        // switches but the fragment is not notified.
        boolean isUserClick = true;
        if (tag instanceof Boolean) {
            isUserClick = (boolean) tag;
            v.setTag(null);
        }
        if (fragment instanceof UserShowFragmentListener && isUserClick) {
            // In solar mode the tab still switches, but neither the mural progress nor the
            // fragment is touched.
            if (activity.powerSupplyMode != PowerType.Solar_Energy) {
                if (ProductInfoProvider.isMural( LanleRioSender.selectedIndex)) {
                    Log.d("壁画灯处理",  "1");
                    MuralUtils.setProgress(21);
                } else {
                    ((UserShowFragmentListener) fragment).onUserShowFragment();
                }
            }
        }
    }
}
