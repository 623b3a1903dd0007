/*
 * Serves a fixed list of views as ViewPager pages, and gives video pages playback only while they
 * are attached.
 */
package app.ui.control;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

    public final int count;
    public List<? extends View> views = new ArrayList<>();

    public ViewListPagerAdapter(int count, List<? extends View> views) {
        this.count = count;
        this.views = views;
    }

    @Override
    public int getCount() {
        // The count is set apart from the list, so it must not exceed views.size(), or
        // instantiateItem fails on the missing index.
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View itemView = views.get(position);
        // Playback starts before the view is added; views that are not video players are just
        // added.
        if (itemView instanceof VideoPlayerView) {
            ((VideoPlayerView) views.get(position)).startPlayback();
        }
        container.addView(itemView);
        return itemView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Video pages release their player first, so a page that has been destroyed holds no
        // player; the view object itself is the page key.
        final View itemView = views.get(position);
        if (itemView instanceof VideoPlayerView) {
            ((VideoPlayerView) itemView).releasePlayer();
        }
        container.removeView((View) object);
    }
}
