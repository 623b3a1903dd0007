/*
 * Shows one pager page per entry in gifSceneNumbers, with grey indicator dots, a moving white dot
 * and a brightness seek bar, and keeps page and brightness in step with sceneController.
 * setupSceneViews builds the pages, dots and listeners and registers with the controller.
 * onUserShowFragment and user drags send the current page's scene number with the bar's progress,
 * while showSceneMode moves the bar and pager to a scene reported back. Page changes and dot
 * offsets are handled by ScenePageChangeListener and IndicatorOffsetListener.
 */
package app.scene.listeners;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.app.IProductInfoProvider;
import com.zhuandian.gifview.GifView;

import app.core.GifUtils;
import app.scene.listeners2.SceneSeekBarFragment;
import app.ui.control.VideoPlayerView;
import app.ui.control.ViewListPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

/**
 * 控制单个场景。可以前进后退。
 */
public class GifScenePagerFragment extends BaseSceneFragment {
    /**
     * Index of the only GIF decoded on the calling thread; the others load on background threads.
     */
    public static final int INITIAL_INDEX = 0;

    public ViewPager viewPager;
    public RelativeLayout dotLayout;
    public LinearLayout dotContainer;
    public ImageView whiteDot;
    public RelativeLayout topBarLayout;
    /**
     * Pages in gifSceneNumbers order, each a GifView or a VideoPlayerView, so a page index is also
     * a scene index.
     */
    public List<View> gifViews;
    public TextView lightProgressText;//显示亮度
    public int pendingIndex;


    @Override
    public void setupSceneViews(View view, IProductInfoProvider.IProductInfo device) {
        viewPager = view.findViewById(R.id.viewPager);
        dotContainer = view.findViewById(R.id.ll_viewpager_point);
        dotLayout = view.findViewById(R.id.rl_viewpager_point);

        //顶部隐藏栏相关
        topBarLayout = view.findViewById(R.id.rl_top_bar);
        lightProgressText = view.findViewById(R.id.tv_light_progress);
        gifViews = new ArrayList<>();
        // This fragment becomes the bar's listener, so onProgressChanged and the tracking
        // callbacks below get its events.
        bigSeekBar.setVisibility(View.VISIBLE);
        bigSeekBar.setOnSeekBarChangeListener(this);

        for (int i = 0; i < gifSceneNumbers.size(); i++) {
            IProductInfoProvider.IGifMp4SceneNumber gifMp4SceneNumber = gifSceneNumbers.get(i);
            // Entries with a GIF asset name get a GifView; entries without one get a
            // VideoPlayerView built from their Mp4 raw id.
            if (!TextUtils.isEmpty(gifMp4SceneNumber.getGifAssetsFileName())) {
                GifView gifView = new GifView(getCtx(), null);
                String fileName = gifSceneNumbers.get(i).getGifAssetsFileName();
                if (fileName != null) {
                    // 优先加载第一个gif
                    if (i == INITIAL_INDEX) {
                        // Page 0 is decoded here so it can show at once; every other GIF starts
                        // its own GifLoader thread.
                        gifView.setMovie(GifUtils.decodeGifMovie(getCtx(), fileName));
                    } else {
                        // 其他的gif异步加载
                        new Thread(new GifLoader(this, fileName, gifView)).start();
                    }
                }
                gifViews.add(gifView);
            } else {
                gifViews.add(new VideoPlayerView(getCtx(), gifMp4SceneNumber.getMp4RawId()));
            }
            // 初始化小圆点
            ImageView dotView = new ImageView(getCtx());
            dotView.setImageResource(R.drawable.gray_circle);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every dot after the first gets a 20 pixel left margin.
            if (i > 0) {
                layoutParams.leftMargin = 20;
            }
            dotView.setLayoutParams(layoutParams);
            dotContainer.addView(dotView);
        }

        // One dot and one view per scene number keep dot, page and gifSceneNumbers indexes
        // aligned.
        ViewListPagerAdapter adapter = new ViewListPagerAdapter(gifSceneNumbers.size(), gifViews);
        viewPager.setAdapter(adapter);

        whiteDot = new ImageView(getCtx());
        whiteDot.setImageResource(R.drawable.white_circle);
        dotLayout.addView(whiteDot);
        // The white dot sits in the same layout as the dot row, and IndicatorOffsetListener places
        // it once layout is done.
        whiteDot.getViewTreeObserver().addOnGlobalLayoutListener(new IndicatorOffsetListener(this));
        viewPager.setOnPageChangeListener(new ScenePageChangeListener(this));

        sceneController.bindCallback(this, true);
        sceneController.observeSceneMode(this, this);

        // Only category number 10010 gets the fixed dark pager background; the null check comes
        // first because a null value cannot be compared with ==.
        if (device.getCategoryNumber() != null && device.getCategoryNumber() == 10010) {
            viewPager.setBackgroundColor(Color.parseColor("#ff262221"));
        }
    }


