/*
 * Shows a swipeable pager of scene animations for a light, where each page carries a scene number
 * that is sent to the device through sceneVM whenever a page is selected or brightness changes.
 * onInitView reads the scene id from the intent, settles the scene count, and fills
 * gifMp4SceneNumberList either from downloaded files on disk (Data_Download_Load) or from the
 * product info provider by group type; init then builds one page and one indicator dot per entry.
 * A layout listener measures the dot spacing into left, which onPageScrolled uses to slide the
 * white dot. The speed bar sends a single-byte BLE command and mirrors its value in
 * DiyGlobalPictureConfig, and a "refresh_gif_show_list" event rebuilds the list and adapter
 * through UpdateSceneList.
 */
package com.welrelor.sslight.ui.scene.DownloadScenePictures;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.FeaturesEnum;
import com.welrelor.sslight.app.IProductInfoProvider;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.data.model.SceneInfo;
import com.welrelor.sslight.ui.MainCombinationActivity;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.widget.SetSpeedView;
import com.zhuandian.gifview.GifView;

import app.ui.base.BaseApplication;
import app.ble.command2.GetSceneSpeedCmd;
import app.ble.command2.SingleByteCmd;
import app.ble.command2.LightMode2;
import app.scene.listeners2.SceneSeekBarFragment;
import app.gif.GroupDatabase;
import app.file.FileOperations;
import e.h.c.q.h3.gifscene.FinishActivityListener;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Builds on SceneSeekBarFragment, which supplies seekBarBig, sceneVM and the brightness progress
 * helpers used here; gifMp4SceneNumberList drives the pages, the dots, choosePage and
 * findGifsIndex alike.
 */
public class GIF_SceneActivity extends SceneSeekBarFragment {
    public static final String EXTRA_KEY_SCENE_ID = "sceneId";
    private ViewPager viewPager;
    /**
     * Replaced as a whole by Data_Download_Load or by the provider's list; it starts empty and
     * stays empty if onInitView skips loading.
     */
    public List<IProductInfoProvider.IGifMp4SceneNumber> gifMp4SceneNumberList = new ArrayList<>();

    private List<GifView> gifViews;
    private ImageView ivPoint;
    private LinearLayout llTopBarLeft;  //左上角图标
    private RelativeLayout rlTopBar;    //上面的View全部
    private LinearLayout llViewpagerPoint;
    private RelativeLayout rlViewpagerPoint;
    private TextView tvLightProgress;
    private SetSpeedView setSpeedView;

    /**
     * Pixel distance between the left edges of the first two dots; it stays 0 until measured, so
     * the white dot does not move before then.
     */
    private int left;

    /**
     * Comes from the intent extra, with -1 meaning none was given; Data_Download_Load matches it
     * against group scene types, and the value 32 takes the combination branch there.
     */
    public int sceneId = -1;
    /**
     * Highest scene number the device supports; downloaded entries with a larger number are
     * skipped.
     */
    public int Scene_all_num = 0;

