/*
 * Sets the star's mode to 1, then sends, applies and logs it in that order, the same path as
 * TreeStarOffClickListener with the other value.
 */
package app.ui.treestar;

import android.view.View;

import com.welrelor.sslight.ui.main_mode.tree_top_star;

import app.util.LogUtils;

/**
 * Switches the tree top star to state 1 on click.
 */
public class TreeStarOnClickListener implements View.OnClickListener {

    public final tree_top_star treeStar;

    public TreeStarOnClickListener(tree_top_star treeStar) {
        this.treeStar = treeStar;
    }

    @Override
    public void onClick(View v) {
        // Stored on the star so TreeStarSwitchListener resends 1 when the switch is turned back
        // on.
        treeStar.mode = 1;
        tree_top_star.sendState(treeStar,1, treeStar.mode);
        tree_top_star.applyMode(treeStar,treeStar.mode);
        LogUtils.appendAndLog(new StringBuilder().append("tree_top_star_state:"), treeStar.mode,"树顶星");

    }

}
