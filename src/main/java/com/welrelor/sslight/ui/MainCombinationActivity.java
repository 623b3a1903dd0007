/*
 * Hosts the control screen for one connected light: a pager of four mode fragments chosen by
 * product category, a power checkbox, four tab icons and a mask view laid over the pages while
 * power is off. onInitView takes the first connected MAC and finishes if there is none, then looks
 * up product info and the scan device, registers observers on the app's BLE LiveData, picks the
 * fragment set and wires the listeners. Power state comes first from the device's turn-on flag and
 * then from each GetDeviceStatusCmd report. It flows into powerOn and the checkbox, then into
 * showPowerOnIcons or updatePowerState and selectTab. When the activity is finishing, onPause
 * clears the shared BLE LiveData, disconnects and removes its observers.
 */
package com.welrelor.sslight.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.IProductInfoProvider;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.ble.model.IScanDevice;
import com.welrelor.sslight.ui.diy_picture.CanvasImpl;
import com.welrelor.sslight.ui.scene.DownloadScenePictures.DownloadScenePicturesUtils;
import com.welrelor.sslight.widget.LimitClickLayout;

import androidx.lifecycle.Observer;

import app.mural.MuralUtils;
import app.ui.base.BaseActivity;
import app.ui.base.BaseApplication;
import app.ui.base.BaseFragment;
import app.ui.base.UserShowFragmentListener;
import app.ble.command2.CombinationLightState;
import app.ble.command2.DeviceInfo2;
import app.ble.command2.DeviceStateCmd;
import app.ble.command2.EffectType;
import app.ble.command2.GetDeviceStatusCmd;
import app.ble.command2.LightMode2;
import app.ble.command2.ThreeByteCommand;
import app.ble.debug.DebugSettings;
import app.device.power.PowerPoint;
import app.device.power.PowerType;
import app.device.setting.BleStateObserver;
import app.device.setting.CombinationDeviceInfoObserver;
import app.device.setting.CombinationDeviceStateObserver;
import app.device.setting.CombinationStateObserver;
import app.device.setting.CombinationStateObserver2;
import app.device.setting.CombinationSwitchListener;
import app.device.setting.EdgeTouchListener;
import app.device.setting.EmptyPageTransformer;
import app.device.setting.ModeChangeObserver;
import app.device.setting.NoOpTouchListener;
import app.device.setting.SceneClickListener;
import app.device.setting.SettingFragment;
import app.device.setting.Tab1ClickListener;
import app.device.setting.Tab2ClickListener;
import app.device.setting.Tab3ClickListener;
import app.device.setting.TitleBarActivity;
import app.oblelio.ObleLioLightFragment;
import app.ixmerio.LightFragment;
import app.ixmerio.MusicModeFragment;
import app.ixmerio.SceneFragment;
import app.ui.mode.combo.ModeCombinationPanel;
import app.diy.scene.LanleRioSender;
import app.ui.warmwhite.WarmWhiteLightFragment;
import app.ui.warmwhite.WarmWhiteSceneFragment;
import timber.log.Timber;

public class MainCombinationActivity extends TitleBarActivity {
    // ---------- 控制层级 ----------
    public View maskView;

    // ---------- Tab页 ----------
    public ViewPager2 pager;
    /**
     * Used to look up a page's fragment by position with getPageFragment, both in the page
     * callback and in selectTab.
     */
    public MainActivity.ScreenSlideAdapter pagerAdapter;

