/*
 * Builds a swipeable pager of light-curtain scene pages, lets the user pick one, and sends the
 * chosen scene, brightness, direction and speed to the device through LanleRioSender. onInitView
 * chooses the scene list from the product index, the wifi state and the picture category. It then
 * creates one SceneFragment per item, the page dots, the seek bars and the collect button. Then it
 * loads page 0. loadScene sets the scene index and sends it. On a cache miss it starts
 * ParseJsonThread, which reads one JSON asset per frame off the main thread. The thread posts the
 * frames to parseHandler, which caches them in sceneCache and draws them through showScene.
 */
package com.welrelor.sslight.ui.curtain_light;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.ViewPager;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.app.appPSave;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.widget.SetDirectionView;
import com.welrelor.sslight.widget.SetSpeedView;

import androidx.fragment.app.FragmentActivity;

import app.ui.base.BaseApplication;
import app.scene.listeners2.SceneSeekBarFragment;
import app.diy.scene.LanleRioSender;
import app.diy.scene.CloseClickListener;
import app.diy.scene.PicturePagerAdapter;
import app.diy.scene.SceneAddClickListener;
import app.diy.scene.SpeedSeekBarListener;
import app.diy.scene.LayoutMeasureListener;
import app.diy.scene.SpeedChangeListener;
import app.diy.scene.DirectionChangeListener;
import app.diy.scene.PageChangeListener;
import scene.view.SceneFragment;
import pictures.catalog.PictureItem;
import pictures.catalog.PictureLibrary;
import app.mural.MuralUtils;
import app.util.LogUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Screen that hosts the scene pager; it passes itself as the Context, FragmentActivity and
 * listener owner to the views, threads and helper listeners it creates. It is also the change
 * listener of the big brightness seek bar.
 */
