/*
 * Shows a swipeable list of scene animations, each page a GIF or an MP4, with a dot indicator and
 * a brightness seek bar, and sends the chosen scene number with the brightness to a
 * SceneViewModel. onInitView sets up the seek bar, fills gifMp4SceneNumberList, builds the pages
 * and dots from it, then subscribes to refresh events, and init depends on that order. Changing
 * page, dragging the seek bar or showing the fragment each call applySceneMode, and the
 * showSceneMode callback moves the pager to the matching page. The list, the pager views and the
 * gray dots stay index-aligned, and UpdateSceneList rebuilds all three when a refresh event
 * arrives.
 */
package com.welrelor.sslight.ui.scene.DownloadScenePictures;

import static com.welrelor.sslight.ui.scene.DownloadScenePictures.DownloadScenePicturesUtils.DownloadSceneConfig_this;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.data.model.SceneInfo;
import com.welrelor.sslight.ui.MainCombinationActivity;
import com.zhuandian.gifview.GifView;

import androidx.lifecycle.Observer;

import app.core.GifUtils;
import app.ui.base.BaseApplication;
import app.gif.GroupDatabase;
import app.ixmerio.BaseTopBarFragment;
import app.scene.listeners2.SceneSeekBarFragment;
import app.scene.listeners2.SceneViewModel;
import e.h.c.q.h3.gifscene.GifLoadAndShowRunnable;
import e.h.c.q.h3.gifscene.GifLoadRunnable;
import app.file.FileOperations;
import app.ui.control.VideoPlayerView;
import app.ui.control.ViewListPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 单场景界面
 */
public class Gif_SceneFragment extends BaseTopBarFragment implements SeekBar.OnSeekBarChangeListener, SceneViewModel.SceneModeCallback {


    /**
     * Only the page at this index decodes its GIF on the calling thread; every other GIF page is
     * handed to its own new thread.
     */
    public static final int INITIAL_INDEX = 0;

    /**
     * Assigned in initSeekBarBig with max 99, so raw progress runs 0..99; init uses it, so it must
     * be set before initContent runs.
     */
    public SeekBar seekBarBig;
    private LinearLayout llViewpagerPoint;
    private RelativeLayout rlViewpagerPoint;
    /**
     * White dot laid over the row of gray dots; onPageScrolled moves it by changing only its left
     * margin.
     */
    private ImageView ivPoint;
    private RelativeLayout rlTopBar;
    private ViewPager viewPager;
    private TextView tvLightProgress;
    private List<View> gifViews;
    /**
     * Pixel distance between the first two gray dots, measured once on layout; it stays 0 with
     * fewer than two dots, so the white dot then never moves.
     */
    private int left;
    public SceneViewModel sceneVM;

    //可以播放的mp4或者gif列表
    public List<IProductInfoProvider.IGifMp4SceneNumber> gifMp4SceneNumberList = new ArrayList<>();
    /**
     * Stays -1 until gifMp4SceneNumberList_init reads the first supported scene;
     * Data_Download_Load matches config groups against it.
     */
    public int sceneId = -1;

