/*
 * Shows a pager of image pages, one for each gif scene number that the product info provider
 * returns for the intent's scene id, the current combination mode and the first device's category,
 * but only when that device lists at least one supported scene. Pages, dots and sceneNumbers share
 * one index. Opening the screen, changing the page and dragging the brightness bar all send the
 * current page's scene number and the bar's progress to sceneVM. showSceneMode moves the pager and
 * the bar only when a reported scene number matches a page. A separate speed bar sends a
 * SingleByteCmd to the device list, stores the value in DiyGlobalPictureConfig and is observed
 * against GetSceneSpeedCmd updates through DiySpeedObserver.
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
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.data.model.SceneInfo;
import com.welrelor.sslight.ui.MainCombinationActivity;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.widget.SetSpeedView;

import app.ui.base.BaseApplication;
import app.ble.command2.GetSceneSpeedCmd;
import app.ble.command2.SingleByteCmd;
import app.scene.listeners2.DiySpeedObserver;
import app.scene.listeners2.GifCloseClickListener;
import app.scene.listeners2.SceneSeekBarFragment;
import app.ui.control.SceneImagePagerAdapter;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the common view of gif scene.
 */
public class SceneGifCommonActivity extends SceneSeekBarFragment {

    public ViewPager viewPager;

    public LinearLayout pointContainer;
    public LinearLayout backContainer;
    public RelativeLayout pointLayout;
    public RelativeLayout topBar;

    public ImageView indicator;
    public int indicatorStep;
    public TextView progressText;
    public SetSpeedView setSpeedView;

    /**
     * Stays empty when the device lists no supported scenes or no scene id was given, which leaves
     * the pager with no pages.
     */
    public List<IProductInfoProvider.IGifMp4SceneNumber> sceneNumbers = new ArrayList<>();