public class Curtain_light_scene_select extends SceneSeekBarFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * One page per entry of sceneItems, in the same order, so a page position indexes both lists.
     */
    public List<SceneFragment> fragments = new ArrayList<>();
    public PicturePagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public ImageView cursorImage;
    public LinearLayout pointLayout;
    public ViewGroup pointContainer;

    public int currentPage;
    /**
     * Page loaded when the screen opens.
     */
    public static final int DEFAULT_VALUE = 0;

    public TextView topBarText;
    public LinearLayout topBarLeft;
    public LinearLayout topBarRight;
    public TextView progressText;
    /**
     * Brightness bar with range 0 to 99, set in onInitView.
     */
    public SeekBar bigSeekBar;
    public RelativeLayout topBar;

    public ImageView collectImage;
    public LinearLayout collectLayout;

    public SetSpeedView speedView;


    public SetDirectionView directionView;
    public LinearLayout directionLayout;


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code returns after the super call, so it neither shows the text nor
        // sends anything to the device.
        super.onProgressChanged(seekBar, progress, fromUser);
        if (!fromUser) return;

        progressText.setVisibility(View.VISIBLE);
        // The label combines the localized brightness prefix with the value from
        // getSeekBarBigProgress and a percent sign.
        progressText.setText(getResources().getText(R.string.brightness_colon).toString() + getSeekBarBigProgress() + "%");
        // Each user drag step resends the current scene.
        LanleRioSender.sendCurrentScene();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While dragging, the bar switches to its larger thumb and track drawables.
        bigSeekBar.setThumb(getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        bigSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top_big));

        // INVISIBLE rather than GONE keeps the top bar's space in the layout, so the views around
        // it do not move during a drag.
        topBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Restores the normal drawables and hides the brightness label that onProgressChanged
        // showed.
        bigSeekBar.setThumb(getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        bigSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top));

        progressText.setVisibility(View.GONE);
        topBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSceneMode(int func_id, int mode_id) {

    }

    @Override
    public void showSpeedPlay() {

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onInitView() {
        // speedView, the pager and sceneItems must be set before loadScene(DEFAULT_VALUE) below,
        // because loadScene reads all three.
        super.onInitView();

        speedView = findViewById(R.id.setSpeedView);
        speedView.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        boolean connected = false;
        // Any exception while reading the wifi settings leaves connected false, so the fixed
        // category lists are skipped unless the product index matches.
        try {
            connected = MuralUtils.settings.wifi.connected;
        } catch (Exception e) {
        }
        // these product ids build their scene list from the selected category
        Integer selectedIndex = LanleRioSender.selectedIndex;
        // The null check comes first because comparing the Integer to an int literal unboxes it.
        boolean categoryProduct = selectedIndex != null && (29029 == selectedIndex || 28028 == selectedIndex
                || 843843 == selectedIndex || 36036 == selectedIndex || 151151 == selectedIndex);
        if (categoryProduct || connected) {
            List<PictureItem> currentPictureItems = new ArrayList<>();
            // The second PictureItem argument is the number of frame files read by
            // ParseJsonThread, and the third is the id that loadScene turns into the scene index.
            // For example, candle with 4 frames reads the joined path with _0 to _3 .json. A
            // category with no case here, such as 10, leaves the list empty, so the screen has no
            // pages.
            switch (PictureLibrary.category) {
                case 0: {
                    currentPictureItems.add(new PictureItem(LogUtils.join("christmas/", "santaclaus_and_elk"), 2, 1));
                    currentPictureItems.add(new PictureItem(LogUtils.join("christmas/", "snowflake"), 2, 2));
                    currentPictureItems.add(new PictureItem(LogUtils.join("christmas/", "socks"), 1, 3));
                    currentPictureItems.add(new PictureItem(LogUtils.join("christmas/", "santa_claus"), 1, 4));
                    currentPictureItems.add(new PictureItem(LogUtils.join("christmas/", "christmas_tree"), 1, 5));
                    currentPictureItems.add(new PictureItem(LogUtils.join("christmas/", "candle"), 4, 6));
                    break;
                }
                case 1: {
                    // For index 40040 the two pumpkin items are left out and the list starts at
                    // spider. Its id stays 3, so loadScene still sends scene index 2 for it even
                    // though it is on page 0.
                    if (LanleRioSender.selectedIndex != 40040) {
                        currentPictureItems.add(new PictureItem(LogUtils.join("allhallows/", "pumpkin_head_solid"), 2, 1));
                        currentPictureItems.add(new PictureItem(LogUtils.join("allhallows/", "pumpkin_head_hollow"), 2, 2));
                    }
                    currentPictureItems.add(new PictureItem(LogUtils.join("allhallows/", "spider"), 1, 3));
                    currentPictureItems.add(new PictureItem(LogUtils.join("allhallows/", "green_ghost"), 3, 4));
                    currentPictureItems.add(new PictureItem(LogUtils.join("allhallows/", "white_ghost"), 2, 5));
                    currentPictureItems.add(new PictureItem(LogUtils.join("allhallows/", "cat"), 1, 6));
                    break;
                }
                case 2: {
                    currentPictureItems.add(new PictureItem(LogUtils.join("easter/", "aggs"), 4, 1));
                    currentPictureItems.add(new PictureItem(LogUtils.join("easter/", "aggs_1"), 1, 2));
                    currentPictureItems.add(new PictureItem(LogUtils.join("easter/", "jesus"), 5, 3));
                    currentPictureItems.add(new PictureItem(LogUtils.join("easter/", "egg_basket"), 3, 4));
                    currentPictureItems.add(new PictureItem(LogUtils.join("easter/", "jesus_1"), 2, 5));
                    break;
                }
                case 3: {
                    currentPictureItems.add(new PictureItem(LogUtils.join("valentines/", "rose"), 1, 1));
                    currentPictureItems.add(new PictureItem(LogUtils.join("valentines/", "love_rises"), 2, 2));
                    currentPictureItems.add(new PictureItem(LogUtils.join("valentines/", "love_rotate"), 8, 3));
                    currentPictureItems.add(new PictureItem(LogUtils.join("valentines/", "love_juggle"), 5, 4));
                    currentPictureItems.add(new PictureItem(LogUtils.join("valentines/", "love_arrow"), 5, 5));
                    break;
                }
                case 4: {
                    currentPictureItems.add(new PictureItem(LogUtils.join("thanksgiving/", "turkey_3"), 1, 1));
                    currentPictureItems.add(new PictureItem(LogUtils.join("thanksgiving/", "turkey_2"), 1, 2));
                    currentPictureItems.add(new PictureItem(LogUtils.join("thanksgiving/", "turkey_4"), 4, 3));
                    currentPictureItems.add(new PictureItem(LogUtils.join("thanksgiving/", "turkey_5"), 4, 4));
                    currentPictureItems.add(new PictureItem(LogUtils.join("thanksgiving/", "turkey"), 1, 5));
                    break;
                }
                case 5: {
                    currentPictureItems.add(new PictureItem(LogUtils.join("fourLeafClover/", "clover"), 1, 1));
                    currentPictureItems.add(new PictureItem(LogUtils.join("fourLeafClover/", "clover_pipe"), 1, 2));
                    currentPictureItems.add(new PictureItem(LogUtils.join("fourLeafClover/", "clover_beer"), 1, 3));
                    currentPictureItems.add(new PictureItem(LogUtils.join("fourLeafClover/", "clover_1"), 4, 4));
                    currentPictureItems.add(new PictureItem(LogUtils.join("fourLeafClover/", "clover_beer_1"), 4, 5));
                    break;
                }
                case 6: {
                    // Ids need not be contiguous; france has id 3 but sits on page 1, so its scene
                    // index is 2 and not 1.
                    currentPictureItems.add(new PictureItem(LogUtils.join("nationalFlag/", "america"), 1, 1));
                    currentPictureItems.add(new PictureItem(LogUtils.join("nationalFlag/", "france"), 1, 3));
                    currentPictureItems.add(new PictureItem(LogUtils.join("nationalFlag/", "australia"), 1, 4));
                    currentPictureItems.add(new PictureItem(LogUtils.join("nationalFlag/", "germany"), 1, 5));
                    currentPictureItems.add(new PictureItem(LogUtils.join("nationalFlag/", "canada"), 1, 6));
                    currentPictureItems.add(new PictureItem(LogUtils.join("nationalFlag/", "spain"), 1, 7));
                    currentPictureItems.add(new PictureItem(LogUtils.join("nationalFlag/", "england"), 1, 8));
                    currentPictureItems.add(new PictureItem(LogUtils.join("nationalFlag/", "mexico"), 1, 9));
                    currentPictureItems.add(new PictureItem(LogUtils.join("nationalFlag/", "japan"), 1, 10));
                    break;
                }
                case 7: {
                    currentPictureItems.add(new PictureItem(LogUtils.join("carnival/", "mask"), 1, 1));
                    currentPictureItems.add(new PictureItem(LogUtils.join("carnival/", "balloon"), 1, 2));
                    currentPictureItems.add(new PictureItem(LogUtils.join("carnival/", "clown"), 3, 3));
                    currentPictureItems.add(new PictureItem(LogUtils.join("carnival/", "colored_clown"), 2, 4));
                    currentPictureItems.add(new PictureItem(LogUtils.join("carnival/", "clown_head"), 2, 5));
                    currentPictureItems.add(new PictureItem(LogUtils.join("carnival/", "balloon_up"), 4, 6));
                    break;
                }
                case 8: {
                    currentPictureItems.add(new PictureItem(LogUtils.join("ramadan/", "ramadan"), 1, 1));
                    currentPictureItems.add(new PictureItem(LogUtils.join("ramadan/", "ramadan_2"), 1, 2));
                    currentPictureItems.add(new PictureItem(LogUtils.join("ramadan/", "ramadan_3"), 1, 3));
                    currentPictureItems.add(new PictureItem(LogUtils.join("ramadan/", "mosque"), 5, 4));
                    break;
                }
                case 9: {
                    currentPictureItems.add(new PictureItem(LogUtils.join("parent/", "mother"), 1, 1));
                    currentPictureItems.add(new PictureItem(LogUtils.join("parent/", "father_superman"), 1, 2));
                    currentPictureItems.add(new PictureItem(LogUtils.join("parent/", "father"), 1, 3));
                    currentPictureItems.add(new PictureItem(LogUtils.join("parent/", "mother_1"), 1, 4));
                    currentPictureItems.add(new PictureItem(LogUtils.join("parent/", "father_and_son"), 6, 5));
                    break;
                }
                case 11: {
                    currentPictureItems.add(new PictureItem(LogUtils.join("animal/", "dinosaur"), 4, 1));
                    currentPictureItems.add(new PictureItem(LogUtils.join("animal/", "rabbit"), 1, 2));
                    currentPictureItems.add(new PictureItem(LogUtils.join("animal/", "elephant"), 1, 3));
                    currentPictureItems.add(new PictureItem(LogUtils.join("animal/", "elk"), 1, 4));
                    break;
                }
                case 12: {
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "einstein"), 2, 1));
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "astronaut"), 3, 2));
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "rocket"), 1, 3));
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "semi_circle"), 2, 5));
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "vertical_gradient"), 2, 6));
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "colorful_fall"), 2, 7));
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "white_flash"), 2, 8));
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "random_colorful"), 3, 9));
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "colorful_repetition"), 3, 10));
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "rect"), 4, 11));
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "diamond"), 3, 12));
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "circular"), 3, 13));
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "diamond_2"), 3, 14));
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "multi_column"), 3, 15));
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "triangle"), 3, 16));
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "staggered_upanddown"), 3, 17));
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "four_intervals"), 2, 18));
                    // Ids jump from 18 to 20 here, and the scene index follows the id, not the
                    // page.
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "count_down"), 5, 20));
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "love_zoom"), 4, 21));
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "diamond_color_change"), 10, 22));
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "falling_blocks"), 3, 23));
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "square_change"), 6, 24));
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "starmap"), 4, 25));
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "windmill"), 14, 26));
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "starmap_1"), 6, 27));
                    currentPictureItems.add(new PictureItem(LogUtils.join("science/", "sky_man"), 5, 28));
                    break;
                }
                case 13: {
                    currentPictureItems.add(new PictureItem(LogUtils.join("fireworks/", "count_down"), 6, 1));
                    currentPictureItems.add(new PictureItem(LogUtils.join("fireworks/", "fireworks"), 2, 2));
                    currentPictureItems.add(new PictureItem(LogUtils.join("fireworks/", "fireworks_1"), 2, 3));
                    currentPictureItems.add(new PictureItem(LogUtils.join("fireworks/", "fireworks_2"), 15, 4));
                    currentPictureItems.add(new PictureItem(LogUtils.join("fireworks/", "salute"), 4, 5));
                    currentPictureItems.add(new PictureItem(LogUtils.join("fireworks/", "flame"), 6, 6));
                    currentPictureItems.add(new PictureItem(LogUtils.join("fireworks/", "rgb3"), 2, 7));
                    currentPictureItems.add(new PictureItem(LogUtils.join("fireworks/", "color8"), 2, 8));
                    break;
                }
                case 14: {
                    currentPictureItems.add(new PictureItem(LogUtils.join("shops/", "yellow_man"), 4, 1));
                    currentPictureItems.add(new PictureItem(LogUtils.join("shops/", "shopping_bag"), 1, 2));
                    currentPictureItems.add(new PictureItem(LogUtils.join("shops/", "trademark"), 1, 3));
                    currentPictureItems.add(new PictureItem(LogUtils.join("shops/", "picture"), 1, 4));
                    currentPictureItems.add(new PictureItem(LogUtils.join("shops/", "smallball"), 2, 5));
                    currentPictureItems.add(new PictureItem(LogUtils.join("shops/", "gluttonous_snake"), 2, 6));
                    currentPictureItems.add(new PictureItem(LogUtils.join("shops/", "dollar"), 1, 7));
                    break;
                }
            }
            // The selected list replaces sceneItems, which loadScene, showScene and the parse
            // thread all index by page position.
            sceneItems = currentPictureItems;
        } else if (LanleRioSender.selectedIndex == 40040) {
            // For product index 40040 without wifi, the list comes from the library's category
            // items.
            sceneItems = PictureLibrary.getCategoryItems();
        } else {
            // Every other case uses the library's full item list.
            sceneItems = PictureLibrary.items;
        }

        fragments = new ArrayList<>();

        // Each fragment receives its picture item and its page position through arguments under
        // the keys param1 and param2.
        for (int i = 0; i < sceneItems.size(); i++) {
            PictureItem item = sceneItems.get(i);
            SceneFragment fragment = new SceneFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("param1", item);
            bundle.putInt("param2", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        pagerAdapter = new PicturePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager raises any offscreen limit below 1 to 1, so the neighbouring pages are still
        // created.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        // Runs before directionLayout is looked up below. On first open the cache is empty, so
        // showScene runs later, from the handler on the main looper, once this method has
        // returned. showScene's null check covers the other path.
        loadScene(DEFAULT_VALUE);


        pointLayout = (LinearLayout) findViewById(R.id.ll_viewpager_point);

        pointContainer = (ViewGroup) findViewById(R.id.rl_viewpager_point);
        //将点点加入到ViewGroup中
        for (int i = 0; i < fragments.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.gray_circle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                // Dots after the first get a left margin in pixels. It is halved from 20 to 10
                // when there are more than 25 pages, for example the 26 science scenes.
                params.leftMargin = fragments.size() > 25 ? 10 : 20;
            }
            imageView.setLayoutParams(params);
            pointLayout.addView(imageView);
        }
        // The white cursor dot goes into the outer container over the row of gray dots, not into
        // the row itself.
        cursorImage = new ImageView(this);
        cursorImage.setImageResource(R.drawable.white_circle);
        pointContainer.addView(cursorImage);
        //返回VIew树的观察者。
        ViewTreeObserver vto = cursorImage.getViewTreeObserver();
        //注册一个回调，当一个View的树布局或树的可见性上的变化时被调用。
        vto.addOnGlobalLayoutListener(new LayoutMeasureListener(this));





        topBarLeft = (LinearLayout) findViewById(R.id.ll_top_bar_left);
        topBarRight = (LinearLayout) findViewById(R.id.ll_top_bar_right);

        topBarText = (TextView) findViewById(R.id.tv_top_bar_text);
        progressText = (TextView) findViewById(R.id.tv_light_progress);

        topBarText.setVisibility(View.VISIBLE);

        // The right side of the top bar is hidden but keeps its space.
        topBarRight.setVisibility(View.INVISIBLE);
        topBarLeft.setOnClickListener(new CloseClickListener(this));

        bigSeekBar = (SeekBar) findViewById(R.id.seekbar_big);
        // Progress runs from 0 to 99.
        bigSeekBar.setMax(99);
        topBar = (RelativeLayout) findViewById(R.id.rl_top_bar);

        bigSeekBar.setVisibility(View.VISIBLE);
        bigSeekBar.setOnSeekBarChangeListener(this);


        directionLayout = (LinearLayout) findViewById(R.id.direction_LinearLayout);


        directionView = (SetDirectionView) findViewById(R.id.setDirectionView);
        directionView.setDefault_Set(true);
        // Stored directions above 5 are reset to 0 in the global config before the view gets them.
        // Negative values are passed on unchanged.
        if (DiyGlobalPictureConfig.diy_picture_direction > 5) {
            DiyGlobalPictureConfig.diy_picture_direction = 0;
        }
        directionView.setDirection(DiyGlobalPictureConfig.diy_picture_direction);
        directionView.setOnCheckedChangeListener(new DirectionChangeListener(this));

        // Speed starts from the globally stored value, so it carries over between openings of this
        // screen.
        speedView.setProgress(DiyGlobalPictureConfig.diy_picture_speed);
        speedView.setOnClickPauseDeviceListener(new SpeedChangeListener(this));
        collectImage = findViewById(R.id.image_collect);

        collectLayout = findViewById(R.id.ll_collect);

        boolean ready=false;

        try {
            // As with connected above, any exception leaves ready false.
            ready= MuralUtils.settings.wifi.ready;
        } catch (Exception e) {

        }

        // The collect button is made visible for the product index that passes this check, or when
        // the device reports a camera function or wifi is ready. Otherwise its visibility stays as
        // the layout defines it.
        if (ProductInfoProvider.isCurtain_light_30_30(LanleRioSender.selectedIndex)) {
            collectLayout.setVisibility(View.VISIBLE);
        } else {
            MyApp myApp = (MyApp) BaseApplication.instance;
            if (myApp.sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.cameraFunction||ready) {
                collectLayout.setVisibility(View.VISIBLE);
            }
        }
        // The icon and its surrounding layout share one listener, so a tap on either does the same
        // thing.
        SceneAddClickListener listener=new SceneAddClickListener(this);
        collectImage.setOnClickListener(listener);
        collectLayout.setOnClickListener(listener);
        // loadScene has already run by this point, so the icon reflects the first page's scene
        // index. With no pages, cmdIndex keeps whatever value it had before.
        updateCollectIcon();

    }




    /**
     * Marks the collect icon as selected when any saved scene-loop entry has the current picture
     * category as its group and the last sent scene index as its scene. The scan is linear and
     * stops at the first match. The icon is always replaced, so a scene that is no longer
     * collected goes back to the unselected drawable.
     */
    public final void updateCollectIcon(){
        MyApp myApp = (MyApp) BaseApplication.instance;
        appPSave appSave = myApp.getAppSave();
        boolean isCollected=false;
        for (int i = 0; i < appSave.scene_loop_this.size(); i++) {
            if (appSave.scene_loop_this.get(i).groupNum == PictureLibrary.category) {
                if (appSave.scene_loop_this.get(i).sceneNum == LanleRioSender.cmdIndex) {
                    isCollected=true;
                    break;
                }
            }
        }

        if (isCollected) {
            collectImage.setImageDrawable(getResources().getDrawable(R.drawable.collect_select));
        } else {
            collectImage.setImageDrawable(getResources().getDrawable(R.drawable.collect_unselect));
        }
    }




    /**
     * Shows page position and tells the device which scene it is. Indexes at or past the page count
     * are ignored, and with no pages every call ends here. A negative index is not checked.
     */
    public final void loadScene(int position) {
        if (position >= fragments.size()) {
            return;
        }
        SceneFragment fragment = fragments.get(position);
        PictureItem item = sceneItems.get(position);
        Objects.requireNonNull(fragment);


        if (item != null) {
            // A positive id gives id minus 1, so snowflake with id 2 sends scene index 1. An id of
            // 0 or below falls back to the fragment's paramValue.
            int index = item.id > 0 ? item.id - 1 : fragment.paramValue;
            LanleRioSender.cmdIndex = index;
            boolean connected;
            try {
                connected = MuralUtils.settings.wifi.connected;

            } catch (Exception e) {
                connected = false;
            }

            LanleRioSender.sendCurrentScene();
        }


        // Only a fragment whose display view already exists is un-paused. The speed view is set to
        // playing in either case.
        if (fragment.showView != null) {
            fragment.showView.setPause(false);
        }
        speedView.setPlaying(true);


        // Checked again because the cache lookup below indexes sceneItems by position.
        if (sceneItems == null || sceneItems.size() == 0) {
            return;
        }
        // Cache states by page position: a missing entry means no parse has been requested, a
        // zero-length array means a parse has already started, and a non-empty array holds the
        // parsed frames.
        int[][][] show_scene = sceneCache.get(position);
        if (show_scene == null) {
            PictureItem sceneItem = sceneItems.get(position);
            // The placeholder is stored before the thread starts, so a second call for the same
            // page during parsing does not start another thread.
            sceneCache.put(position, new int[0][][]);
            ParseJsonThread thread = new ParseJsonThread(this, parseHandler, sceneItem, position);
            thread.start();
        } else if (show_scene.length > 0) {

            showScene(position, show_scene);

        }
    }

    /**
     * Parsed frames by page position. Entries are added and never removed in this class.
     */
    public SparseArray<int[][][]> sceneCache = new SparseArray<>();
    /**
     * Picture items in page order, replaced in onInitView.
     */
    public List<PictureItem> sceneItems = new ArrayList<>();
    /**
     * Runs on the main looper, so showScene and the fragment updates touch views from the UI
     * thread even though the frames come from ParseJsonThread.
     */
    public Handler parseHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What code 1 is the only message ParseJsonThread posts. arg1 carries the page
            // position and obj carries the frames array.
            if (msg.what == 1) {
                int index = msg.arg1;
                int[][][] show_scene = (int[][][]) msg.obj;
                // The parsed frames overwrite the zero-length placeholder, so later visits to this
                // page draw straight from the cache.
                sceneCache.put(index, show_scene);
                showScene(index, show_scene);
            }
        }
    };


    /**
     * Hands the frames to the page's fragment. The direction controls are shown only for a
     * one-frame scene on the current page. For example, rose with 1 frame shows them and candle
     * with 4 frames hides them. The page check stops a background parse of another page from
     * changing them.
     */
    public final void showScene(int index, int[][][] show_scene) {
        SceneFragment fragment = fragments.get(index);
        fragment.applyPixelData(show_scene);

        if (directionLayout != null && viewPager != null && index == viewPager.getCurrentItem()) {
            directionLayout.setVisibility(show_scene.length == 1 ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Reads the frame files of one picture item on its own thread and posts the result to the
     * given handler. The constructor registers the thread with the parent's lifecycle, so
     * ON_DESTROY clears running.
     */
    public static class ParseJsonThread extends Thread implements LifecycleObserver {
        public Handler handler;

        public Context context;
        public PictureItem sceneItem;

        public int index;

        /**
         * Volatile so that a write from the main thread in stopRead is seen by the reading loop on
         * this thread.
         */
        public volatile boolean running = true;

        public ParseJsonThread(FragmentActivity parent, Handler handler, PictureItem sceneItem, int index) {
            this.sceneItem = sceneItem;
            this.index = index;
            this.context = parent;
            this.handler = handler;
            parent.getLifecycle().addObserver(this);
        }

        @Override
        public void run() {
            super.run();
            if (sceneItem == null) {
                return;
            }
            // The array has one slot per frame, each frame holds x_num times y_num dots, and each
            // dot has three ints. The inner arrays are replaced by the parsed lists below.
            int[][][] show_scene = new int[sceneItem.size][DiyGlobalPictureConfig.x_num * DiyGlobalPictureConfig.y_num][3];
            for (int i = 0; i < sceneItem.size; i++) {
                // Frame files are numbered from 0, each named PictureLibrary.folder plus the item
                // path, an underscore, the frame number and .json, and they are opened from the
                // app assets.
                String filename = PictureLibrary.folder + sceneItem.path + "_" + i + ".json";
                String jsonData = null;
                try (InputStreamReader isr = new InputStreamReader(context.getResources().getAssets().open(filename));
                     BufferedReader br = new BufferedReader(isr)) {
                    String jsonTemp = "";
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        if (!running) break;
                        // Lines are joined with no separator, because readLine drops the line
                        // breaks.
                        jsonTemp += line;
                    }
                    // a read stopped before the end of the file yields no data
                    if (line == null) {
                        jsonData = jsonTemp;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A frame that could not be opened, could not be read, or was cut short by
                // stopRead ends the thread with no message, so nothing is posted for this page.
                if (jsonData == null) {
                    return;
                }

                int[][] dots = LanleRioSender.parseDotList(jsonData);

                // The parsed dot list for this frame replaces the preallocated row, so its length
                // comes from the file and not from x_num times y_num.
                show_scene[i] = dots;

            }
            // Message code 1 matches the check in parseHandler.
            Message message = handler.obtainMessage(1);
            message.obj = show_scene;
            message.arg1 = index;
            handler.sendMessage(message);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void stopRead() {
            running = false;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_curtain_light_scene_select;
    }


}
