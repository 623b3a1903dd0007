package app.ui.treestar;

import com.welrelor.sslight.ui.main_mode.tree_top_star;

/**
 * Applies the tree top star's synced state when run.
 */
public class TreeStarUpdateTask implements Runnable {

    public final tree_top_star treeStar;

    public TreeStarUpdateTask(tree_top_star treeStar) {
        this.treeStar = treeStar;
    }

    /**
     * Re-applies the state syncState returns for this star. No command is sent here.
     */
    @Override
    public void run() {
        tree_top_star.applyMode(treeStar,treeStar.syncState());
    }

}
