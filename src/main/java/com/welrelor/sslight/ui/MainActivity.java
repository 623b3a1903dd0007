/*
 * Hosts the device control screen: onInitView binds the views, resolves product info and a
 * category number for the first connected MAC, and from them picks an ordered list of page
 * fragments (scene, music, light and settings variants) for a ViewPager2 that users cannot swipe.
 * The power row and the device-status LiveData drive applyPowerOnUi and applyPowerOffUi, which
 * show or hide a mask over the pages and enable or disable the scene, music and light tabs. Static
 * globals, app flags and BLE observers set up in onInitView are torn down in onPause only when the
 * activity is finishing. ScreenSlideAdapter builds each page reflectively and caches it by
 * position.
 */
package com.welrelor.sslight.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.IProductInfoProvider;
import com.welrelor.sslight.app.ProductInfo;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ble.model.IScanDevice;
import com.welrelor.sslight.ui.diy_picture.CanvasImpl;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.scene.DownloadScenePictures.DownloadScenePicturesUtils;
import com.welrelor.sslight.ui.scene.DownloadScenePictures.DownloadService;
import com.welrelor.sslight.ui.scene.DownloadScenePictures.Gif_SceneFragment;
import com.welrelor.sslight.ui.scene.Light_Ui.LightFragment_7Colour;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.mural.MuralUtils;
import app.core.GifUtils;
import app.ui.base.BaseApplication;
import app.ui.base.BaseFragment;
import app.ble.command2.DeviceStateCmd;
import app.ble.command2.SplicingSerialNumberCmd;
import app.ble.command2.DeviceInfo2;
import app.ble.command2.GetDeviceStatusCmd;
import app.ble.command2.GetSceneSpeedCmd;
import app.ble.command2.EffectType;
import app.device.power.PowerPoint;
import app.device.power.PowerType;
import app.device.setting.SettingTabClickListener;
import app.device.setting.TitleBarActivity;
import app.device.setting.SettingFragment;
import app.device.setting.MainTouchListener;
import app.device.setting.MainEdgeTouchListener;
import app.device.setting.MainLightTabClickListener;
import app.device.setting.BluetoothDisconnectObserver;
import app.device.setting.SunPowerSwitchListener;
import app.device.setting.SceneClickListener2;
import app.device.setting.MusicTabClickListener;
import app.device.setting.MainPageTransformer;
import app.device.setting.MainDeviceInfoObserver;
import app.device.setting.MainDeviceStateObserver;
import app.device.setting.PictureSpeedObserver;
import app.device.setting.ObservePictureSpeedTask;
import app.device.setting.PreinstallDataTask;
import app.ixmerio.MusicModeFragment;
import app.ixmerio.LightSceneFragment;
import app.ixmerio.SceneFragment;
import app.ixmerio.LightFragment;
import app.ui.warmwhite.WarmWhiteSceneFragment;
import app.ui.warmwhite.WarmWhiteLightFragment;
import app.lanvonex.SceneListFragment;
import e.h.c.q.o1.settings.AppSettings;
import app.oblelio.ObleLioLightFragment;
import app.diy.scene.LanleRioSender;
import app.diy.text.DiyTextConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import timber.log.Timber;

@SuppressLint("UseCompatLoadingForDrawables")
public class MainActivity extends TitleBarActivity {
    public static final int defaultCode = 0;
    public ViewPager2 pager;
    public ScreenSlideAdapter adapter;
    public LinearLayout powerSwitchLayout;
    public CheckBox powerSwitch;
    //开关是否打开
    public boolean isOn = false;
    public TextView sceneText;
    public TextView dimmerText;
    public ImageView sceneSwitch;
    public ImageView musicSwitch;
    public ImageView lightSwitch;
    public ImageView settingSwitch;
    /**
     * Overlay over the pages that applyPowerOffUi shows and applyPowerOnUi hides; the page-change
     * callback never shows it over the settings page.
     */
    public View maskView;
    //蓝牙连接状态监听
    public Observer connectStateObserver;
    /**
     * Created on every onInitView run, before the MAC check, and removed from the DeviceInfo2
     * LiveData in onPause when finishing.
     */
    public Observer bleStateObserver;
    public boolean isFoundBleModel = true;
    public boolean isFirstLightOff = false;
    /**
     * True until the first successful notify setup; later successes are reconnects.
     */
    public boolean firstLaunch = true;
    /**
     * Set once notifications are up; a following disconnect may then reconnect once.
     */
    public boolean flagV = false;

