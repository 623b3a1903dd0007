/*
 * Converts each battery value the observer receives into a percentage for the currently selected
 * product and shows it as text on the scene adapter.
 */
package app.lanvonex;

import androidx.lifecycle.Observer;

import app.core.GifUtils;
import app.diy.scene.LanleRioSender;

/**
 * 设备电量观察者：按当前产品换算为百分比后交给场景适配器显示。
 */
public final class BatteryLevelObserver implements Observer {
    // 目标 Fragment。
    public final SceneListFragment fragment;

    public BatteryLevelObserver(SceneListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        SceneListFragment host = this.fragment;
        // The cast requires an Integer payload; any other type throws ClassCastException.
        Integer battery = (Integer)value;
        // A null reading is ignored, so the adapter keeps its previous text.
        if(battery != null) {
            // 按产品换算电量百分比并显示。
            Integer percent = GifUtils.computeProgressPercent(LanleRioSender.selectedIndex,battery);
            // If computeProgressPercent returns 80, the adapter receives the string "80%".
            host.sceneAdapter.setBatteryLevel(percent + "%");
        }
    }
}
