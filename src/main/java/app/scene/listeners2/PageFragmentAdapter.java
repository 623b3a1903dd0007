/*
 * ViewPager2 adapter that builds one page per fragment class given to the constructor. Each page
 * is created by reflection through its class's no-argument constructor and is recorded by
 * position. The page count is the number of classes.
 */
package app.scene.listeners2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.base.BaseFragment;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

//适配器
public class PageFragmentAdapter<T extends BaseFragment> extends FragmentStateAdapter {

    /**
     * Page classes in display order; the list index is the pager position.
     */
    public final List<Class<T>> pageClasses = new ArrayList<>();
    /**
     * Latest fragment created for each position; a page created again replaces the earlier entry.
     */
    public final Map<Integer, T> pageInstances = new LinkedHashMap<>();

    public PageFragmentAdapter(FragmentActivity activity, Class<?>[] classes) {
        super(activity);
        //数组转集合。
        for (Class<?> page :
                classes) {
            // Each class must extend T and have an accessible no-argument constructor, or
            // createFragment fails when it builds that page.
            pageClasses.add((Class<T>) page);
        }
    }

    @Override
    public int getItemCount() {
        return pageClasses.size();
    }

    @Override
    public Fragment createFragment(int position) {
        if (position>=0 && position< pageClasses.size()){
            Class<T> cls = pageClasses.get(position);
            T instance = null;
            try {
                instance = cls.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
                // Reflection failures are rethrown unchecked, so the pager cannot show an empty
                // page.
                throw new RuntimeException("ScreenSlidePagerAdapter createByClass error! ", e);
            }
            pageInstances.put(position, instance);
            return instance;
        }
        // Positions outside the class list throw instead of returning null.
        throw new RuntimeException(LogUtils.concat("ScreenSlidePagerAdapter createFragment error! position=", position));
    }
}
