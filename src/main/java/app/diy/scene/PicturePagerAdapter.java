package app.diy.scene;

import d.m.b.z;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over the SceneFragment list handed in by the caller; the list is kept, not copied
 * here.
 */
public class PicturePagerAdapter extends d.m.b.g0 {
    public List<PicturePager.SceneFragment> pageList = new ArrayList<>();

    public PicturePagerAdapter(z fm, List<PicturePager.SceneFragment> pageList) {
        super(fm);
        this.pageList = pageList;
    }

    /*
     * Calculate count of views
     */
    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return pageList == null ? 0 : pageList.size();
    }


}
