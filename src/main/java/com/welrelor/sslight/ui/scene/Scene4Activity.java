/*
 * Shows four GIF pages in a ViewPager, each tied by index to a scene mode number, and sends the
 * current page's mode with the big seek bar's value to sceneVM. Both a page swipe and a user drag
 * of the bar send it. A row of gray dots and a white indicator follow the pager, using a dot
 * spacing measured after the first layout. sceneVM reports a mode back through showSceneMode,
 * which sets the bar and moves the pager. gifNames and sceneModes are read at the same index, so
 * they must keep the same length and order.
 */
package com.welrelor.sslight.ui.scene;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.widget.SetSpeedView;
import com.zhuandian.gifview.GifView;

import app.core.GifUtils;
import app.scene.listeners2.SceneSeekBarFragment;
import app.scene.listeners2.Scene4SpeedListener;
import app.ui.control.ViewListPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class Scene4Activity extends SceneSeekBarFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public SetSpeedView speedView;
    public LinearLayout leftBackLayout;
    public ViewPager viewPager;
    public LinearLayout pointLayout;
    public RelativeLayout pointContainer;
    public ImageView pointIndicator;
    /**
     * The pixel distance between the first two dots. It stays 0 until the first layout pass, so
     * before then the indicator sits at margin 0.
     */
    public int pointSpacing;
    public RelativeLayout topBarLayout;
    public TextView lightProgressText;
    public List<GifView> gifViews;
    /**
     * Page i plays gifNames[i] and sends sceneModes[i]. For example, page 2 shows scene4_15.gif
     * and sends mode 15.
     */
    public String[] gifNames = new String[]{"scene4_01.gif", "scene4_05.gif", "scene4_15.gif", "scene4_19.gif"};
    public int[] sceneModes = new int[]{1, 5, 15, 19};

    @Override
    public void onInitView() {
        // seekBarBig and sceneVM are inherited fields used below.
        super.onInitView();
        speedView = findViewById(R.id.setSpeedView);
        leftBackLayout = findViewById(R.id.ll_top_bar_left);
        viewPager = findViewById(R.id.viewPager);
        pointLayout = findViewById(R.id.ll_viewpager_point);
        pointContainer = findViewById(R.id.rl_viewpager_point);
        topBarLayout = findViewById(R.id.rl_top_bar);
        lightProgressText = findViewById(R.id.tv_light_progress);
        gifViews = new ArrayList<>();
        leftBackLayout.setOnClickListener(this);
        seekBarBig.setVisibility(View.VISIBLE);
        seekBarBig.setOnSeekBarChangeListener(this);
        // Each name gets one GifView page and one gray dot. Every dot after the first gets a
        // 20-pixel left margin.
        for (int i = 0; i < gifNames.length; i++) {
            GifView gifView = new GifView(this,null);
            gifView.setMovie(GifUtils.decodeGifMovie(getCtx(), gifNames[i]));
            gifViews.add(gifView);
            //创建圆点
            ImageView iv = new ImageView(this);
            iv.setImageResource(R.drawable.gray_circle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                params.leftMargin = 20;
            }
            iv.setLayoutParams(params);
            pointLayout.addView(iv);
        }

        viewPager.setAdapter(new ViewListPagerAdapter(gifNames.length, gifViews));
        pointIndicator = new ImageView(this);
        pointIndicator.setImageResource(R.drawable.white_circle);
        pointContainer.addView(pointIndicator);
        speedView.setOnSeekBarChangeListener(new Scene4SpeedListener(this));
        // The stored speed is counted from 1 while the bar starts at 0, so a speed of 5 puts the
        // bar at 4.
        speedView.setProgress(DiyGlobalPictureConfig.diy_picture_speed - 1);
        //根据视图树的监听来拿到视图中的数据

        pointIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pointSpacing = pointLayout.getChildAt(1).getLeft() - pointLayout.getChildAt(0).getLeft();
                pointIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        //获得ViewPager滑动改变监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                System.out.println(positionOffset);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pointIndicator.getLayoutParams();
                // Slides the indicator in step with the swipe. With a spacing of 40, position 1
                // and an offset of 0.5, the margin is 40 + 20 = 60.
                params.leftMargin = (int) (pointSpacing * position + pointSpacing * positionOffset);
                pointIndicator.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                int count = gifNames.length;
                int progress = getSeekBarBigProgress();
                // Sends the new page's mode together with the bar's current value, so a swipe
                // keeps the chosen brightness.
                sceneVM.applySceneMode(sceneModes[position], progress);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Registered after the pager listener is in place, so a mode reported back can move the
        // page with onPageSelected already attached.
        sceneVM.bindCallback(this, true);
        sceneVM.observeSceneMode(this, this);
    }


    @Override
    public void showSceneMode(int mode, int speed) {
        // Unknown modes leave the page unchanged, but the seek bar is still set. The bar is set
        // before the page moves, so a page change here sends the reported value.
        setSeekBarBigProgress(speed);
        // The reverse of sceneModes: each known mode number selects the page at its index.
        switch (mode) {
            case 1:
                viewPager.setCurrentItem(0);
                break;
            case 5:
                viewPager.setCurrentItem(1);
                break;
            case 15:
                viewPager.setCurrentItem(2);
                break;
            case 19:
                viewPager.setCurrentItem(3);
                break;
        }
        Timber.d("showSceneMode %s,%s", mode, speed);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene4;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_top_bar_left) {
            finish();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        if (!fromUser) {
            return;
        }
        lightProgressText.setVisibility(View.VISIBLE);
        lightProgressText.setText(getResources().getText(R.string.brightness_colon).toString() + getSeekBarBigProgress() + "%");
        int speed = getSeekBarBigProgress();
        // Sent on every step of a user drag, using the mode of whatever page is showing.
        sceneVM.applySceneMode(sceneModes[viewPager.getCurrentItem()], speed);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While the bar is dragged it switches to the larger drawables and the top bar is hidden.
        // onStopTrackingTouch restores both.
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top_big));
        topBarLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top));
        // GONE rather than INVISIBLE, so the label takes no space when the drag ends.
        lightProgressText.setVisibility(View.GONE);
        topBarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSpeedPlay() {
    }
}