    @Override
    public void onCreateEnd(Bundle savedInstanceState) {
        // The hex identity hash pairs this line with the onDestroy log line of the same instance.
        Timber.i("onCreate %s", Integer.toHexString(this.hashCode()));
        super.onCreateEnd(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.i("onDestroy %s", Integer.toHexString(this.hashCode()));
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onInitView() {
        // Only when mural settings exist and their LED count is marked failed: observe
        // DeviceStateCmd with this lifecycle and, when that LED count carries a device, send a
        // DeviceStateCmd for it to the model's macList with a delay argument of 10.
        if (MuralUtils.settings != null && MuralUtils.settings.ledCount != null && MuralUtils.settings.ledCount.isFailed) {
            connectStateObserver = new MainDeviceStateObserver(this);
            int flags = MyApp.DEFAULT_INT;
            ((MyApp) BaseApplication.instance).getBleModel().getLiveData(DeviceStateCmd.class).observe(this, connectStateObserver);
            if (MuralUtils.settings.ledCount.device != null) {
                DeviceStateCmd deviceStateCmd = new DeviceStateCmd(MuralUtils.settings.ledCount.device);
                BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
                model.sendCommandWithDelay(model.macList, deviceStateCmd, 10L);
            }
        }
        // Registered before the MAC check below, so it stays attached to this lifecycle even when
        // the activity finishes early.
        bleStateObserver = new MainDeviceInfoObserver(this);
        int flags = MyApp.DEFAULT_INT;
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(DeviceInfo2.class).observe(this, bleStateObserver);
        ((MyApp) BaseApplication.instance).sysParameter.setGroup_type(-1);
        CanvasImpl.setConnectedSize(0, 1);
        ((MyApp) BaseApplication.instance).initialized = true;
        // The start() extra is read here, but every step below uses the MAC from
        // bleCallback.getFirstMac() instead.
        String macAddress = getIntent() != null ? getIntent().getStringExtra("macAddress") : null;

        maskView = findViewById(R.id.view_mask);
        pager = findViewById(R.id.pager);
        powerSwitchLayout = findViewById(R.id.ll_power_switch);
        powerSwitch = findViewById(R.id.cb_power_switch);
        sceneText = findViewById(R.id.tv_scene_text);
        sceneSwitch = findViewById(R.id.iv_scene_switch);
        musicSwitch = findViewById(R.id.iv_music_switch);
        lightSwitch = findViewById(R.id.iv_light_switch);
        settingSwitch = findViewById(R.id.iv_setting_switch);
        dimmerText = findViewById(R.id.dimmer_tv);

        // No connected MAC means there is no device to control, so the activity finishes before
        // any page, listener or power state is set up.
        String mac = ((MyApp) BaseApplication.instance).bleCallback.getFirstMac();
        if (mac == null) {
            finish();
            return;
        }
        IProductInfoProvider provider = ((MyApp) BaseApplication.instance).productInfo;
        IProductInfoProvider.IProductInfo info = provider.provide(mac);
        Integer categoryNumber = info.getCategoryClassNumber();
        // scanDevice is dereferenced below without a null check, so the device store must hold an
        // entry for this MAC.
        IScanDevice scanDevice = ((MyApp) BaseApplication.instance).deviceStore.getScanDevice(mac);
        Log.d("进入界面", "MainActivity");
        Log.d("太阳能", "productInfo.isSolarEnergyType():" + info.isSolarEnergyType());
        Log.d("查看PID", "productInfo.getCategoryNumber():" + info.getCategoryNumber());
        // Solar devices also store their power mode in sysParameter; a custom-icon product later
        // overrides powerSupplyMode from its PID config.
        if (info.isSolarEnergyType()) {
            powerSupplyMode = PowerType.Solar_Energy;
            ((MyApp) BaseApplication.instance).sysParameter.setPower_Supply_this(powerSupplyMode);
        } else {
            powerSupplyMode = PowerType.default_power;
        }
        //如果没从打开中获取到，则从搜索到的列表中获取一次
        if (categoryNumber == null && scanDevice.getCategoryNumber() != null && scanDevice.getCategoryNumber().isPresent()) {
            categoryNumber = scanDevice.getCategoryNumber().get();
        }
        //判断是否开启DIY
        boolean diyEnabled = ((MyApp) BaseApplication.instance).productInfo
                .provideFeatures(((MyApp) BaseApplication.instance).getBleModel())
                .contains(IProductInfoProvider.FeatureType.FEATURE_TYPE_DIY);
        // The scanned device model is published to the DIY picture config before any page is
        // created.
        DiyGlobalPictureConfig.deviceModel = scanDevice.getDeviceModel();
        provider.provideFeatures(((MyApp) BaseApplication.instance).getBleModel());
        // A known category is normalised by GifUtils.resolveVersion; an unknown one becomes 999999
        // in both places, so for example saveDir then ends with /Curtain_DIY999999.
        if (categoryNumber != null) {
            categoryNumber = GifUtils.resolveVersion(categoryNumber);
            LanleRioSender.selectedIndex = categoryNumber;
        } else {
            LanleRioSender.selectedIndex = 999999;
            categoryNumber = 999999;
        }
        Log.d("配置PID", "categoryNumber:" + categoryNumber + LanleRioSender.selectedIndex + "配置PID" + "categoryNumber:" + scanDevice.getCategoryNumber());
        LanleRioSender.saveDir = getFilesDir() + "/Curtain_DIY" + LanleRioSender.selectedIndex;
        DiyGlobalPictureConfig.Set_DIY_LED_num(LanleRioSender.selectedIndex);
        Log.d("查看PID", "categoryNumber:" + categoryNumber + "===mac>>>" + mac);
        // A product entry with a non-empty icon address selects the PID-config page layout below;
        // without one, the mural settings or the category checks decide.
        boolean haveCustomIcon = false;
        ProductInfo productInfo = ((MyApp) BaseApplication.instance).productInfo.getProductInfo(LanleRioSender.selectedIndex);
        if (productInfo != null) {
            String iconAddress = productInfo.getIconAddress();
            haveCustomIcon = !TextUtils.isEmpty(iconAddress);
        }
        // productInfo may be null here, in which case sysParameter receives a one-element list
        // holding null.
        ArrayList<com.welrelor.sslight.app.ProductInfo> productInfoList = new ArrayList<>();
        productInfoList.add(productInfo);
        ((MyApp) BaseApplication.instance).sysParameter.setProductInfoList(productInfoList);
        // These flags decide whether the music and light tabs get click listeners; hiding a tab's
        // container never removes its page from the adapter.
        boolean hasMusic = false;
        boolean hasLight = false;
        if (haveCustomIcon) {
            MuralUtils.selectCategory(LanleRioSender.selectedIndex);
            Log.d("直插灯", "1");
            // PID-config layout: the scene list, the configured music and colour page classes,
            // then settings, so light sits at index 2 and settings at 3 as applyPowerOnUi expects.
            adapter = new ScreenSlideAdapter<>(this, new Class[]{SceneListFragment.class, productInfo.getPIDConfig_this().app.music.getModeClass(), productInfo.getPIDConfig_this().app.color.getModeClass(), SettingFragment.class});
            AppSettings app = productInfo.getPIDConfig_this().app;
            dimmerText.setText(productInfo.getPIDConfig_this().app.color.getModeTitle());
            Log.d("自定义UI", "isShow:" + app.color.enabled);
            // A disabled colour mode hides only the light tab; its page stays at index 2.
            if (!app.color.enabled) {
                ((View) lightSwitch.getParent()).setVisibility(View.GONE);
            } else {
                hasLight = true;
            }
            int sysMode = (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.musicMode);//没查询到就是默认显示音乐
            // The condition reduces to sysMode == 2, so a musicMode of -1 still shows the music
            // tab and sets hasMusic.
            if ((sysMode == 2|| sysMode ==-1) && (sysMode == 2 )) {
                ((View) musicSwitch.getParent()).setVisibility(View.GONE);
            } else {
                hasMusic = true;
            }
            // This replaces the solar or default power mode chosen earlier with the value from the
            // PID config.
            powerSupplyMode = PowerType.Get(productInfo.getPIDConfig_this().app.sys.powerSupplyMode);
            Log.d("自定义UI", "ProductInfo_this.getPIDConfig_this().getApp().getSys().getPowerSupplyMode():" + productInfo.getPIDConfig_this().app.sys.powerSupplyMode);
        } else {
            // Mural layout, used when mural settings report a ready LED count: pages come from the
            // settings' own classes with stock fallbacks, and no settings page is added unless
            // mapConfig supplies one as a fourth page.
            if (MuralUtils.settings != null && (MuralUtils.settings.ledCount != null && MuralUtils.settings.ledCount.isReady)) {
                Class[] classes;
                ArrayList<Class> classList = new ArrayList<>();
                // joint.type, when set, replaces the stock SceneFragment as page 0.
                classList.add(MuralUtils.settings.joint != null && MuralUtils.settings.joint.type != null ? MuralUtils.settings.joint.type : SceneFragment.class);
                //音乐界面
                if (MuralUtils.settings.jointInfo != null) {
                    int sysMode = (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.musicMode);
                    // If jointInfo.type is null here, the stock music page is added, so the light
                    // page keeps index 2.
                    if (sysMode == 2 || sysMode == -1) {
                        // Example: musicMode -1 with jointInfo.index 2 adds the stock music page
                        // and hides its tab, leaving hasMusic false; any other index adds
                        // jointInfo.type or the stock page and enables the tab.
                        if (MuralUtils.settings.jointInfo.index == 2) {
                            classList.add(MusicModeFragment.class);
                            ((View) musicSwitch.getParent()).setVisibility(View.GONE);
                        } else {
                            classList.add(MuralUtils.settings.jointInfo.type != null ? MuralUtils.settings.jointInfo.type : MusicModeFragment.class);
                            hasMusic = true;
                        }
                    } else {
                        classList.add(MuralUtils.settings.jointInfo.type != null ? MuralUtils.settings.jointInfo.type : MusicModeFragment.class);
                        hasMusic = true;
                    }
                } else {
                    // Without jointInfo the stock music page is always added; its tab is hidden
                    // only for musicMode 2, so -1 still enables it.
                    classList.add(MusicModeFragment.class);
                    int sysMode = (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.musicMode);
                    if (sysMode == 2) {
                        ((View) musicSwitch.getParent()).setVisibility(View.GONE);
                    } else {
                        hasMusic = true;
                    }
                    Log.d("uimainparameter", "getCMD_08_musicMode:" + (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.musicMode));
                }

                // A factory light class enables the light tab; otherwise the stock LightFragment
                // fills index 2 with its tab hidden.
                if (MuralUtils.settings.factoryConfig != null && MuralUtils.settings.factoryConfig.type != null) {
                    classList.add(MuralUtils.settings.factoryConfig.type);
                    hasLight = true;
                } else {
                    classList.add(LightFragment.class);
                    ((View) lightSwitch.getParent()).setVisibility(View.GONE);
                }
                if (MuralUtils.settings.mapConfig != null && MuralUtils.settings.mapConfig.type != null) {
                    classList.add(MuralUtils.settings.mapConfig.type);
                }
                // With a mapConfig class the list has four entries, otherwise three.
                classes = classList.toArray(new Class[]{});
                adapter = new ScreenSlideAdapter<>(this, classes);
            } else if (ProductInfoProvider.isWarmWhiteCategory(categoryNumber) ||
                    ProductInfoProvider.isWarmWhiteCategory_SolarEnergy(categoryNumber)) {
                //关闭自己的音乐界面
                adapter = new ScreenSlideAdapter<>(this, new Class[]{WarmWhiteSceneFragment.class, MusicModeFragment.class, WarmWhiteLightFragment.class, SettingFragment.class});
                ((View) musicSwitch.getParent()).setVisibility(View.GONE);
                // Warm-white products relabel the scene tab as the mode tab.
                sceneText.setText(R.string.mode);
                // These statics are written before setAdapter below, so they are in place before
                // any warm-white page is created.
                WarmWhiteSceneFragment.lightType = EffectType.STATIC;
                WarmWhiteSceneFragment.brightness = 100;
                WarmWhiteSceneFragment.sceneMode = 5;
                hasLight = true;
            } else if (ProductInfoProvider.is7Colour(categoryNumber)) {
                // The music page is kept with its tab hidden so that light stays at index 2 and
                // settings at 3, the positions applyPowerOnUi maps to icons.
                adapter = new ScreenSlideAdapter<>(this, new Class[]{SceneFragment.class, MusicModeFragment.class, LightFragment_7Colour.class, SettingFragment.class});
                ((View) musicSwitch.getParent()).setVisibility(View.GONE);
                hasLight = true;
            } else if (ProductInfoProvider.isCN_Single_Gif_onlyScene(categoryNumber)) {
                Log.d("直插灯", "1");
                // Two pages only: settings sits at index 1, the case applyPowerOnUi handles by
                // checking pageClasses.get(1).
                adapter = new ScreenSlideAdapter<>(this, new Class[]{Gif_SceneFragment.class, SettingFragment.class});
                ((View) musicSwitch.getParent()).setVisibility(View.GONE);
                ((View) lightSwitch.getParent()).setVisibility(View.GONE);
            } else if (ProductInfoProvider.isObleLioCategory(categoryNumber)) {
                Log.d("上传亮度", "1");
                // Cold/warm devices use the MusicModeFragment from the oblelio package, not the
                // shared one.
                adapter = new ScreenSlideAdapter<>(this, new Class[]{SceneFragment.class, app.oblelio.MusicModeFragment.class,
                        ObleLioLightFragment.class, SettingFragment.class
                });
                hasMusic = true;
                hasLight = true;
            } else if (ProductInfoProvider.isTvCategory(categoryNumber)) {
                // TV products get the stock four pages with both the music and light tabs enabled.
                adapter = new ScreenSlideAdapter<>(this, new Class[]{SceneFragment.class, MusicModeFragment.class, LightFragment.class, SettingFragment.class});
                hasMusic = true;
                hasLight = true;
            } else if (ProductInfoProvider.is_NO_Music(categoryNumber)) {
                //音乐关闭
                Log.d("直插灯", "1");
                // The music page is kept for index alignment while its tab is hidden and hasMusic
                // stays false.
                adapter = new ScreenSlideAdapter<>(this, new Class[]{SceneFragment.class, MusicModeFragment.class, LightFragment.class, SettingFragment.class});
                ((View) musicSwitch.getParent()).setVisibility(View.GONE);
                hasLight = true;
            } else if (ProductInfoProvider.isCurtain_light_xx_xx(categoryNumber)) {
                //新窗帘
                boolean showMonochrome = info.getSupportedSceneList().size() == 1;
                // A curtain product that lists exactly one supported scene gets LightSceneFragment
                // as its first page.
                adapter = new ScreenSlideAdapter<>(this, new Class[]{showMonochrome ? LightSceneFragment.class : SceneFragment.class, MusicModeFragment.class, LightFragment.class, SettingFragment.class});
                hasMusic = true;
                hasLight = true;
            } else {
                //显示几色场景
                boolean showMonochrome = info.getSupportedSceneList().size() == 1 && !diyEnabled;
                //只有一种场景、没有开启DIY且版本号没有读取到时才显示单色场景
                if (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.deviceType != -1) {
                    showMonochrome = false;
                }
                adapter = new ScreenSlideAdapter<>(this, new Class[]{showMonochrome ? LightSceneFragment.class : SceneFragment.class, MusicModeFragment.class, LightFragment.class, SettingFragment.class});
                // Only musicMode 2 hides the music tab; any other value, including -1, enables it.
                if (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.musicMode == 2) {
                    ((View) musicSwitch.getParent()).setVisibility(View.GONE);
                } else {
                    hasMusic = true;
                }
                hasLight = true;
            }
        }
        pager.setAdapter(adapter);
        // ViewPager2's first child is its internal RecyclerView; turning its overscroll mode off
        // removes the edge effect, and the instanceof check skips this if the child is anything
        // else.
        View scrollView = pager.getChildAt(0);
        if (scrollView instanceof RecyclerView) {
            scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        pager.setPageTransformer(MainPageTransformer.INSTANCE);
        // Every layout above has at most four pages, so a limit of 3 keeps all pages in range of
        // any current page; page changes are left to code since user swiping is disabled below.
        pager.setOffscreenPageLimit(3);
        // 禁止用户滑动
        pager.setUserInputEnabled(false);
        pager.setCurrentItem(0, false);
        // The settings page is never masked; on any other page the mask follows the power
        // checkbox, and a position with no cached fragment counts as not settings.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (adapter.getPageFragment(position) instanceof SettingFragment) {
                    maskView.setVisibility(View.GONE);
                } else {
                    maskView.setVisibility(isPowerChecked() ? View.INVISIBLE : View.VISIBLE);
                }
            }
        });

