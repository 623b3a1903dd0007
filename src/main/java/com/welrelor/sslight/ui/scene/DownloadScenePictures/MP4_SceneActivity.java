/*
 * Shows a swipeable pager of scene video previews, with a dot indicator, a brightness seek bar and
 * a speed control, and sends the chosen scene and brightness through the scene view model.
 * onInitView reads sceneId from the intent, then init builds gifMp4SceneNumberList. The list comes
 * either from downloaded files on disk (Data_Download_Load) or from the product provider,
 * depending on group type. init creates one player holder and one gray dot per entry and attaches
 * the adapter. A separate white dot is moved while paging using left, the measured spacing between
 * the first two gray dots. A "refresh_gif_show_list" event runs UpdateSceneList, which rebuilds
 * the list, dots and pager; page index i always maps to list entry i.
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
import com.welrelor.sslight.app.IProductInfoProvider;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.widget.SetSpeedView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.ui.base.BaseApplication;
import app.ble.command2.GetDeviceStatusCmd;
import app.ble.command2.GetSceneSpeedCmd;
import app.ble.command2.SingleByteCmd;
import app.gif.GroupDatabase;
import app.diy.scene.LanleRioSender;
import app.file.FileOperations;
import app.scene.listeners2.SceneSeekBarFragment;
import app.scene.listeners2.SceneViewModel;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class MP4_SceneActivity extends SceneSeekBarFragment {
    /**
     * Player holders in the same order as gifMp4SceneNumberList; the pager adapter shows these,
     * and onDestroy releases every one of them.
     */
    private List<MP4_PlayerViewHolder> playViewList;
    public MP4_PagerVideoAdapter MP4_PagerVideoAdapter_this;
    private ViewPager viewPager;
    private LinearLayout llViewpagerPoint;
    private ImageView ivPoint;
    /**
     * Pixel distance between the first two gray dots, measured after layout; it stays 0 until
     * measured, so the white dot does not move before then.
     */
    private int left;
    private RelativeLayout rlViewpagerPoint;
    /**
     * Starts as one placeholder scene (raw video, scene number 1), so code that reads entry 0
     * still works when sceneId is -1 and init skips loading.
     */
    private List<IProductInfoProvider.IGifMp4SceneNumber> gifMp4SceneNumberList = Collections.singletonList(new ProductInfoProvider.GifMp4SceneNumberImpl(R.raw.placeholdermapmp4, 1));
    private LinearLayout llTopBarLeft;
    private RelativeLayout rlTopBar;
    private TextView tvLightProgress;
    private SetSpeedView setSpeedView;//倍速View
    /**
     * Stays -1 when the intent carries no "sceneId" extra; init then keeps the placeholder list.
     */
    private int sceneId = -1;

    /**
     * Walks every config group and each of its scene entries, keeping groups whose scene type
     * equals sceneId or is 0. For each entry it creates the group directory and adds the entry
     * only if the scene file already exists there. The found count is stored in the shared config,
     * and a single placeholder is returned when nothing is found, so the result is never empty.
     */
    private List<IProductInfoProvider.IGifMp4SceneNumber> Data_Download_Load() {

        boolean is_custom = false;
        // Renumbering is switched on only when selectedIndex equals 859859 and the device info
        // text and label match the values listed below.
        if (LanleRioSender.selectedIndex == 859859) {
            if (((MyApp) BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().text.equals("BESL15") && (((MyApp) BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().label.equals("2.5.8") || ((MyApp) BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().label.equals("3.4.0"))) {
                is_custom = true;

            }
        }
        int customFlag = is_custom ? 1 : 0;
        int num = 0;//使用资源所有的场景数量
        List<IProductInfoProvider.IGifMp4SceneNumber> result = new ArrayList<>();
        String path = getFilesDir().toString();
        new DownloadTaskClassList();
        for (int i = 0; i < DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.size(); i++) {
            for (int j = 0; j < DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.size(); j++) {
                if (sceneId == DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getSceneType() || DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getSceneType() == 0) {
                    // Example: resourcesId 5 gives "<filesDir>/Scene_show_res/5"; makeDirs runs
                    // even when no file will be found.
                    String temp_path = path + "/Scene_show_res/" + DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getResourcesId();
                    FileOperations.makeDirs(temp_path);
                    // Example: scene number 4 with mode string "mp4" gives "/Scene_4.mp4",
                    // appended to the group directory.
                    String filename = "/Scene_" + DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(j).getSceneNumber() + "." + DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getScene_show_mode_str();
                    if (FileOperations.fileExists(temp_path + filename)) {
                        num++;
                        int scene_num = DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(j).getSceneNumber();//单单场景编号
                        if (customFlag == 1) {//场景编号大于3时减一
                            // Worked: with renumbering on, numbers 1 to 3 stay as they are, 4
                            // becomes 3 and 5 becomes 4.
                            if (scene_num > 3) {
                                scene_num = scene_num - 1;
                            }
                        }
                        result.add(new ProductInfoProvider.GifMp4SceneNumberImpl(temp_path + filename, scene_num));//参数 路径和编码
                    }
                }
            }
        }
        // init and UpdateSceneList read this count back to choose between a file path and a raw
        // resource for each holder, so it must be set before their loops run.
        DownloadScenePicturesUtils.DownloadSceneConfig_this.setAt_scene_all_num(num);//设置num
        //  如果 总个数为零
        if (num == 0) {
            // The count stays 0 here, so callers build this placeholder from its raw resource id
            // rather than a file path.
            ProductInfoProvider.GifMp4SceneNumberImpl gifMp4SceneNumber = new ProductInfoProvider.GifMp4SceneNumberImpl(R.raw.placeholdermapmp4, 1);
            result.add(gifMp4SceneNumber);
        }
        return result;
    }

    /**
     * Binds views, fills gifMp4SceneNumberList, then builds one player holder and one gray dot per
     * entry, the adapter and the white dot. It must run before the page listeners and the first
     * applySceneMode in onInitView, which read these fields.
     */
    private void init() {
        setSpeedView = (SetSpeedView) findViewById(R.id.setSpeedView);
        viewPager = findViewById(R.id.viewPager);
        llViewpagerPoint = findViewById(R.id.ll_viewpager_point);
        llTopBarLeft = findViewById(R.id.ll_top_bar_left);
        rlViewpagerPoint = findViewById(R.id.rl_viewpager_point);
        rlTopBar = findViewById(R.id.rl_top_bar);
        tvLightProgress = findViewById(R.id.tv_light_progress);
        playViewList = new ArrayList<>();

        llTopBarLeft.setOnClickListener(this);
        seekBarBig.setVisibility(View.VISIBLE);
        seekBarBig.setOnSeekBarChangeListener(this);
        String deviceId = ((MyApp) BaseApplication.instance).bleCallback.getFirstMac();
        IProductInfoProvider provider = ((MyApp) BaseApplication.instance).productInfo;
        IProductInfoProvider.IProductInfo product = provider.provide(deviceId);
        // Loading happens only when a sceneId was passed; otherwise the placeholder list set at
        // declaration is used.
        if (sceneId != -1) {
            if (DownloadScenePicturesUtils.DownloadSceneConfig_this.isEnable()) {
                gifMp4SceneNumberList = Data_Download_Load();

            } else {
                List<IProductInfoProvider.IGifMp4SceneNumber> gifSceneNumbers;

                // Group type 1 looks up the stored group by its ID and passes the state of its
                // first part to the provider. Type 0 passes the device group ID. Any other type
                // passes the product category class number together with sceneId.
                if (((MyApp) BaseApplication.instance).sysParameter.getGroup_type() == 1) {
                    int group_id = GroupDatabase.getInstance().queryGroup(((MyApp) BaseApplication.instance).sysParameter.getGroup_ID()).parts.get(0).state;
                    gifSceneNumbers = provider.provideGifSceneNumbers(group_id);
                } else if (((MyApp) BaseApplication.instance).sysParameter.getGroup_type() == 0) {
                    int group_id_Device = ((MyApp) BaseApplication.instance).sysParameter.getGroup_ID_Device();
                    gifSceneNumbers = provider.provideGifSceneNumbers(group_id_Device);
                } else {
                    gifSceneNumbers = provider.provideGifSceneNumbers(product.getCategoryClassNumber(), sceneId);
                }
                gifMp4SceneNumberList = gifSceneNumbers;

                // Ensures at least one entry, because onInitView reads entry 0 unconditionally.
                if (gifMp4SceneNumberList.size() == 0) {
                    ProductInfoProvider.GifMp4SceneNumberImpl gifMp4SceneNumber = new ProductInfoProvider.GifMp4SceneNumberImpl(R.raw.placeholdermapmp4, 1);
                    gifMp4SceneNumberList.add(gifMp4SceneNumber);
                }
            }
        }

        Log.d("MP4_SceneActivity", "gifMp4SceneNumberList.size():" + gifMp4SceneNumberList.size());

        for (int i = 0; i < gifMp4SceneNumberList.size(); i++) {

            IProductInfoProvider.IGifMp4SceneNumber gifMp4SceneNumber = gifMp4SceneNumberList.get(i);
            MP4_PlayerViewHolder playerViewHolder;
            // A local file path is used only when downloads are enabled and at least one file was
            // found; otherwise the raw resource id is used, which is what the placeholder entry
            // carries.
            if (DownloadScenePicturesUtils.DownloadSceneConfig_this.isEnable() && DownloadScenePicturesUtils.DownloadSceneConfig_this.getAt_scene_all_num() != 0) {//如果启用， 并且下载场景不为零 读取本地下载数据
                playerViewHolder = new MP4_PlayerViewHolder(getCtx(), gifMp4SceneNumber.getGifAssetsFileName());//读取本地文件路径
            } else {
                playerViewHolder = new MP4_PlayerViewHolder(getCtx(), gifMp4SceneNumber.getMp4RawId());
            }

            playViewList.add(playerViewHolder);
            /**
             * 给ll_viewpager_point添加小点
             */
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.gray_circle);


            LinearLayout.LayoutParams layoutParams;
            // Every dot after the first gets a 20 px left margin; the actual spacing is later
            // measured from layout into left rather than assumed.
            if (i > 0) {
                /**
                 * leftMargin的值是设置两小圆点之间的距离
                 */
                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = 20;
            } else {
                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            imageView.setLayoutParams(layoutParams);

            llViewpagerPoint.addView(imageView);
        }
        // Page i of the adapter shows playViewList entry i, which matches gifMp4SceneNumberList
        // entry i.
        MP4_PagerVideoAdapter_this = new MP4_PagerVideoAdapter(playViewList);
        viewPager.setAdapter(MP4_PagerVideoAdapter_this);

        // The white dot lives in rlViewpagerPoint, apart from the gray dots, so its position can
        // be set through a RelativeLayout leftMargin while paging.
        ivPoint = new ImageView(this);

        ivPoint.setImageResource(R.drawable.white_circle);

        rlViewpagerPoint.addView(ivPoint);

        setSpeedInit();


    }

    /**
     * Registers a lifecycle-bound observer so that every "refresh_gif_show_list" event rebuilds
     * the scene list through UpdateSceneList.
     */
    public void LiveEventBus_init() {
        if (((MyApp) BaseApplication.instance).sysParameter.isGet_Scene_Json_flag()) {//如果本地有缓存数据
            DownloadScenePicturesUtils.DownloadSceneConfig_this.getAt_scene_all_num();
        }
        LiveEventBus.get("refresh_gif_show_list", DownloadTaskClass.class).observe(this, new Observer<DownloadTaskClass>() {
            @Override
            public void onChanged(DownloadTaskClass downloadTaskClass) {
                Log.d("MP4下载", "****************************:" + downloadTaskClass.toString());
                UpdateSceneList();
            }
        });


    }

    /**
     * sceneId must be read before init, because init branches on it.
     */
    @Override
    public void onInitView() {
        super.onInitView();
        if (getIntent() != null) {
            sceneId = getIntent().getIntExtra("sceneId", -1);
        }
        init();

        // Dot measurement and page listeners are attached only when there are at least two pages;
        // with one page, getChildAt(1) would be null.
        if (playViewList.size() > 1) {

            ivPoint.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Measured once, after the first layout pass, then the listener
                            // removes itself.
                            left = llViewpagerPoint.getChildAt(1).getLeft()
                                    - llViewpagerPoint.getChildAt(0).getLeft();
                            ivPoint.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            Log.d("MP4下载", "left:" + left);
                        }
                    });

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                    // left是两点之间的距离，leftMargin是改后view的左间距
                    System.out.println(positionOffset);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivPoint.getLayoutParams();
                    // Worked: with left 40, position 1 and offset 0.5, the margin is 40*0.5 + 40*1
                    // = 60, halfway between dots 2 and 3.
                    int leftMargin = (int) (left * positionOffset + left * position);
                    params.leftMargin = leftMargin;
                    ivPoint.setLayoutParams(params);
                    Log.d("MP4下载", "posionOffset:" + positionOffset);
                }

                /**
                 *用于在新的页面被选中的时候调用
                 */
                @Override
                public void onPageSelected(int position) {
                    int size = gifMp4SceneNumberList.size();
                    int seekBarProgress = MP4_SceneActivity.this.getSeekBarBigProgress();
                    int selectedSceneNumber = gifMp4SceneNumberList.get(position).getSceneNumber();
                    // Sends the newly shown scene together with the current brightness from the
                    // big seek bar.
                    sceneVM.applySceneMode(selectedSceneNumber, seekBarProgress);
                    showSpeedPlay();
                }

            });
        }

        SceneViewModel sceneVM = this.sceneVM;
        // The first entry becomes the initial scene, applied with the inherited sProgress as
        // brightness.
        int sceneNumber = gifMp4SceneNumberList.get(0).getSceneNumber();
        Objects.requireNonNull(sceneVM);
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(GetDeviceStatusCmd.class);
        sceneVM.applySceneMode(sceneNumber, sProgress); // 设置默认场景与亮度
        MyApp mApp = (MyApp) BaseApplication.instance;
        //DIY功能判断
        if (mApp.productInfo.provideFeatures(mApp.getBleModel()).contains(IProductInfoProvider.FeatureType.FEATURE_TYPE_DIY)) {
            BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
            GetSceneSpeedCmd message = new GetSceneSpeedCmd();
            bleModel.sendCommandWithCallback(bleModel.macList, message, null, null);
        }
        // Scene mode updates from the view model come back through showSceneMode.
        this.sceneVM.observeSceneMode(this, this);
        /**
         * 监听场景列表刷新事件
         */
        LiveEventBus_init();

        Log.d("壁画灯处理", "场景号：" + gifMp4SceneNumberList.get(0).getSceneNumber());

    }

    /**
     * Sets the brightness bar and pages to the first entry whose scene number matches; if none
     * matches, the current page stays. After renumbering, two entries can share a number, and the
     * earlier one wins.
     */
    @Override
    public void showSceneMode(int sceneNumber, int progress) {
        this.setSeekBarBigProgress(progress);
        for (int i = 0; i < gifMp4SceneNumberList.size(); i++) {
            if (sceneNumber == gifMp4SceneNumberList.get(i).getSceneNumber()) {
                viewPager.setCurrentItem(i);
                break;
            }
        }
        Timber.d("showSceneMode %s,%s", sceneNumber, progress);
    }

    /**
     * Seek bar progress is 0-based and the speed is progress + 1. Each change sends that speed to
     * every device in macList and stores it in DiyGlobalPictureConfig, so the next time this
     * screen opens it starts from the last speed.
     */
    private void setSpeedInit() {
        setSpeedView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                int speed = progress + 1;
                BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
                SingleByteCmd message = new SingleByteCmd(speed);
                bleModel.sendCommandWithCallback(bleModel.macList, message, null, null);
                DiyGlobalPictureConfig.diy_picture_speed = speed;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //默认速度
        setSpeedView.setProgress(DiyGlobalPictureConfig.diy_picture_speed - 1);

    }

    /**
     * 重新下载数据列表更新画面
     */
    public void UpdateSceneList() {
        // Rebuilds the list from downloaded files only, whatever branch init took. Old dots,
        // adapter views and holders are cleared first so that page and dot counts match the new
        // list.
        gifMp4SceneNumberList = Data_Download_Load();//Data_Download_Load不会为空 至少会有一个内置场景【列表】
        llViewpagerPoint.removeAllViews();
        MP4_PagerVideoAdapter_this.viewsClear();
        playViewList.clear();
        for (int i = 0; i < gifMp4SceneNumberList.size(); i++) {

            IProductInfoProvider.IGifMp4SceneNumber gifMp4SceneNumber = gifMp4SceneNumberList.get(i);
            MP4_PlayerViewHolder playerViewHolder;

            if (DownloadScenePicturesUtils.DownloadSceneConfig_this.isEnable() && DownloadScenePicturesUtils.DownloadSceneConfig_this.getAt_scene_all_num() != 0) {
                playerViewHolder = new MP4_PlayerViewHolder(getCtx(), gifMp4SceneNumber.getGifAssetsFileName());//读取本地文件路径
            } else {
                playerViewHolder = new MP4_PlayerViewHolder(getCtx(), gifMp4SceneNumber.getMp4RawId());
            }


            playViewList.add(playerViewHolder);
            /**
             * 给ll_viewpager_point添加小点
             */
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.gray_circle);


            LinearLayout.LayoutParams layoutParams;
            if (i > 0) {
                /**
                 * leftMargin的值是设置两小圆点之间的距离
                 */
                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = 20;
            } else {
                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            imageView.setLayoutParams(layoutParams);

            llViewpagerPoint.addView(imageView);
        }

        // This listener is never removed, so left is recomputed on every layout; the null checks
        // cover a list with a single dot.
        ivPoint.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        View secondDot = llViewpagerPoint.getChildAt(1);
                        View firstDot = llViewpagerPoint.getChildAt(0);
                        if (secondDot != null && firstDot != null) {
                            left = secondDot.getLeft() - firstDot.getLeft();
                        }

                    }
                });

        // Setting the adapter again makes the pager rebuild its pages from the new holder list.
        MP4_PagerVideoAdapter_this.setViews(playViewList);
        viewPager.setAdapter(MP4_PagerVideoAdapter_this);
        // Page listeners are attached here even for a single page, unlike onInitView.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // left是两点之间的距离，leftMargin是改后view的左间距
                System.out.println(positionOffset);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivPoint.getLayoutParams();
                int leftMargin = (int) (left * positionOffset + left * position);
                params.leftMargin = leftMargin;
                ivPoint.setLayoutParams(params);
                Log.d("MP4下载", "left:" + left);
            }

            /**
             *用于在新的页面被选中的时候调用
             */
            @Override
            public void onPageSelected(int position) {
                int size = gifMp4SceneNumberList.size();
                int seekBarProgress = MP4_SceneActivity.this.getSeekBarBigProgress();
                int selectedSceneNumber = gifMp4SceneNumberList.get(position).getSceneNumber();
                sceneVM.applySceneMode(selectedSceneNumber, seekBarProgress);
                showSpeedPlay();
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_mp4_scene;
    }

    /**
     * Only the top bar back area is handled, and it closes the screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_top_bar_left:
                finish();
                break;
        }
    }

    /**
     * Releases each player holder when the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (MP4_PlayerViewHolder playerViewHolder : playViewList) {
            playerViewHolder.release();
        }
    }

    /**
     * Programmatic changes, such as setSeekBarBigProgress in showSceneMode, stop at the fromUser
     * check and are not sent again. User drags show the percentage and send the current page's
     * scene with the new brightness.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        if (!fromUser) return;
        tvLightProgress.setVisibility(View.VISIBLE);
        tvLightProgress.setText(getResources().getText(R.string.brightness_colon).toString() + getSeekBarBigProgress() + "%");
        int seekBarProgress = MP4_SceneActivity.this.getSeekBarBigProgress();
        int selectedSceneNumber = gifMp4SceneNumberList.get(viewPager.getCurrentItem()).getSceneNumber();
        sceneVM.applySceneMode(selectedSceneNumber, seekBarProgress);
        showSpeedPlay();
    }

    /**
     * While dragging, larger thumb and track drawables are used and the top bar is hidden;
     * onStopTrackingTouch restores both and hides the percentage text.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top_big));
        rlTopBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        seekBarBig.setProgressDrawable((getResources().getDrawable(R.drawable.style_seekbar_top)));
        tvLightProgress.setVisibility(View.GONE);
        rlTopBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSpeedPlay() {

    }

}
