/*
 * Shows a one-page ViewPager2 in this activity, and the page is the scene-loop list fragment. The
 * nested adapter is built from an ordered array of fragment classes. It creates each page by
 * reflection from its position and keeps the last instance it made for each position.
 */
package com.welrelor.sslight.ui.scene_loop;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.welrelor.hellofairy.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class scene_loop_list extends AppCompatActivity {
    public ViewPager2 pager;

    /**
     * Built with a single class in onCreate, so getItemCount is 1 and the pager has one page.
     */
    public ClassFragmentStateAdapter<scene_loop_list_Fragment> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scene_loop_list);
        pager = (ViewPager2) findViewById(R.id.pager);
        // A raw Class array is passed, so the type check happens only through the unchecked cast
        // in the adapter's constructor.
        adapter = new ClassFragmentStateAdapter<>(this,
                new Class[]{scene_loop_list_Fragment.class}
        );
        pager.setAdapter(adapter);
    }

    @Override
    public void onStop() {
        Log.d("测试退出","1");
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public static class ClassFragmentStateAdapter<T extends BaseFragment>
            extends FragmentStateAdapter {

        /**
         * The order of this list defines the page positions: index 0 is the first page.
         */
        public final List<Class<T>> fragmentClasses = new ArrayList<>();
        /**
         * Holds the most recent instance created for each position. A later createFragment call
         * for the same position replaces the entry.
         */
        public final Map<Integer, T> fragmentCache = new LinkedHashMap<>();

        public ClassFragmentStateAdapter(FragmentActivity activityHost
                , Class<?>[] fs) {
            super(activityHost);
            // This cast is unchecked. A class that does not extend BaseFragment is accepted here
            // and fails only where it is used as T.
            for (Class<?> f : fs) fragmentClasses.add((Class<T>) f);
        }

        @Override
        public int getItemCount() {
            return fragmentClasses.size();
        }

        @Override
        public Fragment createFragment(int position) {
            // Positions outside 0 to size minus 1 are rejected with a RuntimeException that
            // carries the position.
            if (position < 0 || position >= fragmentClasses.size())
                throw new RuntimeException("ScreenSlidePagerAdapter createFragment error! position=" + position);
            Class<T> cls = fragmentClasses.get(position);
            T fragment;
            try {
                // newInstance needs an accessible no-argument constructor. If that fails, the
                // checked exception is wrapped in a RuntimeException, so creating the page fails
                // outright.
                fragment = cls.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
                throw new RuntimeException("ScreenSlidePagerAdapter createByClass error! ", e);
            }

            // This records the instance just handed to ViewPager2, replacing any earlier fragment
            // cached for that position.
            fragmentCache.put(position, fragment);
            return fragment;
        }
    }
}