    // ---------- 元素控件 ----------
    public LinearLayout powerSwitchLayout;
    public CheckBox powerCheckBox;
    public TextView sceneTextView;
    /**
     * Tab icons for page indices 0 (scene/effect), 1 (music), 2 (light) and 3 (diy, drawn with the
     * setting icon); their parent views get the same click listeners so the whole tab cell
     * responds.
     */
    public ImageView effectSwitchView, musicSwitchView, lightSwitchView, diySwitchView;
    public LimitClickLayout modeLayout;
    public ModeCombinationPanel controller;
    /**
     * Kept as fields so onPause can remove them from the BLE LiveData when the activity finishes.
     */
    public Observer categoryObserver, solarEnergyObserver;
    public boolean firstLoad = true;
    /**
     * Set from device.isTurnOn() during init and overwritten by every non-null GetDeviceStatusCmd
     * report.
     */
    public boolean powerOn = false;
    // 模式
    public final DebugSettings stateAB = new DebugSettings(LightMode2.MODE_AB), stateA = new DebugSettings(LightMode2.MODE_A), stateB = new DebugSettings(LightMode2.MODE_B);
    /**
     * Static, so it outlives this instance; onInitView resets it to MODE_NULL, and selectTab reads
     * it to decide whether stateA or stateB gates the icon highlight.
     */
    public static LightMode2 currentMode;
    public boolean shouldRestore = false;
    /**
     * Switched to Solar_Energy in onInitView for solar products; PowerSwitchClickListener reads
     * it.
     */
    public PowerType powerSupplyType = PowerType.default_power;
    public PowerPoint powerSupplyHelper = new PowerPoint();
    public boolean initSent = false;

    public int selectedIndex = 0, retryCount = 0;

