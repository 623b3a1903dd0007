/*
 * Sets the star's mode to 0, then sends it with sendState, applies it with applyMode and logs it;
 * mode is written first so all three calls see the new value.
 */
package app.ui.treestar;

import android.view.View;

import com.welrelor.sslight.ui.main_mode.tree_top_star;

import app.util.LogUtils;

/**
 * Switches the tree top star to state 0 on click.
 */
public class TreeStarOffClickListener implements View.OnClickListener {
    public final tree_top_star treeStar;

    public TreeStarOffClickListener(tree_top_star treeStar) {
        this.treeStar = treeStar;
    }

    @Override
    public void onClick(View v) {
        // The value stays on the star, so a later switch-on through TreeStarSwitchListener resends
        // 0.
        treeStar.mode = 0;
        tree_top_star.sendState(treeStar,1, treeStar.mode);
        tree_top_star.applyMode(treeStar, treeStar.mode);
        LogUtils.appendAndLog(new StringBuilder().append("tree_top_star_state:"), treeStar.mode,"树顶星");
    }
}
