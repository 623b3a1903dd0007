/*
 * Shows a list of video player views as ViewPager pages, playing each one only while the pager
 * holds its page.
 */
package app.ui.control;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class PlayerPagerAdapter extends PagerAdapter {

    public List<VideoPlayerView> players;

    public PlayerPagerAdapter(final List<VideoPlayerView> players) {
        this.players = players;
    }

    @Override
    public int getCount() {
        return players.size();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The player view itself is the page key, matching the identity check in isViewFromObject,
        // and playback starts as soon as the page is attached.
        final VideoPlayerView player = players.get(position);
        final View view = player.getContainer();
        container.addView(view);
        player.startPlayback();
        return view;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The player is released before the view is removed. A later instantiation of the same
        // page starts playback again with a new player.
        final VideoPlayerView player = players.get(position);
        player.releasePlayer();
        container.removeView((View) object);
    }
}
