/*
 * Turning the switch on resends and reapplies the mode stored on the star; turning it off sends
 * and applies 2 instead.
 */
package app.ui.treestar;

import com.welrelor.sslight.ui.main_mode.tree_top_star;

import app.util.LogUtils;
import com.liys.lswitch.BaseSwitch;

/**
 * Sends the current state when switched on, state 2 when switched off.
 */

public class TreeStarSwitchListener implements BaseSwitch.OnCheckedListener {

    public final tree_top_star treeStar;

    public TreeStarSwitchListener(tree_top_star treeStar) {
        this.treeStar = treeStar;
    }

    @Override
    public void onChecked(boolean isChecked) {
        if (isChecked) {
            tree_top_star.sendState(treeStar,1, treeStar.mode);
            LogUtils.appendAndLog(new StringBuilder().append("tree_top_star_state:"), treeStar.mode,"树顶星");

            tree_top_star.applyMode(treeStar,treeStar.mode);
        } else {
            // treeStar.mode is left unchanged here, so switching back on restores whichever mode
            // the click listeners last set.
            tree_top_star.sendState(treeStar,1, 2);
            tree_top_star.applyMode(treeStar,2);
        }
    }

}