    /**
     * Builds exactly one page view and one gray dot per list entry, so adapter position i, dot i
     * and list entry i refer to the same scene.
     */
    private void init(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        llViewpagerPoint = (LinearLayout) view.findViewById(R.id.ll_viewpager_point);
        rlViewpagerPoint = (RelativeLayout) view.findViewById(R.id.rl_viewpager_point);
        rlTopBar = (RelativeLayout) view.findViewById(R.id.rl_top_bar);
        tvLightProgress = (TextView) view.findViewById(R.id.tv_light_progress);

        gifViews = new ArrayList<View>();

        seekBarBig.setVisibility(View.VISIBLE);
        seekBarBig.setOnSeekBarChangeListener(this);

        for (int i = 0; i < gifMp4SceneNumberList.size(); i++) {
            IProductInfoProvider.IGifMp4SceneNumber gifMp4Info = gifMp4SceneNumberList.get(i);
            // An entry without a GIF file name is treated as a video and played from its raw
            // resource id.
            if (TextUtils.isEmpty(gifMp4Info.getGifAssetsFileName())) {
                VideoPlayerView videoPlayerView = new VideoPlayerView(getCtx(), gifMp4Info.getMp4RawId());
                gifViews.add(videoPlayerView);
            } else {
                GifView gifView = new GifView(getCtx(), null);
                String gifAssetsFileName = gifMp4SceneNumberList.get(i).getGifAssetsFileName();
                if (gifAssetsFileName != null) {
                    if (i == INITIAL_INDEX) {
                        gifView.setMovie(GifUtils.decodeGifMovie(getCtx(), gifAssetsFileName));
                    } else {
                        // The runnable gets this fragment and the empty GifView to fill.
                        Thread t = new Thread(new GifLoadRunnable(this, gifAssetsFileName, gifView));
                        t.start();
                    }
                }
                gifViews.add(gifView);
            }
            ImageView ivPoint = new ImageView(getCtx());
            ivPoint.setImageResource(R.drawable.gray_circle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // The first dot has no margin and each later one 20 px, which is the spacing that the
            // layout listener later measures.
            if (i > 0) {
                params.leftMargin = 20;
            }

            ivPoint.setLayoutParams(params);
            llViewpagerPoint.addView(ivPoint);
        }

        viewPager.setAdapter(new ViewListPagerAdapter(gifMp4SceneNumberList.size(), gifViews));

        // Added to the separate RelativeLayout after the gray dots, so it draws on top of them and
        // starts over dot 0.
        ivPoint = new ImageView(getCtx());
        ivPoint.setImageResource(R.drawable.white_circle);
        rlViewpagerPoint.addView(ivPoint);
    }

    private void initContent(View view) {
        init(view);

        //添加layout监听
        ivPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取两个点之间的距离
                View pointFirst = llViewpagerPoint.getChildAt(1);
                View pointZero = llViewpagerPoint.getChildAt(0);
                // Both dots exist only when there are at least two pages; until then the listener
                // stays registered and runs again on each layout.
                if (pointFirst != null && pointZero != null) {
                    // Example: dot 0 at left 0 and dot 1 at left 40 gives left = 40.
                    left = pointFirst.getLeft() - pointZero.getLeft();
                    ivPoint.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //position:当前页面 ， positionOffset:当前页面偏移量的百分比 ， positionOffsetPixels:当前页面偏移的像素位置
                //滑动的控件
                System.out.println(positionOffset);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivPoint.getLayoutParams();
                // Example: left 40, position 1, positionOffset 0.5 gives 40*0.5 + 40*1 = 60 px,
                // halfway between dot 1 and dot 2.
                int leftMargin = (int) (left * positionOffset + left * position);
                params.leftMargin = leftMargin;
                ivPoint.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                // A new page sends its scene number with the current brightness, so swiping alone
                // changes the light.
                int curBrightness = getSeekBarBigProgress();
                int sceneNumber = gifMp4SceneNumberList.get(position).getSceneNumber();
                sceneVM.applySceneMode(sceneNumber, curBrightness);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Connects this fragment to the view model as its SceneModeCallback, so showSceneMode can
        // move the pager to match.
        sceneVM.bindCallback(this, true);
        sceneVM.observeSceneMode(this, this);
    }

    /**
     * Reloads only from downloaded files with the sceneId fixed at start-up, then replaces dots,
     * views and adapter; the white dot and left are kept as they are.
     */
    public void UpdateSceneList() {
        //动图更新
        gifMp4SceneNumberList = Data_Download_Load();

        llViewpagerPoint.removeAllViews();
        gifViews.clear();
        for (int i = 0; i < gifMp4SceneNumberList.size(); i++) {
            IProductInfoProvider.IGifMp4SceneNumber gifMp4Info = gifMp4SceneNumberList.get(i);
            if (TextUtils.isEmpty(gifMp4Info.getGifAssetsFileName())) {
                VideoPlayerView videoPlayerView = new VideoPlayerView(getCtx(), gifMp4Info.getMp4RawId());
                gifViews.add(videoPlayerView);
            } else {
                GifView gifView = new GifView(getCtx(), null);
                String gifAssetsFileName = gifMp4SceneNumberList.get(i).getGifAssetsFileName();
                if (gifAssetsFileName != null) {
                    if (i == INITIAL_INDEX) {
                        gifView.setMovie(GifUtils.decodeGifMovie(getCtx(), gifAssetsFileName));
                    } else {
                        // Unlike init, later pages here use GifLoadAndShowRunnable.
                        Thread t = new Thread(new GifLoadAndShowRunnable(this, gifAssetsFileName, gifView));
                        t.start();
                    }
                }
                gifViews.add(gifView);
            }

            ImageView pv = new ImageView(getContext());
            pv.setImageResource(R.drawable.gray_circle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                params.leftMargin = 20;
            }
            pv.setLayoutParams(params);
            llViewpagerPoint.addView(pv);
        }
        viewPager.setAdapter(new ViewListPagerAdapter(gifMp4SceneNumberList.size(), gifViews));
    }

    //动图初始化，根据产品支持的场景决定具体显示什么场景
    public void gifMp4SceneNumberList_init() {

        // Stays MyApp.DEFAULT_INT unless the group branch replaces it.
        int byGroup = MyApp.DEFAULT_INT;

        // The product is looked up by the first MAC known to the BLE callback, so the scenes shown
        // follow that one device.
        String deviceId = ((MyApp) BaseApplication.instance).bleCallback.getFirstMac();
        IProductInfoProvider productInfoProvider = ((MyApp) BaseApplication.instance).productInfo;
        IProductInfoProvider.IProductInfo product = productInfoProvider.provide(deviceId);
        //第一次进入默认显示的场景

        List<SceneInfo> snList = product.getSupportedSceneList();
        // With no supported scenes, sceneId stays -1 and an empty list gets the placeholder page.
        if (snList.isEmpty()) {
            if (gifMp4SceneNumberList.isEmpty()) {
                // Placeholder entry with scene number 1, added only when nothing is loaded yet, so
                // the pager is never empty.
                gifMp4SceneNumberList.add(new ProductInfoProvider.GifMp4SceneNumberImpl("placeholdermapgif.gif", 1));
            }
            // Returning here skips the downloaded files and the group lookup entirely.
            return;
        }
        // The first supported scene decides sceneId, and so which downloaded groups match.
        sceneId = snList.get(0).getSceneId();
        Log.d("Gif_SceneFragment", "sceneId:" + sceneId);

        // With downloads enabled, pages come from files on disk; otherwise they come from the
        // product info provider.
        if (DownloadSceneConfig_this.isEnable()) {
            Log.d("Gif_SceneFragment", "DownloadSceneConfig_this.isEnable()");
            //更新动图
            gifMp4SceneNumberList = Data_Download_Load();
        } else {
            // Group type 1 picks scenes by the state of the first part of the current group, not
            // by the device's category.
            if (((MyApp) BaseApplication.instance).sysParameter.getGroup_type() == 1) {
                int groupID = ((MyApp) BaseApplication.instance).sysParameter.getGroup_ID();

                // Requires the group to exist and to have at least one part.
                byGroup = GroupDatabase.getInstance().queryGroup(groupID).parts.get(0).state;

                gifMp4SceneNumberList = productInfoProvider.provideGifSceneNumbers(byGroup);
            } else {
                gifMp4SceneNumberList = productInfoProvider.provideGifSceneNumbers(product.getCategoryClassNumber(), sceneId, MainCombinationActivity.currentMode);

            }

            Log.d("GIF_SceneActivity11", "this.gifMp4SceneNumberList.size():" + gifMp4SceneNumberList.size());
            // Same placeholder as above, so an empty result from the provider still gives one
            // page.
            if (gifMp4SceneNumberList.size() == 0) {
                ProductInfoProvider.GifMp4SceneNumberImpl gifMp4SceneNumber;
                gifMp4SceneNumber = new ProductInfoProvider.GifMp4SceneNumberImpl("placeholdermapgif.gif", 1);
                gifMp4SceneNumberList.add(gifMp4SceneNumber);
            }
        }
        if (gifMp4SceneNumberList.isEmpty()) {
            Timber.w("IGifSceneNumber is empty!");
        }
    }

    /**
     * Resends the visible page's scene and brightness each time the fragment is shown again.
     */
    @Override
    public void onUserShowFragment() {
        Timber.d("onUserShowFragment gif");
        int curBrightness = getSeekBarBigProgress();
        int sceneNumber = gifMp4SceneNumberList.get(viewPager.getCurrentItem()).getSceneNumber();
        sceneVM.applySceneMode(sceneNumber, curBrightness);
    }

    /**
     * Moves the pager to the page whose scene number matches; an unknown scene gives index -1 and
     * leaves both the pager and the seek bar as they are.
     */
    @Override
    public void showSceneMode(int sceneNumber, int brightness) {
        //设置当前显示位置
        int count = viewPager.getAdapter().getCount();
        Integer index = findGifsMp4sIndex(sceneNumber);
        if (index == null) {
            index = -1;
        }
        // Example: scene numbers [5, 8, 3] and sceneNumber 8 give index 1, so the seek bar is set
        // and page 1 shown; if the page changes, ViewPager calls onPageSelected, which applies the
        // scene again.
        if (index >= 0 && index < count) {
            setSeekBarBigProgress(brightness);
            viewPager.setCurrentItem(index);
        }
        Timber.d("showSceneMode %s,%s", sceneNumber, brightness);
    }

    @Override
    public void showSpeedPlay() {

    }

    //加载已下载的场景，没有已下载的场景时使用占位动图
    private List<IProductInfoProvider.IGifMp4SceneNumber> Data_Download_Load() {

        // A config group matches when its scene type equals sceneId or is 0; for each scene in a
        // matching group, only files that exist become entries.
        List<IProductInfoProvider.IGifMp4SceneNumber> gifMp4SceneNumberList = new ArrayList<>();
        DownloadTaskClassList DownloadTaskClassList_this;
        String filesDir = getCtx().getFilesDir().toString();
        String resourcePath;
        String GIF_name;
        int idx = 0;

        DownloadTaskClassList_this = new DownloadTaskClassList();
        for (int i = 0; i < DownloadSceneConfig_this.Scene_DATA.size(); i++) {

            for (int j = 0; j < DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.size(); j++) {

                if (sceneId == DownloadSceneConfig_this.Scene_DATA.get(i).getSceneType()
                        || (DownloadSceneConfig_this.Scene_DATA.get(i).getSceneType() == 0)) {
                    // Example: resources id 12, scene number 3 and show mode "gif" give
                    // filesDir/Scene_show_res/12/Scene_3.gif.
                    resourcePath = filesDir + "/Scene_show_res/" + DownloadSceneConfig_this.Scene_DATA.get(i).getResourcesId();

                    // The folder is created even when no scene file is in it.
                    FileOperations.makeDirs(resourcePath);

                    GIF_name = "/Scene_"
                            + DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(j).getSceneNumber()
                            + "."
                            + DownloadSceneConfig_this.Scene_DATA.get(i).getScene_show_mode_str();

                    //加载数据
                    String path = resourcePath + GIF_name;
                    if (FileOperations.fileExists(path)) {
                        idx += 1;
                        //构建SceneNumber类,必须要规定文件夹和文件名
                        gifMp4SceneNumberList.add(new ProductInfoProvider.GifMp4SceneNumberImpl(resourcePath + GIF_name, DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(j).getSceneNumber()));
                    }
                }
            }
        }
        Log.d("Gif_SceneFragment", "exist:" + idx);
        //没有就默认placeholdermapgif.gif场景

        DownloadSceneConfig_this.setAt_scene_all_num(idx);
        // The placeholder entry is not counted in the total set just above, which stays 0.
        if (idx == 0) {
            ProductInfoProvider.GifMp4SceneNumberImpl gifMp4SceneNumber;
            gifMp4SceneNumber = new ProductInfoProvider.GifMp4SceneNumberImpl("placeholdermapgif.gif", 1);
            gifMp4SceneNumberList.add(gifMp4SceneNumber);
        }

        return gifMp4SceneNumberList;
    }

    /**
     * SceneSeekBarFragment.sProgress is static, so the starting brightness is shared with that
     * other screen.
     */
    private void initSeekBarBig() {
        seekBarBig = getView().findViewById(R.id.seekbar_big);
        seekBarBig.setMax(99);
        setSeekBarBigProgress(SceneSeekBarFragment.sProgress);
    }

    //订阅界面数据更新消息
    public void LiveEventBus_init(){
        // Tied to the view's lifecycle owner, so the observer ends with the view; the payload is
        // only logged and any event rebuilds the whole list.
        LiveEventBus.get("refresh_gif_show_list", DownloadTaskClass.class).observe(getViewLifecycleOwner(), new Observer<DownloadTaskClass>() {
            @Override
            public void onChanged(DownloadTaskClass dtc) {
                Log.d("Gif_SceneFragment", "****************************:"
                        + dtc.toString());
                UpdateSceneList();
            }
        });
    }

    /**
     * Returns the first match, so a duplicated scene number always maps to its earliest page; null
     * means no page has that scene.
     */
    public Integer findGifsMp4sIndex(int sceneNumber) {
        for (int i = 0; i < gifMp4SceneNumberList.size(); i++) {
            if (gifMp4SceneNumberList.get(i).getSceneNumber() == sceneNumber) {
                return i;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_single_scene_1;
    }

    /**
     * Order matters: the seek bar must exist before initContent, and the list must be filled
     * before init builds pages from it.
     */
    @Override
    public final void onInitView(View view, Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);

        // A fresh view model is made each time the view is created.
        sceneVM = new SceneViewModel();

        getBarRight().setVisibility(View.INVISIBLE);

        initSeekBarBig();

        gifMp4SceneNumberList_init();
        initContent(view);

        LiveEventBus_init();

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for code-driven changes too; example: raw progress 49 stores 50, so sProgress is
        // kept in 1..100.
        SceneSeekBarFragment.sProgress = progress + 1;
        // Only user drags show the label and send the scene, so setting progress from
        // showSceneMode does not echo back to the view model.
        if (!fromUser) {
            return;
        }
        tvLightProgress.setVisibility(View.VISIBLE);
        String brightness = getResources().getText(R.string.brightness_colon).toString();
        tvLightProgress.setText(brightness + getSeekBarBigProgress() + "%");
        int sceneNumber = gifMp4SceneNumberList.get(viewPager.getCurrentItem()).getSceneNumber();
        int curBrightness = getSeekBarBigProgress();
        sceneVM.applySceneMode(sceneNumber, curBrightness);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While dragging, the larger thumb and track are shown and the top bar is hidden;
        // onStopTrackingTouch undoes both and hides the label.
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top_big));
        rlTopBar.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top));
        tvLightProgress.setVisibility(View.GONE);
        rlTopBar.setVisibility(View.VISIBLE);
    }
}