    @Override
    public void onInitView() {
        super.onInitView();

        // Falls back to -1 when there is no intent or no "sceneId" extra.
        int sceneId = getIntent() != null ? getIntent().getIntExtra("sceneId", -1) : -1;

        MyApp myApp = (MyApp) BaseApplication.instance;
        String currentDeviceMac = myApp.bleCallback.getFirstMac();
        IProductInfoProvider productInfoProvider = myApp.productInfo;
        IProductInfoProvider.IProductInfo productInfo = productInfoProvider.provide(currentDeviceMac);
        List<SceneInfo> supportedSceneList = productInfo.getSupportedSceneList();
        // The scene numbers are looked up only for a device that reports supported scenes.
        if (!supportedSceneList.isEmpty()) {
            boolean checkCustomizeSuccess = false;
            for (SceneInfo scene : supportedSceneList) {
                if (sceneId == scene.getSceneId()) {
                    checkCustomizeSuccess = true;
                    break;
                }
            }

            if (sceneId != -1) {
                // Unlike Scene7Activity, the lookup is also keyed on the static
                // MainCombinationActivity.currentMode.
                sceneNumbers = productInfoProvider.provideGifSceneNumbers(productInfo.getCategoryClassNumber(), sceneId, MainCombinationActivity.currentMode);
            }
            // An empty result is only logged; the screen still builds, with no pages and no dots.
            if (sceneNumbers.isEmpty()) Timber.e("IGifSceneNumber is empty!");
        }

        viewPager = findViewById(R.id.viewPager);
        pointContainer = findViewById(R.id.ll_viewpager_point);
        backContainer = findViewById(R.id.ll_top_bar_left);
        pointLayout = findViewById(R.id.rl_viewpager_point);
        topBar = findViewById(R.id.rl_top_bar);
        progressText = findViewById(R.id.tv_light_progress);
        setSpeedView = findViewById(R.id.setSpeedView);

        // One bare ImageView per scene number, handed to the adapter together with sceneNumbers
        // and the pager.
        ArrayList<ImageView> infiniteLoopDataList = new ArrayList<>();

        // The back tap is handled by GifCloseClickListener; this class's own onClick is empty.
        backContainer.setOnClickListener(new GifCloseClickListener(this));

        seekBarBig.setVisibility(View.VISIBLE);
        seekBarBig.setOnSeekBarChangeListener(this);

        // set indicators
        for (int i = 0, size = sceneNumbers.size(); i < size; ++i) {
            infiniteLoopDataList.add(new ImageView(this));

            ImageView point = new ImageView(this);
            point.setImageResource(R.drawable.gray_circle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                // The first dot has no gap, so the step measured later is the dot width plus these
                // 20 pixels.
                params.leftMargin = 20;
            }
            point.setLayoutParams(params);
            pointContainer.addView(point);
        }
        SceneImagePagerAdapter infiniteLoopPagerAdapter = new SceneImagePagerAdapter(sceneNumbers, infiniteLoopDataList, viewPager);

        viewPager.setAdapter(infiniteLoopPagerAdapter);

        indicator = new ImageView(this);
        indicator.setImageResource(R.drawable.white_circle);
        pointLayout.addView(indicator);

        // Unlike Scene7Activity, the callback removes itself only once two dots exist (getChildAt
        // returns null out of range); with fewer, it runs on every layout pass and the step stays
        // 0.
        indicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View secondDot = pointContainer.getChildAt(1);
                View firstDot = pointContainer.getChildAt(0);
                if (secondDot != null && firstDot != null) {
                    indicatorStep = secondDot.getLeft() - firstDot.getLeft();
                    indicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                System.out.println("" + positionOffset);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
                // For example, with a step of 30, position 2 and offset 0.25 the margin is 60 +
                // 7.5, which truncates to 67.
                params.leftMargin = (int) (position * indicatorStep + positionOffset * indicatorStep);
                indicator.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                // The new page's scene goes out with the current brightness, then the speed view
                // is marked as playing.
                choosePage(position);
                showSpeedPlay();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        sceneVM.bindCallback(this, true);
        sceneVM.observeSceneMode(this, this);

        // The page listener reports only changes, so the first page's scene is applied here once
        // sceneVM is bound.
        choosePage(0);

        // This listener does not check fromUser, so it sends a command for every change it is told
        // of, including setProgress calls.
        setSpeedView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                MyApp myApp = (MyApp) BaseApplication.instance;
                BleModel bleModel = myApp.getBleModel();
                SingleByteCmd cmd = new SingleByteCmd(progress);
                // The speed value goes out as a single-byte command to every MAC in
                // bleModel.macList, with a delay argument of 100.
                bleModel.sendCommandWithDelay(bleModel.macList, cmd, 100L);
                setSpeedView.setPlaying(true);

                // Stored globally; Scene7Activity reads this same value and shows it minus one.
                DiyGlobalPictureConfig.diy_picture_speed = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The speed view starts at the stored speed itself, with no offset.
        setSpeedView.setProgress(DiyGlobalPictureConfig.diy_picture_speed);

        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(GetSceneSpeedCmd.class).observe(this, new DiySpeedObserver(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_common;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showSpeedPlay() {
        setSpeedView.setPlaying(true);
    }

    @Override
    public void showSceneMode(int sceneNumber, int progress) {
        // The target index has to fall within both sceneNumbers and the adapter's count before it
        // is used.
        int count = viewPager.getAdapter().getCount();
        Integer tempObj = null;
        int len = sceneNumbers.size();
        for (int i = 0; i < len; i++) {
            if (sceneNumbers.get(i).getSceneNumber() == sceneNumber) {
                tempObj = i;
                break;
            }
        }
        // The -1 sentinel fails the range check below, so when no page matches, both the bar and
        // the page stay as they are.
        if (tempObj == null) tempObj = -1;

        int temp = tempObj;
        if (temp >= 0 && temp < count) {
            // The progress is set before the page moves, so the onPageSelected that setCurrentItem
            // fires sends the reported brightness.
            setSeekBarBigProgress(progress);
            viewPager.setCurrentItem(temp);
        }

        Timber.d("showSceneMode %s,%s", sceneNumber, progress);
    }

    public final void choosePage(int page) {
        // Skips a null list or a page past its end; for example, choosePage(0) on an empty list
        // sends nothing.
        if (sceneNumbers != null && sceneNumbers.size() > page) {
            int sceneNumber = sceneNumbers.get(page).getSceneNumber();
            int progress = getSeekBarBigProgress();
            sceneVM.applySceneMode(sceneNumber, progress);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);

        if (!fromUser) {
            return;
        }

        progressText.setVisibility(View.VISIBLE);

        StringBuilder sb = new StringBuilder();
        sb.append(getResources().getText(R.string.brightness_colon));
        sb.append(getSeekBarBigProgress());
        sb.append('%');
        progressText.setText(sb.toString());

        // 调节灯光亮度
        if (viewPager.getCurrentItem() < sceneNumbers.size()) {
            int sceneNumber = sceneNumbers.get(viewPager.getCurrentItem()).getSceneNumber();
            sceneVM.applySceneMode(sceneNumber, getSeekBarBigProgress());
        }

        // A brightness drag also marks the speed view as playing.
        showSpeedPlay();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While dragging, the bar shows the large thumb and track and the top bar is hidden;
        // onStopTrackingTouch undoes both and hides the label.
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
}
