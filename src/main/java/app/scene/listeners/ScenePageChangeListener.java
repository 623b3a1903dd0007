/*
 * Drives the scene pager. Selecting a page applies that page's GIF scene with the big seek bar's
 * progress, and scrolling slides the white indicator dot.
 */
package app.scene.listeners;

import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

public class ScenePageChangeListener implements ViewPager.OnPageChangeListener {
    public final GifScenePagerFragment host;

    public ScenePageChangeListener(GifScenePagerFragment host) {
        this.host = host;
    }

    @Override
    public void onPageSelected(final int position) {
        // Pages past the end of the GIF scene list apply no scene.
        if (host.viewPager.getCurrentItem() < host.gifSceneNumbers.size()) {
            int progress = host.getSeekBarBigProgress();
            int gifNumber = host.gifSceneNumbers.get(position).getSceneNumber();
            host.sceneController.applySceneMode(gifNumber, progress);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        System.out.println(positionOffset);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) host.whiteDot.getLayoutParams();
        // The margin is the dot step times position plus offset. With a 40 px step, position 1 and
        // offset 0.5 give 60 px.
        params.leftMargin = (int) (host.pendingIndex * positionOffset + position * host.pendingIndex);
        host.whiteDot.setLayoutParams(params);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
