/*
 * Hosts three scene pages in a ViewPager2 that the user cannot swipe, so the page changes only
 * through setCurrentItem. onInitView creates the pager and adapter and must run before
 * setCurrentItem or onUserShowFragment, which both use them. When the container is shown, it
 * passes the show event on to whichever page is current.
 */
package app.ixmerio;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.MainActivity;

import app.ui.base.BaseFragment;
import app.ui.base.UserShowFragmentListener;
import timber.log.Timber;

/**
 * 单色温、双色温、彩色组合场景的容器。
 *
 * 应该禁止用户左右滑动，而是只能使用进度条情况。
 */
public class DiyGifContainerFragment extends BaseTopBarFragment {
    public static final int DEFAULT_PAGE = 0;
    public ViewPager2 viewPager;
    public MainActivity.ScreenSlideAdapter pagerAdapter;

    /**
     * Switches without animation; the index follows the page order set in onInitView, 0 to 2.
     */
    public void setCurrentItem(int item) {
        Timber.d("setCurrentItem index=%s", item);
        viewPager.setCurrentItem(item, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_single_scene_gif_diy_container;
    }

    @Override
    public void onInitView(View parentView, @Nullable Bundle savedInstanceState) {
        super.onInitView(parentView, savedInstanceState);
        viewPager = parentView.findViewById(R.id.vp_view_pager);

        // Array order fixes the page indexes: 0 is the AB scenes, 1 the A scenes, 2 the B scenes.
        Class<? extends BaseFragment>[] fragments = new Class[]{LightABComboScenes.class, LightAComboScenes.class, LightBComboScenes.class};
        pagerAdapter = new MainActivity.ScreenSlideAdapter(getActivity(), fragments);
        viewPager.setAdapter(pagerAdapter);
        /**
         * 禁用ViewPager2的过度下拉效果（滑到头时会有蓝色阴影）
         */
        View view = viewPager.getChildAt(0);
        if (view instanceof RecyclerView) {
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        viewPager.setPageTransformer(FlatPageTransformer.INSTANCE);
        // With only three pages, a limit of 3 keeps every page created once built, so switching
        // does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        // Swiping is off, so setCurrentItem is the only way pages change.
        viewPager.setUserInputEnabled(false);
        viewPager.setCurrentItem(DEFAULT_PAGE, false);
    }

    @Override
    public void onUserShowFragment() {
        int currentItem = viewPager.getCurrentItem();
        // The page is notified only if it implements UserShowFragmentListener; instanceof also
        // skips a null page.
        if (currentItem != RecyclerView.NO_POSITION) {
            BaseFragment pageFragment = pagerAdapter.getPageFragment(currentItem);
            if (pageFragment instanceof UserShowFragmentListener) {
                ((UserShowFragmentListener) pageFragment).onUserShowFragment();
            }
        }
    }
}