        // Scene and settings listeners are attached to both the icon and its container in every
        // layout; music and light ones only when their flag is set.
        SceneClickListener2 sceneSwitchClickListener = new SceneClickListener2(this);
        sceneSwitch.setOnClickListener(sceneSwitchClickListener);
        parentOf(sceneSwitch).setOnClickListener(sceneSwitchClickListener);

        if (hasMusic) {
            MusicTabClickListener musicSwitchClickListener = new MusicTabClickListener(this);
            musicSwitch.setOnClickListener(musicSwitchClickListener);
            parentOf(musicSwitch).setOnClickListener(musicSwitchClickListener);
        }
        if (hasLight) {
            MainLightTabClickListener lightSwitchClickListener = new MainLightTabClickListener(this);
            lightSwitch.setOnClickListener(lightSwitchClickListener);
            parentOf(lightSwitch).setOnClickListener(lightSwitchClickListener);
        }

        SettingTabClickListener settingSwitchClickListener = new SettingTabClickListener(this);
        settingSwitch.setOnClickListener(settingSwitchClickListener);
        parentOf(settingSwitch).setOnClickListener(settingSwitchClickListener);

        // The initial power state comes from the scan result; setChecked runs before
        // powerCheckListener is attached, so this first assignment does not reach
        // SunPowerSwitchListener.
        isOn = scanDevice.isTurnOn();
        if (isOn) {
            applyPowerOnUi();
        } else {
            applyPowerOffUi();
        }
        powerSwitch.setChecked(isOn);
        // Taps on the power row go through PowerToggleClickListener, which flips the checkbox
        // either directly or after a battery-box confirmation.
        powerSwitchLayout.setOnClickListener(new PowerToggleClickListener(this, scanDevice, mac));
// 去掉checkbox button样式
        powerSwitch.setButtonDrawable(null);
        powerSwitch.setOnCheckedChangeListener(powerCheckListener);

        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(GetDeviceStatusCmd.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                GetDeviceStatusCmd cmdGetDeviceStatus = (GetDeviceStatusCmd) value;
                Timber.d("observeForever %s", cmdGetDeviceStatus);
                // onPause posts null to this LiveData when finishing, so null values are ignored.
                if (cmdGetDeviceStatus != null) {
// 获取开关状态与模式
                    boolean isOn = cmdGetDeviceStatus.opened;
                    if (isOn) {
                        applyPowerOnUi();
                        powerSwitch.setChecked(true);
                        // Mode 1 selects the light tab, 2 the scene tab and 3 the music tab by
                        // setting the icon's tag to FALSE and simulating a tap; any other mode
                        // leaves the page as it is, and a tab that got no listener ignores the
                        // tap.
                        int mode = cmdGetDeviceStatus.mode;
                        switch (mode) {
                            case 1:
                                lightSwitch.setTag(Boolean.FALSE);
                                lightSwitch.performClick();
                                break;
                            case 2:
                                sceneSwitch.setTag(Boolean.FALSE);
                                sceneSwitch.performClick();
                                break;
                            case 3:
                                musicSwitch.setTag(Boolean.FALSE);
                                musicSwitch.performClick();
                                break;
                        }
                    } else {
                        // In this class setpowerFlag is only ever set, to 1, and only for solar
                        // devices reported off.
                        if (powerSupplyMode == PowerType.Solar_Energy) {
                            setpowerFlag = 1;
                        }
                        applyPowerOffUi();
                        powerSwitch.setChecked(false);
                        Log.d("太阳能关闭", "1");
                    }
                }
            }
        });

        // Bluetooth disconnects are watched through the base-class
        // observeForeverAndAutoRemoveObserver helper rather than with this lifecycle as owner.
        BluetoothDisconnectObserver connectStateLiveDataObserver = new BluetoothDisconnectObserver(this, mac);
        observeForeverAndAutoRemoveObserver(((MyApp) BaseApplication.instance).bleCallback.stateLiveData, connectStateLiveDataObserver);
        // PreinstallDataTask runs on a thread of its own, off the main thread.
        new Thread(new PreinstallDataTask(this)).start();
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        // Sent once per screen open with no callbacks, so its reply is not awaited here.
        bleModel.sendCommandWithCallback(bleModel.macList, new SplicingSerialNumberCmd(0, 1, 0), null, null);
        //---------------远程更新场景初始化
        DownloadScenePicturesUtils.DownloadScenePictures_init(getCtx());
        BleModel speedModel = ((MyApp) BaseApplication.instance).getBleModel();
        // The speed observer is attached after the request is queued with a delay argument of 100;
        // the reply reaches it through the GetSceneSpeedCmd LiveData.
        speedModel.sendCommandWithDelay(speedModel.macList, new GetSceneSpeedCmd(), 100);
        PictureSpeedObserver observer = new PictureSpeedObserver(this);
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(GetSceneSpeedCmd.class).observe(MainActivity.this, observer);
        // Posted on a new Handler rather than the handler field, so onPause's
        // removeCallbacksAndMessages does not cancel it.
        new Handler().postDelayed(new ObservePictureSpeedTask(this, observer), 2000);

    }

    /**
     * Main-looper handler whose pending callbacks and messages onPause drops once the activity is
     * finishing.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onPause() {
        super.onPause();
        // Teardown runs only when the activity is finishing, not on an ordinary pause: BLE links
        // are dropped, shared statics and app flags are reset, and observers are removed.
        if (isFinishing()) {
            int flags = MyApp.DEFAULT_INT;
            ((MyApp) BaseApplication.instance).getBleModel().writePending = false;
            ((MyApp) BaseApplication.instance).getBleModel().notifyClient = null;
            ((MyApp) BaseApplication.instance).bleCallback.disconnectAll();
            ((MyApp) BaseApplication.instance).initialized = false;
            DiyGlobalPictureConfig.clear_data();

            // The two LiveData values below are cleared because LiveData replays its last value to
            // new observers, and a later MainActivity would otherwise receive this device's
            // status.
            LanleRioSender.isSending = Boolean.FALSE;
            int textColor = DiyTextConfig.textColor;
            ((MyApp) BaseApplication.instance).getBleModel().getLiveData(GetDeviceStatusCmd.class).setValue(null);
            ((MyApp) BaseApplication.instance).deviceConfig.loadChangeLiveData().setValue(null);
            handler.removeCallbacksAndMessages(null);
            Timber.i("onPause isFinishing = true destory");
            Log.d("蓝牙连接问题", "4");
            //释放
            DownloadScenePicturesUtils.Http_disconnect();
            stopService(new Intent(this, DownloadService.class));
            // Clearing the mural settings makes the next onInitView skip both mural branches until
            // they are set again.
            MuralUtils.settings = null;
            // connectStateObserver exists only in the failed-LED-count case, hence the null check;
            // both observers are lifecycle-bound but are removed here explicitly.
            if (connectStateObserver != null) {
                ((MyApp) BaseApplication.instance).getBleModel().getLiveData(DeviceStateCmd.class).removeObserver(connectStateObserver);
            }
            ((MyApp) BaseApplication.instance).sysParameter.Reset_Group_Param();
            if (bleStateObserver != null) {
                ((MyApp) BaseApplication.instance).getBleModel().getLiveData(DeviceInfo2.class).removeObserver(bleStateObserver);
            }
        }
    }

    /**
     * Launches this screen with the MAC as the macAddress extra.
     */
    public static void start(Context context, String mac) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("macAddress", mac);
        context.startActivity(starter);
    }

    /**
     * Each tab icon sits in a container that gets the same listener, clickability and visibility
     * as the icon; the cast assumes that parent is a ViewGroup.
     */
    public final ViewGroup parentOf(View view) {
        return (ViewGroup) view.getParent();
    }

    public boolean isPowerChecked() {
        return powerSwitch.isChecked();
    }

    /**
     * Set in onInitView and read by the status observer, which flags solar devices reported off,
     * and by PowerToggleClickListener, which asks for confirmation on Battery_Box.
     */
    public PowerType powerSupplyMode = PowerType.default_power;
    public PowerPoint powerPoint = new PowerPoint();
    /**
     * Created at field initialisation with this activity and attached to powerSwitch only after
     * its initial setChecked.
     */
    public CompoundButton.OnCheckedChangeListener powerCheckListener = new SunPowerSwitchListener(this);

    public int fisrtFlag = 0;
    public int setpowerFlag = 0;
    public boolean timedTaskFlag=false;

    /**
     * Unmasks the pages, re-enables the scene, music and light tabs, and highlights the icon for
     * the current index. Indexes 0 to 3 map to scene, music, light and settings, except that a
     * settings page at index 1 lights the settings icon; any other index leaves all icons off.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void applyPowerOnUi() {
        maskView.setOnTouchListener(MainTouchListener.INSTANCE);
        maskView.setVisibility(View.INVISIBLE);
        // All icons are reset first so that at most one is lit afterwards.
        resetIconImages();
        powerSwitchLayout.setBackground(getResources().getDrawable(R.drawable.style_power_button_bg_select));
        switch (pager.getCurrentItem()) {
            case 0:
                sceneSwitch.setImageDrawable(getResources().getDrawable(R.mipmap.ic_scene_on));
                break;
            case 1:
                // Example: the two-page layout of Gif_SceneFragment and SettingFragment lights the
                // settings icon at index 1, while a four-page layout lights music.
                if (adapter.pageClasses.get(1) == SettingFragment.class) {
                    settingSwitch.setImageDrawable(getResources().getDrawable(R.mipmap.ic_setting_on));
                } else {
                    musicSwitch.setImageDrawable(getResources().getDrawable(R.mipmap.ic_music_on));
                }
                break;
            case 2:
                lightSwitch.setImageDrawable(getResources().getDrawable(R.mipmap.ic_light_on));
                break;
            case 3:
                settingSwitch.setImageDrawable(getResources().getDrawable(R.mipmap.ic_setting_on));
                break;
        }
        // Only scene, music and light change clickability; the settings tab stays usable in both
        // power states.
        sceneSwitch.setClickable(true);
        musicSwitch.setClickable(true);
        lightSwitch.setClickable(true);
        parentOf(sceneSwitch).setClickable(true);
        parentOf(musicSwitch).setClickable(true);
        parentOf(lightSwitch).setClickable(true);
    }

    /**
     * Masks the pages and disables the scene, music and light tabs for the off state, giving the
     * mask MainEdgeTouchListener instead of MainTouchListener. On the settings page the mask's
     * visibility is left unchanged and the settings icon is lit; on any other page, including one
     * with no cached fragment, the mask is shown. Any exception in that last step is swallowed,
     * after the tabs have already been disabled.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void applyPowerOffUi() {
        maskView.setOnTouchListener(MainEdgeTouchListener.INSTANCE);
        resetIconImages();
        powerSwitchLayout.setBackground(getResources().getDrawable(R.drawable.style_power_button_bg_unselect));
        sceneSwitch.setClickable(false);
        musicSwitch.setClickable(false);
        lightSwitch.setClickable(false);
        parentOf(sceneSwitch).setClickable(false);
        parentOf(musicSwitch).setClickable(false);
        parentOf(lightSwitch).setClickable(false);
        try {
            if (!(adapter.getPageFragment(pager.getCurrentItem()) instanceof SettingFragment)) {
                maskView.setVisibility(View.VISIBLE);
            } else {
                settingSwitch.setImageDrawable(getResources().getDrawable(R.mipmap.ic_setting_on));
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Sets all four tab icons to their off images; both power methods call it before lighting at
     * most one icon.
     */
    public final void resetIconImages() {
        sceneSwitch.setImageDrawable(getResources().getDrawable(R.mipmap.ic_scene_off));
        musicSwitch.setImageDrawable(getResources().getDrawable(R.mipmap.ic_music_off));
        lightSwitch.setImageDrawable(getResources().getDrawable(R.mipmap.ic_light_off));
        settingSwitch.setImageDrawable(getResources().getDrawable(R.mipmap.ic_setting_off));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_screen_slide;
    }

    /**
     * 创建 ViewPager2 的适配器
     */
    public static class ScreenSlideAdapter<T extends BaseFragment> extends FragmentStateAdapter {
        /**
         * pageClasses is fixed at construction and its order is the page order; pageFragments
         * keeps the instance most recently created for each position.
         */
        public final List<Class<T>> pageClasses = new ArrayList<>();
        public final Map<Integer, T> pageFragments = new LinkedHashMap<>();

        /**
         * The raw-list cast lets any Class array in; each class must be a BaseFragment subclass
         * with an accessible no-argument constructor, or createFragment fails.
         */
        public ScreenSlideAdapter(FragmentActivity activity, Class<?>[] classes) {
            super(activity);
            Collections.addAll((List) pageClasses, classes);
        }

        @Override
        public Fragment createFragment(int position) {
            // ViewPager2 only asks for positions below getItemCount, so this guards direct calls.
            if (position < 0 || position >= pageClasses.size()) {
                throw new RuntimeException("ScreenSlidePagerAdapter createFragment error! position=" + position);
            }

            Class<T> pageClass = pageClasses.get(position);
            try {
                T fragment = pageClass.newInstance();
                // A recreated page replaces the earlier instance stored for its position.
                pageFragments.put(position, fragment);
                return fragment;
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
                throw new RuntimeException("ScreenSlidePagerAdapter createByClass error! ", e);
            }
        }

        @Override
        public int getItemCount() {
            return pageClasses.size();
        }

        public T getPageFragment(int position) {
            // Unlike createFragment this returns null for a bad position, and also for a position
            // whose fragment has not been created yet.
            if (position < 0 || position >= pageClasses.size()) {
                return null;
            }
            return pageFragments.get(position);
        }
    }

}
