package app.device.setting;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.welrelor.sslight.ui.MainCombinationActivity;

import app.ble.command2.LightMode2;

/**
 * ViewPager2分页转换器，当前为空实现。
 * <p>
 * 未对View进行任何变换（如缩放、透明度等），保持默认的滑动效果。
 */
public final class EmptyPageTransformer implements ViewPager2.PageTransformer {
    // 单例实例，供全局共享
    public static final EmptyPageTransformer INSTANCE = new EmptyPageTransformer();

    /**
     * Apply a property transformation to the given page.
     * @param page        Apply the transformation to this page
     * @param position    Position of page relative to the current front-and-center
     *                    position of the pager. 0 is front and center. 1 is one full
     *                    page position to the right, and -1 is one page position to the left.
     */
    @Override
    public final void transformPage(View page, float position) {
        // The page keeps its default position, scale and alpha for every position value.
        LightMode2 currentMode = MainCombinationActivity.currentMode;
    }

}