    /**
     * Bound to the main looper; onPause drops everything posted to it once the activity is
     * finishing.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());



    @Override
    public int getLayoutId() {
        return R.layout.activity_main_combination_screen_slide;
    }

    @Override
    public BaseActivity getThisAct() {
        return this;
    }

    @Override
    public void onCreateEnd(@Nullable Bundle savedInstanceState) {
        // The hex hash code tells apart activity instances in the log.
        Timber.i("onCreate %s", Integer.toHexString(hashCode()));
        super.onCreateEnd(savedInstanceState);
    }

    /**
     * The order inside matters: each observer is registered before the command whose reply it
     * handles is sent, and views are found before the controller and the listeners that use them
     * are built.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onInitView() {

        // 查询太阳能状况
        if (MuralUtils.settings != null && MuralUtils.settings.ledCount != null && MuralUtils.settings.ledCount.isFailed) {
            // The solar status query runs only when the shared settings report a failed LED count;
            // the observer is tied to this activity's lifecycle and is also removed explicitly in
            // onPause.
            solarEnergyObserver = new CombinationDeviceStateObserver(this);
            ((MyApp) BaseApplication.instance).getBleModel().getLiveData(DeviceStateCmd.class).observe(MainCombinationActivity.this, solarEnergyObserver);
            if (MuralUtils.settings.ledCount.device != null) {
                ((MyApp) BaseApplication.instance).getBleModel().sendCommandWithDelay(
                        ((MyApp) BaseApplication.instance).getBleModel().macList,
                        new DeviceStateCmd(MuralUtils.settings.ledCount.device),
                        10L);
            }
        }

        // 监听设备型号
        categoryObserver = new CombinationDeviceInfoObserver(this);
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(DeviceInfo2.class).observe(MainCombinationActivity.this, categoryObserver);
        ((MyApp) BaseApplication.instance).sysParameter.setGroup_type(-1);

        CanvasImpl.setConnectedSize(0, 1);
        ((MyApp) BaseApplication.instance).initialized = true;

        if (getIntent() != null) {
            getIntent().getStringExtra("macAddress");
        }
        // Every findViewById result is cast without a null check, so the layout must contain all
        // of these ids.
        modeLayout = (LimitClickLayout) findViewById(R.id.view_mode);
        maskView = findViewById(R.id.view_mask);
        pager = (ViewPager2) findViewById(R.id.pager);
        powerSwitchLayout = (LinearLayout) findViewById(R.id.ll_power_switch);
        powerCheckBox = (CheckBox) findViewById(R.id.cb_power_switch);
        sceneTextView = (TextView) findViewById(R.id.tv_scene_text);
        effectSwitchView = (ImageView) findViewById(R.id.iv_effect_switch);
        musicSwitchView = (ImageView) findViewById(R.id.iv_music_switch);
        lightSwitchView = (ImageView) findViewById(R.id.iv_light_switch);
        diySwitchView = (ImageView) findViewById(R.id.iv_diy_switch);

        TextView diyTitle = (TextView) findViewById(R.id.tv_diy_switch);
        // Parents are taken once here so each tab's listener can go on both the icon and its cell;
        // getParentOf casts to ViewGroup, so each icon must sit directly in a ViewGroup.
        ViewGroup effectParent = getParentOf(effectSwitchView), musicParent = getParentOf(musicSwitchView), lightParent = getParentOf(lightSwitchView), diyParent = getParentOf(diySwitchView);

        // 设置点击间隔时间
        modeLayout.setIntervalTime(1000);

        // 组控件
        controller = new ModeCombinationPanel(MainCombinationActivity.this,
                findViewById(android.R.id.content),
                stateAB,
                stateA,
                stateB);
        // 获取当前设备mac地址
        String mac = (((MyApp) BaseApplication.instance).bleCallback.getFirstMac());

        // With no connected MAC the activity closes before any view is wired; the product lookup
        // and getScanDevice below both need this MAC.
        if (mac == null) {
            finish();
            return;
        }

        // The product info provides both the category number, which picks the fragment set, and
        // the solar flag.
        IProductInfoProvider.IProductInfo productInfo = ((MyApp)BaseApplication.instance).productInfo.provide(mac);

        // 获取当前设备
        IScanDevice device = ((MyApp) BaseApplication.instance).deviceStore.getScanDevice(mac);
        Integer categoryClassNumber = productInfo.getCategoryClassNumber();

        Log.d("太阳能", "productInfo.isSolarEnergyType():" + productInfo.isSolarEnergyType());
        // 若为太阳能型，先查询一次状态
        if (productInfo.isSolarEnergyType()) {
            // A solar product records the power type in the activity and in sysParameter, then
            // registers CombinationStateObserver2 before sending one ThreeByteCommand, so the
            // reply reaches that observer.
            powerSupplyType = PowerType.Solar_Energy;
            ((MyApp)BaseApplication.instance).sysParameter.setPower_Supply_this(PowerType.Solar_Energy);
            // 初始化查询一次
            ((MyApp) BaseApplication.instance).getBleModel().getLiveData(ThreeByteCommand.class).observe(this, new CombinationStateObserver2(this));
            ((MyApp) BaseApplication.instance).getBleModel().sendCommandWithCallback(((MyApp) BaseApplication.instance).getBleModel().macList, new ThreeByteCommand(), null , null);
        }

        // 设置设备型号
        if (categoryClassNumber != null) {
            // The category also becomes the static LanleRioSender.selectedIndex, which the save
            // directory below uses.
            LanleRioSender.selectedIndex = categoryClassNumber;
        } else {
            // A missing category falls back to 0 for both the local value and
            // LanleRioSender.selectedIndex. The tab choice and the DIY save directory then
            // agree; for example, category 3 gives the files dir plus "/Curtain_DIY3".
            categoryClassNumber = LanleRioSender.selectedIndex = 0;
        }
        // Static and rebuilt on every init, so the directory always follows the latest category.
        LanleRioSender.saveDir = getFilesDir() + "/Curtain_DIY" + LanleRioSender.selectedIndex;
        String message = "categoryNumber:" + categoryClassNumber + "===mac>>>" + mac;
        Log.d("查看PID", message);

        ((MyApp) BaseApplication.instance).productInfo.provideFeatures(((MyApp) BaseApplication.instance).getBleModel());

        // 3.安装控件
        // 3.1 Tab页
        // 3.2 电源状态部分
        // 3.3 切换模式部分

        // 3.1.1 根据品类设置Tab的Fragment类并初始化Tab数量
        int tabCount;
        // All three branches give four fragment classes in the same slot order, so page indices 0
        // to 3 mean the same tabs to selectTab and showPowerOnIcons whatever the category.
        if (ProductInfoProvider.isWarmWhiteCategory(categoryClassNumber)) {
            // 暖白品类
            pagerAdapter = new MainActivity.ScreenSlideAdapter<>(this, new Class[]{
                    WarmWhiteSceneFragment.class,
                    MusicModeFragment.class,
                    WarmWhiteLightFragment.class,
                    SettingFragment.class});
            // Counts visible tabs, not pages: the warm-white adapter still holds four pages, so
            // the indices stay 0 to 3 while the music tab is hidden and gets no click listener.
            tabCount = 3;

            // 隐藏不需要的[音乐]
            View musicTab = (View) musicSwitchView.getParent();
            // Hides the whole music cell, not just the icon, so the remaining tabs close up.
            musicTab.setVisibility(View.GONE);

            // 只有[场景]无需左上角选择按钮，而是直接显示[模式]字样
            sceneTextView.setText(R.string.mode);

            // 初始化数据 :
            WarmWhiteSceneFragment.lightType = EffectType.STATIC;
            // Static start values that the warm-white scene fragment reads: a static effect at
            // brightness 100 with scene mode 5.
            WarmWhiteSceneFragment.brightness = 100;
            WarmWhiteSceneFragment.sceneMode = 5;

        } else if (ProductInfoProvider.isObleLioCategory(categoryClassNumber)) {
            // 冷暖白品类
            pagerAdapter = new MainActivity.ScreenSlideAdapter<>(this, new Class[]{
                    SceneFragment.class,
                    app.oblelio.MusicModeFragment.class,
                    ObleLioLightFragment.class,
                    SettingFragment.class});
            tabCount = 4;

        } else {
            // 其他品类
            pagerAdapter = new MainActivity.ScreenSlideAdapter<>(this, new Class[]{
                    SceneFragment.class,
                    MusicModeFragment.class,
                    LightFragment.class,
                    SettingFragment.class});
            tabCount = 4;


        }

        // 设置Tab页适配器
        pager.setAdapter(pagerAdapter);

        // 关闭边缘发光
        View sceneFragment = pager.getChildAt(0);
        // The pager's first child is the RecyclerView it uses internally; the instanceof check
        // keeps this from throwing if it is not, and the step turns off the overscroll glow.
        if (sceneFragment instanceof RecyclerView) {
            sceneFragment.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        // 2.2 创建Tab页切换监听器
        pager.setPageTransformer(EmptyPageTransformer.INSTANCE);
        // A limit of 4 keeps every page alive off screen, and with swiping disabled the page
        // changes only through setCurrentItem in selectTab.
        pager.setOffscreenPageLimit(4);
        pager.setUserInputEnabled(false);
        // Starts on page 0 without animation.
        pager.setCurrentItem(0, false);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The settings page is always usable, so the mask is removed there; on other pages
                // the mask shows only while power is off, and INVISIBLE keeps its layout space.
                if (pagerAdapter.getPageFragment(position) instanceof SettingFragment) {
                    maskView.setVisibility(View.GONE);
                } else {
                    boolean isPowerOn = isPowerChecked();
                    maskView.setVisibility(isPowerOn ? View.INVISIBLE : View.VISIBLE);
                }
            }
        });

        // ---------- 初始化控件交互 ----------

        // 去掉 checkbox 的按钮图标
        powerCheckBox.setButtonDrawable(null);
        // 电源按钮启动机制
        powerCheckBox.setOnCheckedChangeListener(powerCheckedListener);

        // 4.2 选择模式1监听器
        View.OnClickListener listener1 = new SceneClickListener(this);
        // The scene tab is wired for every category, like the light and diy tabs below.
        effectSwitchView.setOnClickListener(listener1);
        effectParent.setOnClickListener(listener1);

        // 4.3 选择模式2监听器
        if (tabCount != 3) {
            // Skipped for the warm-white set, whose music tab is hidden.
            View.OnClickListener listener2 = new Tab1ClickListener(this);
            musicSwitchView.setOnClickListener(listener2);
            musicParent.setOnClickListener(listener2);
        }

        // 4.4 选择模式3监听器
        View.OnClickListener listener3 = new Tab2ClickListener(this);
        lightSwitchView.setOnClickListener(listener3);
        lightParent.setOnClickListener(listener3);

        // 4.5 选择模式4监听器
        View.OnClickListener listener4 = new Tab3ClickListener(this);
        diySwitchView.setOnClickListener(listener4);
        diyParent.setOnClickListener(listener4);

        // ---------- 初始化蓝牙连接和入场实现 ----------

        // 5.1 根据设备开关状态初始化界面
        int temp = device.isTurnOn() ? 1 : -1;
        powerOn = temp == 1;
        if(temp == 1) {
            showPowerOnIcons();
        } else if(temp == -1) {
            updatePowerState(true);
        }

        // 5.1.2 设定点灯监听器
        powerCheckBox.setChecked(powerOn);
        // Taps go through PowerSwitchClickListener, which may ask for confirmation before it
        // toggles the checkbox.
        powerSwitchLayout.setOnClickListener(new PowerSwitchClickListener(this, device, mac));


        // Handles each device status report.
        observeForeverAndAutoRemoveObserver(((MyApp) BaseApplication.instance).getBleModel().getLiveData(GetDeviceStatusCmd.class), new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                GetDeviceStatusCmd deviceStatus = (GetDeviceStatusCmd) o;
                Timber.d("observeForever %s", deviceStatus);
                // onPause posts null to this LiveData when finishing, so a null report is ignored.
                if (deviceStatus == null) {
                    return;
                }
                // Stores the reported open flag into powerOn and branches on it in one step.
                if (powerOn = deviceStatus.opened) {
                    Log.d("太阳能", "powerCheckBox1:" + powerOn);
                    powerCheckBox.setChecked(true);
                    // Maps device mode to page: 1 is light (2), 2 is scene (0), 3 is music (1), 4
                    // is diy (3); any other mode leaves the page unchanged. The false tag makes
                    // selectTab skip onUserShowFragment for this switch.
                    switch (deviceStatus.mode) {
                        case 1:
                            lightSwitchView.setTag(false);
                            selectTab(lightSwitchView, 2);
                            break;
                        case 2:
                            effectSwitchView.setTag(false);
                            selectTab(effectSwitchView, 0);
                            break;
                        case 3:
                            musicSwitchView.setTag(false);
                            selectTab(musicSwitchView, 1);
                            break;
                        case 4:
                            diySwitchView.setTag(false);
                            selectTab(diySwitchView, 3);
                            break;
                    }
                    stateAB.enabled = true; // 开灯后启用AB状态
                } else {
                    powerCheckBox.setChecked(false);
                    Log.d("太阳能", "powerCheckBox2:" + powerOn);
                }

                // 发送状态同步指令
                if (sendState.countdown <= 0) {
                    sendState.ready = true;
                }
                if (sendState.ready) {
                    ((MyApp) BaseApplication.instance).getBleModel().sendCommandWithCallback(
                            ((MyApp) BaseApplication.instance).getBleModel().macList,
                            new CombinationLightState(), null , null);
                    sendState.ready = false;
                    sendState.countdown = 2;
                }
            }
        });


        // Watches the BLE connection state for this MAC.
        observeForeverAndAutoRemoveObserver(((MyApp) BaseApplication.instance).bleCallback.stateLiveData, new BleStateObserver(this, mac));


        // Reset before the mode observer is registered, so a mode left over from an earlier
        // instance is not carried into this screen.
        currentMode = LightMode2.MODE_NULL;

        // 监听模式
        observeForeverAndAutoRemoveObserver(((MyApp) BaseApplication.instance).getBleModel().productData, new ModeChangeObserver(this));

        // Switch changes from the combination panel go to CombinationStateObserver.
        controller.switchChangeData.observe(this, new CombinationStateObserver(this));
        // 下载场景图片
        DownloadScenePicturesUtils.DownloadScenePictures_init(getCtx());

    }

    /**
     * A field initializer runs when the activity is constructed, so the listener exists before
     * onInitView attaches it.
     */
    public CompoundButton.OnCheckedChangeListener powerCheckedListener = new CombinationSwitchListener(this);