    /**
     * Walks every group in DownloadSceneConfig_this and each scene entry in it, builds the path
     * filesDir/Scene_show_res/<resourcesId>/Scene_<number>.<showModeStr>, and adds an entry only
     * when that file exists. A group qualifies when its type equals sceneId or is 0, or, when
     * sceneId is 32 and that test fails, when its type equals the id derived from the current
     * combination mode. If nothing is found it returns a single placeholder asset entry with scene
     * number 1, so the result is never empty.
     */
    private List<IProductInfoProvider.IGifMp4SceneNumber> Data_Download_Load(){

        // Counts the existing files only; it is written back to the config at the end.
        int sceneId_all =0;

        List<IProductInfoProvider.IGifMp4SceneNumber> GIfMp4List = new ArrayList<>();

        String FilesPatch = getFilesDir().toString();           //文件父路径
        DownloadTaskClassList DownloadTaskList = new DownloadTaskClassList();

        Log.d("子群组ID", ("DownloadSceneConfig_this:" + DownloadScenePicturesUtils.DownloadSceneConfig_this));

        //这个是加载下载好的场景数据

        for(int i=0;i<DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.size();i++)
        {
            for(int j=0;j<DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.size();j++)
            {
                if((sceneId == DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getSceneType())  || (DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getSceneType() == 0))
                {
                    // Example: with Scene_all_num 20 and entries numbered 1 to 24, only 1 to 20
                    // are looked up on disk.
                    if(Scene_all_num >= DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(j).getSceneNumber())
                    {
                        String dir_temp = FilesPatch + "/Scene_show_res/" +
                                DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getResourcesId();

                        // The resource directory is created before the existence check, so it
                        // exists even when no file has been downloaded yet.
                        FileOperations.makeDirs(dir_temp);

                        String file_name = "/Scene_" +
                                DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(j).getSceneNumber()
                                + "." +
                                DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getScene_show_mode_str();

                        // Example: resourcesId 5 and scene number 3 give
                        // <filesDir>/Scene_show_res/5/Scene_3.<mode string of the group>.
                        String dir_temp_all = dir_temp+file_name;

                        if(FileOperations.fileExists(dir_temp_all)){
                            //这里如果文件已经存在着
                            sceneId_all++;
                            IProductInfoProvider.IGifMp4SceneNumber gifMp4SceneNumberI = new ProductInfoProvider.GifMp4SceneNumberImpl(
                                    dir_temp_all,
                                    DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(j).getSceneNumber()
                            );
                            GIfMp4List.add(gifMp4SceneNumberI);
                        }

                    }

                }
                else if(sceneId ==32)
                {
                    //规定的联动场景id
                    int CombinationSceneId = 0;

                    // AB maps to 1001, A to 1002 and B to 1003; any other mode leaves 0, and since
                    // groups of type 0 already took the first branch, nothing is added here then.
                    if(MainCombinationActivity.currentMode == LightMode2.MODE_AB){
                        CombinationSceneId = 1001;
                    } else if(MainCombinationActivity.currentMode == LightMode2.MODE_A){
                        CombinationSceneId = 1002;
                    } else if(MainCombinationActivity.currentMode == LightMode2.MODE_B){
                        CombinationSceneId = 1003;
                    }


                    Log.d("GIF下载显示", "CombinationSceneId:" + CombinationSceneId);

                    // Unlike the first branch, entries here are not limited by Scene_all_num.
                    if(CombinationSceneId == DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getSceneType())
                    {
                        //组合类

                        String dir_temp = FilesPatch + "/Scene_show_res/" +
                                DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getResourcesId();

                        FileOperations.makeDirs(dir_temp);

                        String file_name = "/Scene_" +
                                DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(j).getSceneNumber()
                                + "." +
                                DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getScene_show_mode_str();

                        String dir_temp_all = dir_temp+file_name;

                        if(FileOperations.fileExists(dir_temp_all)){
                            //这里如果文件已经存在着
                            sceneId_all++;
                            IProductInfoProvider.IGifMp4SceneNumber gifMp4SceneNumberI = new ProductInfoProvider.GifMp4SceneNumberImpl(
                                    dir_temp_all,
                                    DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(j).getSceneNumber()
                            );
                            GIfMp4List.add(gifMp4SceneNumberI);
                        }

                    }

                }

            }


        }


        // Stored before the placeholder is added, so the count stays 0 when only the placeholder
        // is shown.
        DownloadScenePicturesUtils.DownloadSceneConfig_this.setAt_scene_all_num(sceneId_all);
        // The placeholder is addressed as an android_asset file URL so it loads from the APK's
        // assets rather than from the files directory.
        if(sceneId_all == 0)
        {
            //初始化这个的原因是，如果下载文件不存在，则显示这个图片
            IProductInfoProvider.IGifMp4SceneNumber gifMp4SceneNumberI = new ProductInfoProvider.GifMp4SceneNumberImpl(
                    "file"+":///android_asset/"+"placeholdermapgif.gif",
                    1
            );
            GIfMp4List.add(gifMp4SceneNumberI);
        }


        return GIfMp4List;

    }


    /**
     * Subscribes to "refresh_gif_show_list" with this screen as lifecycle owner; each event only
     * logs its payload and then rebuilds the pages through UpdateSceneList. It is called at the
     * end of onInitView, after init has found the views that UpdateSceneList uses.
     */
    public void LiveEventBus_init() {

        MyApp myApp = (MyApp) BaseApplication.instance;

        if(true == myApp.sysParameter.isGet_Scene_Json_flag())
        {
            int at_scene_all_num = DownloadScenePicturesUtils.DownloadSceneConfig_this.getAt_scene_all_num();
        }


        LiveEventBus.get("refresh_gif_show_list", DownloadTaskClass.class)
                .observe(this, new Observer<DownloadTaskClass>() {
            @Override
            public void onChanged(DownloadTaskClass downloadTaskClass) {
                Log.d("DownloadService", ("****************************:" + downloadTaskClass.toString()));
                UpdateSceneList();
                return;
            }
        });

    }

