/*
 * Reacts to an observed UiEvent that carries a light mode, applying it to whichever fragment sits
 * on page 0 of the combination activity. A DIY container fragment gets a page change; a scene
 * fragment gets the mode stored and its list redrawn.
 */
package app.device.setting;

import com.welrelor.sslight.ui.MainCombinationActivity;

import java.util.Map;

import app.ble.command2.LightMode2;
import app.event.UiEvent;
import app.ixmerio.DiyGifContainerFragment;
import app.ixmerio.SceneFragment;
import app.ui.base.BaseFragment;
import scene.adapter.SceneAdapter;

public final class CombinationStateObserver implements androidx.lifecycle.Observer {
    public final MainCombinationActivity combinationActivity;
    public CombinationStateObserver(MainCombinationActivity combinationActivity) { this.combinationActivity = combinationActivity; }

    @Override
    public final void onChanged(Object value) {
        MainCombinationActivity combinationActivity = this.combinationActivity;
        UiEvent event = (UiEvent) value;
        boolean isFirstOpenGroup = event.onlyUI;
        // The event value must be a Map.Entry keyed by LightMode2; any other type fails at this
        // cast.
        Map.Entry<LightMode2, Boolean> entry = (Map.Entry) event.value;

        LightMode2 mode = entry.getKey();
        Boolean isNewGroup = entry.getValue();
        // Only page 0 is checked, and the two fragment types are handled separately.
        BaseFragment diyFragment = combinationActivity.pagerAdapter.getPageFragment(0);
        if (diyFragment instanceof DiyGifContainerFragment) {
            int position;
            // 前三种模式按其序号切换页面，其余模式不处理
            switch (mode.ordinal()) {
                case 0:
                    position = 0;
                    break;
                case 1:
                    position = 1;
                    break;
                case 2:
                    position = 2;
                    break;
                default:
                    return;
            }
            ((DiyGifContainerFragment) diyFragment).setCurrentItem(position);
            return;
        }
        if (!(diyFragment instanceof SceneFragment)) {
            return;
        }
        SceneFragment sceneFragment = (SceneFragment) diyFragment;
        // The fragment keeps the mode even when its adapter does not exist yet.
        sceneFragment.workMode = (mode);
        SceneAdapter sceneAdapter = sceneFragment.sceneAdapter;
        if (sceneAdapter == null) {
            return;
        }

        // The adapter needs the same mode, and notifyDataSetChanged makes every row rebind with
        // it.
        sceneAdapter.workMode = mode;
        sceneAdapter.notifyDataSetChanged();
    }
}