    public boolean isPowerChecked() {
        // The page callback reads the checkbox rather than powerOn to decide whether to show the
        // mask.
        return powerCheckBox.isChecked();
    }

    /**
     * Applies the off look. The mask gets EdgeTouchListener and the icons are reset. The power
     * background turns unselected when powerOff is true or neither A nor B is enabled, so with
     * powerOff false and A or B enabled it is kept. Scene, music and light and their cells are
     * made unclickable, while the diy tab is left as it is.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void updatePowerState(boolean powerOff) {
        // 6.2.1 设置蒙层触摸监听
        maskView.setOnTouchListener(EdgeTouchListener.instance);
        // 6.2.2 重置所有控件图标为默认状态
        resetIcons();

        // 关灯或A、B均未开启时显示未选中背景
        if (powerOff || (!stateA.enabled && !stateB.enabled)) {
            powerSwitchLayout.setBackground(getResources().getDrawable(R.drawable.style_power_button_bg_unselect));
        }

        // 6.2.3 禁用控件的点击事件
        effectSwitchView.setClickable(false);
        musicSwitchView.setClickable(false);
        lightSwitchView.setClickable(false);
        ViewGroup effectParent = getParentOf(effectSwitchView);
        ViewGroup musicParent = getParentOf(musicSwitchView);
        ViewGroup lightParent = getParentOf(lightSwitchView);
        effectParent.setClickable(false);
        musicParent.setClickable(false);
        lightParent.setClickable(false);

        // 6.2.4 并判断当前fragment是否是SettingFragment，是则保持蒙层不动，否则显示蒙层
        try {
            // On the settings page the mask stays as it is; any exception from the page lookup is
            // swallowed, which also leaves the mask unchanged.
            if (!(pagerAdapter.getPageFragment(pager.getCurrentItem()) instanceof SettingFragment)) {
                maskView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // 忽略异常
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleanup runs only when the activity is finishing, not when it merely goes to the
        // background.
        if (isFinishing()) {
            // 停止写入
            ((MyApp) BaseApplication.instance).getBleModel().writePending = false;

            // 清空LiveData数据
            ((MyApp) BaseApplication.instance).getBleModel().productData.setValue(null);
            ((MyApp) BaseApplication.instance).getBleModel().getLiveData(GetDeviceStatusCmd.class).setValue(null);
            ((MyApp) BaseApplication.instance).getBleModel().notifyClient = null;
            ((MyApp) BaseApplication.instance).bleCallback.disconnectAll();
            ((MyApp) BaseApplication.instance).initialized = false;
            // Passing null removes every pending callback and message on this handler.
            mainHandler.removeCallbacksAndMessages(null);
            Timber.i("onPause isFinishing = true destory");

            Log.d("蓝牙连接问题", "4");

            // 注销太阳能状况
            if (solarEnergyObserver != null) {
                ((MyApp) BaseApplication.instance).getBleModel().getLiveData(DeviceStateCmd.class).removeObserver(solarEnergyObserver);
            }

            ((MyApp) BaseApplication.instance).sysParameter.Reset_Group_Param();
            // 注销品类数据
            if (categoryObserver != null) {
                ((MyApp) BaseApplication.instance).getBleModel().getLiveData(DeviceInfo2.class).removeObserver(categoryObserver);
            }

        }
    }

    // ============================================================================================

    public final void selectTab(@NonNull View view, int targetTab) {
        // Every icon is reset first; the target icon is lit only when the current mode's state is
        // enabled (stateA for MODE_A, stateB for MODE_B, otherwise always). The page then switches
        // without animation, whether or not the icon was lit.
        resetIcons();

        // 开关状态
        boolean enabled = (currentMode == LightMode2.MODE_A) ? stateA.enabled : (currentMode == LightMode2.MODE_B ? stateB.enabled : true);
        // 当前模式已开启时点亮对应图标
        if (enabled) {
            // 点亮当前选项卡图标
            if (targetTab == 0) {
                effectSwitchView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_scene_on));
            } else if (targetTab == 1) {
                musicSwitchView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_music_on));
            } else if (targetTab == 2) {
                lightSwitchView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_light_on));
            } else if (targetTab == 3) {
                diySwitchView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_setting_on));
            }
        }

        // 切换对应选项卡
        pager.setCurrentItem(targetTab, false);

        // Looked up after the page switch so the hook below goes to the page now shown.
        BaseFragment fragment = pagerAdapter.getPageFragment(targetTab);

        // The view tag is a one-shot flag: a Boolean tag is read and cleared, and a missing tag
        // counts as true. For example, a device report sets false and the fragment hook is skipped
        // once; the next user tap has no tag, so the hook runs.
        Object isAutoSwitchVisibleObj = view.getTag();
        boolean isAutoSwitchVisible;
        if (isAutoSwitchVisibleObj instanceof Boolean) {
            isAutoSwitchVisible = (Boolean) isAutoSwitchVisibleObj;
            view.setTag(null);
        } else {
            isAutoSwitchVisible = true;
        }

        if (fragment instanceof UserShowFragmentListener && isAutoSwitchVisible) {
            ((UserShowFragmentListener) fragment).onUserShowFragment();
        }
    }

    /**
     * 重置电池盒的模式图标
     */
    public final void resetIcons() {
        // Sets all four tabs to their off icons; callers then light only the one they want.
        effectSwitchView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_scene_off));
        musicSwitchView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_music_off));
        lightSwitchView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_light_off));
        diySwitchView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_setting_off));
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void showPowerOnIcons() {
        // The mask stays in the layout but is invisible, and its touch listener is swapped back
        // from EdgeTouchListener.
        maskView.setOnTouchListener(NoOpTouchListener.INSTANCE);
        maskView.setVisibility(View.INVISIBLE);

        resetIcons();
        powerSwitchLayout.setBackground(getResources().getDrawable(R.drawable.style_power_button_bg_select));
        // Lights the icon for the page already shown, using the same index-to-tab mapping as
        // selectTab; any other index leaves every icon off.
        switch (pager.getCurrentItem()) {
            case 0:
                effectSwitchView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_scene_on));
                break;
            case 1:
                musicSwitchView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_music_on));
                break;
            case 2:
                lightSwitchView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_light_on));
                break;
            case 3:
                diySwitchView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_setting_on));
                break;
        }

        // 6.3.3 激活所有控件的点击事件
        effectSwitchView.setClickable(true);
        // Unlike updatePowerState, this also sets the diy tab and its cell clickable.
        musicSwitchView.setClickable(true);
        lightSwitchView.setClickable(true);
        diySwitchView.setClickable(true);
        ViewGroup effectParent = getParentOf(effectSwitchView);
        ViewGroup musicParent = getParentOf(musicSwitchView);
        ViewGroup lightParent = getParentOf(lightSwitchView);
        ViewGroup diyParent = getParentOf(diySwitchView);
        effectParent.setClickable(true);
        musicParent.setClickable(true);
        lightParent.setClickable(true);
        diyParent.setClickable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final ViewGroup getParentOf(View view) {
        // Throws ClassCastException if the parent is not a ViewGroup.
        return (ViewGroup) view.getParent();
    }

    // ============================================================================================

    public static class PendingSendState {
        /** 是否可以发送 */
        public boolean ready = true;
        /** 发送倒计时 */
        public int countdown = 0;
    }

    /**
     * 缓存待发送状态机
     */
    public PendingSendState sendState = new PendingSendState();
}