    /**
     * When the speed reported by the device differs from the stored global value, the command's
     * speed is overwritten with the stored value and the bar is set to it. Example: device reports
     * 5 while 8 is stored, so the bar shows 8.
     */
    public void onSpeedCmd(GetSceneSpeedCmd speedCmd) {
        if (speedCmd.speed != DiyGlobalPictureConfig.diy_picture_speed) {

            speedCmd.speed = DiyGlobalPictureConfig.diy_picture_speed;
            DiyGlobalPictureConfig.diy_picture_speed = speedCmd.speed;

            setSpeedView.setProgress(DiyGlobalPictureConfig.diy_picture_speed);
        }
    }


    /**
     * Order matters here: the scene list must be filled before init, because init creates one page
     * and one dot per entry, and the listeners below need the views that init finds.
     */
    @Override
    public void onInitView() {
        super.onInitView();
        Log.d("RGBW组合灯问题", "2");
        if (getIntent() != null) {
            sceneId = getIntent().getIntExtra(EXTRA_KEY_SCENE_ID, -1);
        }

        MyApp myApp = (MyApp) BaseApplication.instance;
        String deviceId = myApp.bleCallback.getFirstMac();
        IProductInfoProvider productInfoProvider = myApp.productInfo;

        IProductInfoProvider.IProductInfo productInfo = productInfoProvider.provide(deviceId);
        List<SceneInfo> supportedSceneList = productInfo.getSupportedSceneList();
        boolean composeFlag = ProductInfoProvider.isFeatureCategory(productInfo.getCategoryNumber(), FeaturesEnum.COMPOSE);

        Scene_all_num = myApp.sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.sceneNum;
        int Scene_all_numTemp = productInfo.getScene_Num();

        // Only a device count of exactly 20 is replaced, and only by a nonzero product count.
        // Example: device 20 and product 32 gives 32; device 16 stays 16 whatever the product
        // says.
        if((Scene_all_num == 20) && (Scene_all_numTemp != 0))
        {
            Scene_all_num = Scene_all_numTemp;
        }

        // When the product lists no supported scenes and is not a compose product, loading is
        // skipped and the list stays empty, so init builds no pages.
        if (!supportedSceneList.isEmpty() || composeFlag) {
            for (SceneInfo info : supportedSceneList) {
                if (sceneId == info.getSceneId()) {
                    break;
                }
            }
            // Without a scene id in the intent the list is left empty.
            if (sceneId != -1) {
                // The enabled flag selects the downloaded-files source; otherwise scenes come from
                // the product info provider.
                if(DownloadScenePicturesUtils.DownloadSceneConfig_this.isEnable())
                {
                    //这里的判断是 是否启用 模式（在线下载版本）
                    Log.d("下载未显示", "isEnable1");
                    gifMp4SceneNumberList = Data_Download_Load();
                }
                else{
                    Log.d("下载未显示", "isEnable2");
                    int groupId = 0;
                    List<IProductInfoProvider.IGifMp4SceneNumber> gifSceneNumbers;
                    // Group type 1 looks the group up in GroupDatabase and uses the state of its
                    // first part as the group id; type 0 uses the device's own group id; any other
                    // type asks for scenes by category class, sceneId and current combination
                    // mode.
                    if (myApp.sysParameter.getGroup_type() == 1) {
                        groupId = GroupDatabase.getInstance().queryGroup(myApp.sysParameter.getGroup_ID()).parts.get(0).state;
                        gifSceneNumbers = productInfoProvider.provideGifSceneNumbers(groupId);
                    } else if(myApp.sysParameter.getGroup_type() != 0) {
                        gifSceneNumbers = productInfoProvider
                                // 联动模式下获取场景使用组合模式
                                .provideGifSceneNumbers(
                                        productInfo.getCategoryClassNumber(),
                                        sceneId,
                                        MainCombinationActivity.currentMode
                                );
                    } else {
                        Log.d("RGBW组合灯问题", "3");
                        groupId = myApp.sysParameter.getGroup_ID_Device();
                        gifSceneNumbers = productInfoProvider
                                .provideGifSceneNumbers(groupId);
                    }
                    gifMp4SceneNumberList = gifSceneNumbers;

                    Log.d(
                            "GIF_SceneActivity11",
                            "this.gifMp4SceneNumberList.size():" + gifMp4SceneNumberList.size()
                    );

                    // This placeholder is a bare asset file name, not the android_asset URL used
                    // in Data_Download_Load; it is added to the list the provider returned.
                    if (gifMp4SceneNumberList.size() == 0) {

                        IProductInfoProvider.IGifMp4SceneNumber gifMp4SceneNumber = new ProductInfoProvider.GifMp4SceneNumberImpl(
                                "placeholdermapgif.gif",
                                1
                        );
                        gifMp4SceneNumberList.add(gifMp4SceneNumber);
                    }
                }
            }
            if (gifMp4SceneNumberList.isEmpty()) {
                Timber.w("IGifSceneNumber is empty!", new Object[0]);
            }

        }

        init();  // 初始化view

        //新增控件的位置信息
        ivPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Measures the gap between dots 0 and 1 once both are laid out and then
                // unregisters itself; with fewer than two dots it stays registered and left stays
                // 0.
                View childAtOne = llViewpagerPoint.getChildAt(1);
                View childAtZero = llViewpagerPoint.getChildAt((0));
                if (childAtOne != null && childAtZero != null) {
                    left = childAtOne.getLeft() - childAtZero.getLeft();
                    //左边间距
                    ivPoint.getViewTreeObserver().removeOnGlobalLayoutListener(this);   //计算完毕，移除
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float posionOffset, int posionOffsetPixels) {
                //vierPager 滑动的回调
                System.out.println(posionOffset);
                // The white dot's left margin is left times position plus offset. Example: left
                // 40, position 1, offset 0.5 gives 40 + 20 = 60 pixels.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPoint.getLayoutParams();
                //红点向右移动的距离
                int c = (int) ((left * position) + left * posionOffset);
                //计算公式

                layoutParams.leftMargin = c;
                ivPoint.setLayoutParams(layoutParams);
                Log.d("MP4下载", (("posionOffset:"+(posionOffset))));

            }

            @Override
            public void onPageSelected(int position) {
                // Applies the selected page's scene with the current brightness, then shows the
                // speed view as playing.
                choosePage(position);
                showSpeedPlay();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });   //滑动事件

