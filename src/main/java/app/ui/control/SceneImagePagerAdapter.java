/*
 * Builds ViewPager pages that each wrap one prepared ImageView in a new RelativeLayout and load an
 * animated GIF from the app's assets into it. The page count comes from the scene list, so images
 * must hold at least as many views. One optional view is recolored the first time a Christmas-tree
 * scene page is built.
 */
package app.ui.control;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welrelor.sslight.app.IProductInfoProvider;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

public class SceneImagePagerAdapter extends PagerAdapter {
    public List<IProductInfoProvider.IGifMp4SceneNumber> scenes;
    public List<ImageView> images = new ArrayList<>();
    public View pendingView;

    public SceneImagePagerAdapter(List<IProductInfoProvider.IGifMp4SceneNumber> scenes, List<ImageView> images, View view) {
        this.scenes = scenes;
        this.images = images;
        this.pendingView = view;
    }

    @Override
    public int getCount() {
        return scenes.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A fresh wrapper is made on every instantiation while the ImageView is reused, which is
        // why destroyItem detaches it from the old wrapper.
        ImageView child = images.get(position);
        RelativeLayout parent = new RelativeLayout(container.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // The image gets 60 dp side margins and 100 dp top and bottom margins inside a full-size
        // layout that is centered vertically.
        int margin = ConvertUtils.dp2px(60f);
        int verticalMargin = ConvertUtils.dp2px(100f);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(margin, verticalMargin, margin, verticalMargin);
        parent.addView(child, params);
        IProductInfoProvider.IGifMp4SceneNumber iGifMp4SceneNumber =
                scenes.get(position);

        String gifAssetsFileName =
                iGifMp4SceneNumber.getGifAssetsFileName();

        // Glide ties the load to the view's lifecycle and reads the GIF through the android_asset
        // file URI.
        com.bumptech.glide.Glide.with(child).asGif()
                .load("file:///android_asset/" + gifAssetsFileName)
                .into(child);

        // pendingView is cleared after use, so later Christmas pages leave its background alone;
        // other scenes never touch it.
        if (pendingView != null) {
            if (gifAssetsFileName.contains("scene_christmas_tree_")) {
                // 圣诞树场景只设置一次背景色
                pendingView.setBackgroundColor(Color.parseColor("#27231F"));
                pendingView = null;
            }
        }

        container.addView(parent);
        return parent;
    }

    /**
     * Android lets a view have only one parent, so the ImageView is removed from its wrapper
     * before the wrapper leaves the container, which lets a new wrapper take it later.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {
        ((ViewGroup) object).removeAllViews();
        container.removeView((View) object);
    }
}