    @Override
    public void onUserShowFragment() {
        Timber.d("onUserShowFragment gif");
        // The bounds check keeps the lookup inside the scene list before the command is sent.
        if (viewPager.getCurrentItem() < gifSceneNumbers.size()) {
            int progress = getSeekBarBigProgress();
            int sceneNumber = gifSceneNumbers.get(viewPager.getCurrentItem()).getSceneNumber();
            sceneController.applySceneMode(sceneNumber, progress);
        }
    }


    @Override
    public void showSceneMode(int sceneMode, int progress) {
        // Despite its name, this is the adapter's page count, used below as the upper bound.
        int currentItem = viewPager.getAdapter().getCount();

        Integer postion = null;
        //在数组中查找场景模式
        for (int i = 0; i < gifSceneNumbers.size(); i++) {
            if (gifSceneNumbers.get(i).getSceneNumber() == sceneMode) {
                postion = i;
                break;
            }
        }
        // A scene number that is not in the list gives -1 and leaves bar and pager unchanged. A
        // match at index 2 with 5 pages sets the bar first, then moves to page 2.
        int position = postion == null ? -1 : postion;
        if (position >= 0 && position < currentItem) {
            setSeekBarBigProgress(progress);
            viewPager.setCurrentItem(position);
        }
        Timber.d("showSceneMode %s,%s", sceneMode, progress);
    }


    /**
     * 亮度进度条每次改变回调
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 大进度条，用于调光亮度
        SceneSeekBarFragment.sProgress = progress + 1;
        // sProgress is stored one above the raw progress, so 0 becomes 1, and it is updated for
        // every change, including ones made by code. Only user drags go on to show the label and
        // send a command.
        if (!fromUser) {
            return;
        }
        lightProgressText.setVisibility(View.VISIBLE);
        // The label and the command both use getSeekBarBigProgress rather than the raw progress
        // argument.
        lightProgressText.setText(getResources().getText(R.string.brightness_colon).toString() + getSeekBarBigProgress() + "%");

        if (viewPager.getCurrentItem() < gifSceneNumbers.size()) {
            int sceneNumber = gifSceneNumbers.get(viewPager.getCurrentItem()).getSceneNumber();
            int curProgress = getSeekBarBigProgress();
            // Each user move sends a command, so one drag sends many.
            sceneController.applySceneMode(sceneNumber, curProgress);
        }

    }

    /**
     * 亮度进度条开始回调
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // During a drag the larger thumb and track are shown and the top bar is hidden so the
        // brightness label is visible.
        bigSeekBar.setThumb(getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        bigSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top_big));
        topBarLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 亮度进度条结束回调
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Restores the normal thumb and track, hides the label and brings back the top bar that
        // onStartTrackingTouch hid.
        bigSeekBar.setThumb(getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        bigSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top));
        lightProgressText.setVisibility(View.GONE);
        topBarLayout.setVisibility(View.VISIBLE);
    }

}