        // Connects this screen to sceneVM so it can receive scene mode updates, which arrive in
        // showSceneMode.
        sceneVM.bindCallback(this, true);
        sceneVM.observeSceneMode(this, this);

        // ViewPager does not call onPageSelected for the initial page, so the first scene is
        // applied here directly.
        choosePage(0);   //  选择当前场景页

        setSpeedView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                MyApp app = (MyApp) BaseApplication.instance;
                BleModel bleModel = app.getBleModel();
                // Each progress step sends SingleByteCmd(progress) to every address in
                // bleModel.macList after a 100 ms delay, so dragging the bar sends one command per
                // step.
                bleModel.sendCommandWithDelay(
                        bleModel.macList,
                        new SingleByteCmd(progress),
                        100L
                );
                setSpeedView.setPlaying(true);
                // Kept globally so onSpeedCmd and the next setup can restore the same value to the
                // bar.
                DiyGlobalPictureConfig.diy_picture_speed = progress;

            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });//进度条监听


        setSpeedView.setProgress(DiyGlobalPictureConfig.diy_picture_speed);    //默认
        MyApp app = (MyApp) BaseApplication.instance;
        // Speed replies from the device are delivered to onSpeedCmd while this screen is active.
        app.getBleModel().getLiveData(GetSceneSpeedCmd.class)
                .observe(this, this::onSpeedCmd);     //灯光速度

        //初始化使用eventbus
        LiveEventBus_init();


    }

    /**
     * Maps a device scene number to a page index and moves the pager there; a scene not in the
     * list, or an index outside the adapter, is ignored and the brightness is not applied either.
     */
    @Override
    public void showSceneMode(int sceneId, int brightness) {
        int count = viewPager.getAdapter().getCount();
        int index = findGifsIndex(sceneId) != null ? findGifsIndex(sceneId) : -1;

        if (index >= 0 && index < count) {
            setSeekBarBigProgress(brightness);
            viewPager.setCurrentItem(index);
        }

        // Logged in every case, including when the scene was not found.
        Timber.d("showSceneMode %s,%s", new Object[]{sceneId, brightness});
    }

    /**
     * The size check guards against a position past the end, for example after UpdateSceneList
     * shrinks the list while the pager still reports an old item.
     */
    private void choosePage(int position) {

        if (gifMp4SceneNumberList != null && gifMp4SceneNumberList.size() > position) {
            int sceneId = gifMp4SceneNumberList.get(position).getSceneNumber();
            int brightness = getSeekBarBigProgress();
            sceneVM.applySceneMode(sceneId, brightness);
        }
    }

    /**
     * Finds the views, then for each list entry creates one blank ImageView for the adapter and
     * one gray dot, each dot after the first getting a 20-pixel left margin. The white dot is
     * added to rlViewpagerPoint afterwards and serves as the moving indicator over the gray ones.
     */
    private void init() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);               //找到的一个ViewPager示例
        llViewpagerPoint = (LinearLayout) findViewById(R.id.ll_viewpager_point);         //点线性布局
        llTopBarLeft = (LinearLayout) findViewById(R.id.ll_top_bar_left);   //左上角图标
        rlViewpagerPoint = (RelativeLayout) findViewById(R.id.rl_viewpager_point);       //间距控件关联
        rlTopBar = (RelativeLayout) findViewById(R.id.rl_top_bar);

        tvLightProgress = (TextView) findViewById(R.id.tv_light_progress);
        setSpeedView=(SetSpeedView) findViewById(R.id.setSpeedView);                    //设置速度功能
        List<ImageView> imageViewList = new ArrayList<>();

        llTopBarLeft.setOnClickListener(new FinishActivityListener(this));
        seekBarBig.setVisibility(View.VISIBLE);
        seekBarBig.setOnSeekBarChangeListener(this);
        for (int i = 0; i < gifMp4SceneNumberList.size(); i++) {


            ImageView imageView = new ImageView(this);
            imageViewList.add(imageView);

            //添加小点
            ImageView pointIv = new ImageView(this);
            pointIv.setImageResource(R.drawable.gray_circle);       //默认背景
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                layoutParams.leftMargin = 20;           //除第一个点，其他点的左边距变为20
            }
            pointIv.setLayoutParams(layoutParams);          //设置参数
            llViewpagerPoint.addView(pointIv);
        }

        viewPager.setAdapter(new GIF_PagerAdapter(gifMp4SceneNumberList, imageViewList,viewPager, DownloadScenePicturesUtils.DownloadSceneConfig_this.isEnable()));

        ivPoint = new ImageView(this);
        ivPoint.setImageResource(R.drawable.white_circle);
        rlViewpagerPoint.addView(ivPoint);

    }

    /**
     * Always reloads from downloaded files, whatever source onInitView used, then clears the dots
     * and installs a new adapter; ivPoint and the measured left are kept as they are.
     */
    public void UpdateSceneList()
    {
        //这个是用来更新场景的
        List<ImageView> imageViewList = new ArrayList<>();

        gifMp4SceneNumberList = Data_Download_Load();       //这里更新全部内容

        llViewpagerPoint.removeAllViews();

        for (int i = 0; i < gifMp4SceneNumberList.size(); i++) {

            ImageView imageView = new ImageView(this);
            imageViewList.add(imageView);

            //添加小点
            ImageView pointIv = new ImageView(this);
            pointIv.setImageResource(R.drawable.gray_circle);       //默认背景
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                layoutParams.leftMargin = 20;           //除第一个点，其他点的左边距变为20
            }
            pointIv.setLayoutParams(layoutParams);          //设置参数

            llViewpagerPoint.addView(pointIv);
        }
        viewPager.setAdapter(new GIF_PagerAdapter(gifMp4SceneNumberList, imageViewList,viewPager, DownloadScenePicturesUtils.DownloadSceneConfig_this.isEnable()));

    }

    /**
     * Returns the index of the first entry with that scene number, or null when none matches,
     * which callers must check before unboxing.
     */
    public Integer findGifsIndex(int sceneId) {
        for (int i = 0; i < gifMp4SceneNumberList.size(); i++) {
            if (gifMp4SceneNumberList.get(i).getSceneNumber() == sceneId) {
                return i;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_common;
    }  //加载内容

    @Override
    public void onClick(View v) {
    }


    /**
     * Programmatic changes stop after the superclass call, so setSeekBarBigProgress in
     * showSceneMode does not send the scene again. User changes show the brightness label and
     * re-send the current page's scene with the new brightness.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        if (!fromUser) return;
        tvLightProgress.setVisibility(View.VISIBLE);
        tvLightProgress.setText(getResources().getText(R.string.brightness_colon).toString() + getSeekBarBigProgress() + "%");
        choosePage(viewPager.getCurrentItem());

        showSpeedPlay();

    }

    /**
     * While dragging, the larger thumb and progress drawables are shown and the top bar is hidden
     * so it does not cover the bar.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top_big));
        rlTopBar.setVisibility(View.INVISIBLE);

    }

    /**
     * Restores the normal drawables, hides the brightness label and shows the top bar again.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top));
        tvLightProgress.setVisibility(View.GONE);
        rlTopBar.setVisibility(View.VISIBLE);


    }

    /**
     * Called after each page selection and each user brightness change to show the speed view as
     * playing.
     */
    @Override
    public void showSpeedPlay() {
        setSpeedView.setPlaying(true);
    }
}
