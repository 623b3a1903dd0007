/*
 * Shows one paged video player for each scene-number entry that the product info provider returns
 * for the intent's scene id and the category of the first connected device. A row of gray dots
 * sits under the pager, with a white dot laid over it: the spacing between dots is measured after
 * the first layout, and the white dot's margin follows the scroll. Selecting a page or dragging
 * the big seek bar sends the current page's scene number and the bar's progress to the scene view
 * model. Scene-mode reports that arrive through showSceneMode set the bar and jump to the matching
 * page, and onDestroy releases the players.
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
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.IProductInfoProvider;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.widget.SetSpeedView;

import app.ui.base.BaseApplication;
import app.scene.listeners2.Scene7SpeedListener;
import app.scene.listeners2.SceneSeekBarFragment;
import app.ui.control.PlayerPagerAdapter;
import app.ui.control.VideoPlayerView;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class Scene7Activity extends SceneSeekBarFragment {

    public ViewPager viewPager;

    public LinearLayout pointContainer;
    public LinearLayout backContainer;
    public RelativeLayout pointLayout;
    public RelativeLayout topBar;

    public ImageView indicator;
    /**
     * Pixel distance between the left edges of the first two dots; it stays 0 when there are fewer
     * than two dots, so the white dot then never moves.
     */
    public int indicatorStep;
    public TextView progressText;
    public SetSpeedView setSpeedView;

    public List<VideoPlayerView> players;
    /**
     * Starts empty rather than null, so with no scene id the loops and size checks below simply
     * see zero pages.
     */
    public List<IProductInfoProvider.IGifMp4SceneNumber> sceneNumbers = new ArrayList<>();
    /**
     * -1 means no scene id was passed; only a real id triggers the scene-number lookup.
     */
    public int sceneId;

    public Scene7Activity() {
        super();
        sceneId = -1;
    }

    @Override
    public void onInitView() {
        super.onInitView();

        if (getIntent() != null) {
            sceneId = getIntent().getIntExtra("sceneId", -1);
        }

        setSpeedView = findViewById(R.id.setSpeedView);
        viewPager = findViewById(R.id.viewPager);
        pointContainer = findViewById(R.id.ll_viewpager_point);
        backContainer = findViewById(R.id.ll_top_bar_left);
        pointLayout = findViewById(R.id.rl_viewpager_point);
        topBar = findViewById(R.id.rl_top_bar);
        progressText = findViewById(R.id.tv_light_progress);

        players = new ArrayList<>();

        backContainer.setOnClickListener(this);

        seekBarBig.setVisibility(View.VISIBLE);
        seekBarBig.setOnSeekBarChangeListener(this);

        MyApp myApp = (MyApp) BaseApplication.instance;
        String currentDeviceMac = myApp.bleCallback.getFirstMac();
        IProductInfoProvider productInfoProvider = myApp.productInfo;
        IProductInfoProvider.IProductInfo productInfo = productInfoProvider.provide(currentDeviceMac);
        // Without an id the list stays empty, and the pager and dot row end up with nothing in
        // them.
        if (sceneId != -1) {
            sceneNumbers = productInfoProvider.provideGifSceneNumbers(productInfo.getCategoryClassNumber(), sceneId);
        }

        // set indicators
        int sceneNumbersSize = sceneNumbers.size();
        // Each scene number gets one player and one dot, so index i means the same scene in
        // sceneNumbers, in the pager and in the dot row.
        for (int i = 0; i < sceneNumbersSize; ++i) {
            IProductInfoProvider.IGifMp4SceneNumber iGifSceneNumber = sceneNumbers.get(i);
            VideoPlayerView player = new VideoPlayerView(getCtx(), iGifSceneNumber.getMp4RawId());
            players.add(player);

            ImageView point = new ImageView(this);
            point.setImageResource(R.drawable.gray_circle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only dots after the first get the 20-pixel gap (LayoutParams margins are raw pixels,
            // not dp), so the measured step is the dot's width plus this gap.
            if (i > 0) {
                params.leftMargin = 20;
            }
            point.setLayoutParams(params);
            pointContainer.addView(point);
        }
        PlayerPagerAdapter playerPagerAdapter = new PlayerPagerAdapter(players);

        viewPager.setAdapter(playerPagerAdapter);

        indicator = new ImageView(this);
        indicator.setImageResource(R.drawable.white_circle);
        pointLayout.addView(indicator);
        setSpeedView.setOnSeekBarChangeListener(new Scene7SpeedListener(this));
        // The stored shared speed is shown here minus one.
        setSpeedView.setProgress(DiyGlobalPictureConfig.diy_picture_speed - 1);

        // Dot positions exist only after layout, so the step is measured in a global-layout
        // callback, which removes itself on its first run even if fewer than two dots exist.
        indicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (pointContainer.getChildCount() > 1) {
                    indicatorStep = pointContainer.getChildAt(1).getLeft() - pointContainer.getChildAt(0).getLeft();
                }
                indicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                System.out.println("" + positionOffset);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
                // The margin is linear in scroll progress: with a step of 40, position 1 and
                // offset 0.5 it is 1*40 + 0.5*40 = 60, halfway between the second and third dots.
                // The cast holds because the white dot was added to a RelativeLayout.
                params.leftMargin = (int) (position * indicatorStep + positionOffset * indicatorStep);
                indicator.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                int progress = getSeekBarBigProgress();
                // The position can index sceneNumbers directly because the pages were built from
                // the same list in the same order.
                sceneVM.applySceneMode(sceneNumbers.get(position).getSceneNumber(), progress);

                showSpeedPlay();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        sceneVM.bindCallback(this, true);
        sceneVM.observeSceneMode(this, this);
    }

    @Override
    public void showSpeedPlay() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene7;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_top_bar_left) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Players exist only for the scene numbers loaded in onInitView; each one is released here
        // after the base teardown.
        for (VideoPlayerView player : players) {
            player.releasePlayer();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);

        // Changes not made by the user's touch, such as those from setSeekBarBigProgress in
        // showSceneMode, stop here after the base handling, so a reported mode is not sent
        // straight back.
        if (!fromUser) {
            return;
        }

        progressText.setVisibility(View.VISIBLE);

        StringBuilder sb = new StringBuilder();
        sb.append(getResources().getText(R.string.brightness_colon));
        // The label shows the bar's value read through getSeekBarBigProgress rather than the raw
        // progress argument, followed by a percent sign.
        sb.append(getSeekBarBigProgress());
        sb.append('%');
        progressText.setText(sb.toString());

        // 调节灯光亮度
        if (viewPager.getCurrentItem() < sceneNumbers.size()) {
            // The size check above keeps this from failing when there are no pages.
            int sceneNumber = sceneNumbers.get(viewPager.getCurrentItem()).getSceneNumber();
            sceneVM.applySceneMode(sceneNumber, getSeekBarBigProgress());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While dragging, the bar uses the large thumb and track and the top bar is hidden;
        // onStopTrackingTouch puts both back and hides the brightness label.
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top_big));
        topBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top));
        progressText.setVisibility(View.GONE);
        topBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSceneMode(int sceneNumber, int progress) {
        setSeekBarBigProgress(progress);
        // Moves to the page whose scene number matches the reported one. If none matches, the page
        // stays as it is but the progress above is still applied.
        for (int i = 0; i < sceneNumbers.size(); i++) {
            if (sceneNumber == sceneNumbers.get(i).getSceneNumber()) {
                // If the index differs from the current page, the ViewPager fires onPageSelected,
                // which applies the scene again with the progress just set.
                viewPager.setCurrentItem(i);
                break;
            }
        }

        Timber.d("showSceneMode %s,%s", sceneNumber, progress);
    }
}
