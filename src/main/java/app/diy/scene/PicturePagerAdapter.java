/*
 * Feeds a fixed list of scene fragments to a FragmentStatePagerAdapter, one page per entry in list
 * order.
 */
package app.diy.scene;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import scene.view.SceneFragment;

import java.util.ArrayList;
import java.util.List;

public class PicturePagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    public List<SceneFragment> pageList = new ArrayList<>();

    public PicturePagerAdapter(FragmentManager fm, List<SceneFragment> pageList) {
        super(fm);
        // Stores the caller's list reference, so later changes to that list show up here.
        this.pageList = pageList;
    }

    @Override
    public Fragment getItem(int position) {
        return pageList.get(position);
    }

    /*
     * Calculate count of views
     */
    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return pageList == null ? 0 : pageList.size();
    }


}
