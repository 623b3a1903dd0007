/*
 * Pages a ViewPager through a list of prebuilt MP4_PlayerViewHolder views. Creating a page adds
 * its view and starts playback, and destroying it releases the player and removes the view. The
 * page view itself is returned as the key, so isViewFromObject is an identity check.
 */
package com.welrelor.sslight.ui.scene.DownloadScenePictures;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MP4_PagerVideoAdapter extends PagerAdapter {
    public List<MP4_PlayerViewHolder> views;

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public MP4_PagerVideoAdapter(List<MP4_PlayerViewHolder> views) {
        super();
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        MP4_PlayerViewHolder holder = views.get(position);
        View pageView = holder.getContainer();
        container.addView(pageView);
        holder.play();
        return pageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,@NonNull Object object) {
        views.get(position).release();
        Log.d("MP4下载","****************************:destroyItem:"+position);
        container.removeView((View) object);
    }

    /**
     * Releases every player before emptying the list. The list is held by reference, so the
     * caller's list is emptied too.
     */
    public void viewsClear() {
        for (int i = 0; i < views.size(); i++) {
            views.get(i).release();
        }
        views.clear();
    }
    /**
     * Only replaces the reference; notifyDataSetChanged has to be called separately for the pager
     * to see the new list.
     */
    public void setViews(List<MP4_PlayerViewHolder> views) {
        this.views = views;
    }
}
