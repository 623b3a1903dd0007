/*
 * Drives a screen that controls a group of BLE lights as one unit. onInitView reads the group id
 * and MAC list from the Intent and loads the group record. It records which members are connected,
 * then picks the ViewPager2 page classes from product info, MuralUtils.settings and the category
 * number, hiding music or light tabs that do not apply. The power checkbox picks applyOnState or
 * applyOffState and decides whether a mask covers the current page. A connection listener and
 * three LiveEventBus observers keep macAddresses and connectedStates aligned, and sendLedCommands
 * relies on that alignment to number each device; onPause (when finishing) and onDestroy detach
 * them again.
 */
package com.welrelor.sslight.ui;

import app.ui.base.CommonConfirmDialog;
import android.annotation.SuppressLint;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.FeaturesEnum;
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

import app.ble.command.BleConnector;
import app.ui.base.BaseApplication;
import app.ui.base.BaseFragment;
import app.ble.command2.DeviceInfo2;
import app.ble.command2.DeviceStateCmd;
import app.ble.command2.EffectType;
import app.ble.command2.GetDeviceStatusCmd;
import app.ble.command2.LightMode2;
import app.ble.command2.NoOpCallback;
import app.ble.command2.PowerSwitchCmd;
import app.ble.command2.SplicingSerialNumberCmd;
import app.ble.command2.TimeZoneCmd;
import app.ble.command2.TimerRequestCommand;
import app.diy.model.LanleRioData;
import app.device.config.DeviceConfig;
import app.gif.GroupDatabase;
import app.gif.PeriodicTaskScheduler;
import app.device.setting.DeviceInfoReplyObserver;
import app.device.setting.DeviceStateObserver;
import app.device.setting.GroupConnectCallback;
import app.device.setting.GroupEdgeTouchListener;
import app.device.setting.GroupLightTabClickListener;
import app.device.setting.GroupMusicTabClickListener;
import app.device.setting.GroupPageTransformer;
import app.device.setting.GroupSceneTabClickListener;
import app.device.setting.GroupSettingTabClickListener;
import app.device.setting.GroupSwitchListener;
import app.device.setting.GroupTouchListener;
import app.device.setting.PauseCleanupTask;
import app.device.setting.PowerOnCommandTask;
import app.device.setting.TitleBarActivity;
import app.lanvonex.SceneListFragment;
import e.h.c.q.o1.settings.AppSettings;
import app.oblelio.ObleLioLightFragment;
import app.diy.scene.LanleRioSender;
import app.device.setting.listener.GroupSettingFragment;
import app.ixmerio.LightFragment;
import app.ixmerio.LightSceneFragment;
import app.ixmerio.MusicModeFragment;
import app.ixmerio.SceneFragment;
import app.scene.listeners.GifScenePagerFragment;
import app.scene.listeners.GroupSceneFragment;
import app.ui.warmwhite.WarmWhiteLightFragment;
import app.ui.warmwhite.WarmWhiteSceneFragment;
import app.mural.MuralUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import timber.log.Timber;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.inuker.bluetooth.library.Constants;

/**
 * UI and group state live in public fields so that helpers built with this activity can reach
 * them; the nested PowerSwitchClickListener and the battery dialog listeners, for example, read
 * powerCheckBox this way.
 */
@SuppressLint("UseCompatLoadingForDrawables")
public class MainGroupActivity extends TitleBarActivity {

    public static final int DEFAULT_STATE = 0;
    // ui
    public View maskView;
    /**
     * Swiping is turned off in onInitView, so the page changes only when code selects it.
     */
    public ViewPager2 pager;
    /**
     * Assigned once in onInitView, where every layout branch builds one; page positions 0 to 3 are
     * what applyOnState maps to the scene, music, light and setting icons.
     */
    public FragmentClassAdapter pagerAdapter;
    public LinearLayout powerSwitchLayout;
    /**
     * Its checked state is the group power state that isPowerOn reports; the default check mark is
     * removed and the layout background shows the state instead.
     */
    public CheckBox powerCheckBox;
    public TextView sceneText;
    public ImageView sceneSwitch;
    public ImageView musicSwitch;
    public ImageView lightSwitch;
    public ImageView settingSwitch;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Defaults to on. When the first MAC's scanned device is known, its state replaces the
     * default, and this value picks the initial on or off visuals.
     */
    public boolean isTurnOn = true;
    /**
     * Observes DeviceStateCmd LiveData with this activity as lifecycle owner; it is removed in
     * onPause only when the activity is finishing.
     */
    public Observer deviceStateObserver;
    public Observer bleEventObserver;
    /**
     * Registered with observeForever, which is not tied to a lifecycle, so onDestroy must remove
     * it by hand.
     */
    private Observer<ArrayList> groupSortObserver;
    private Observer<ArrayList> groupAddObserver;
    private Observer<ArrayList> groupRemoveObserver;
    public TextView dimmerText;
    /**
     * Stays 0 when the Intent lacks the "DbId" extra.
     */
    public int dbId;//取出要加载群组的dbId
    public LanleRioData groupDbModel;
    /**
     * Taken from the first part's state; sendLedCommands compares it with 0xADF68B to decide which
     * command form to send.
     */
    public int groupCategory = 0;
    /**
     * Sum of every part's flag; for example, parts with flags 100 and 150 give 250.
     */
    public int totalLedNum = 0;
    /**
     * Order matters: index i lines up with connectedStates[i], and in sendLedCommands with the
     * part at the same position. The sort observer replaces this list, and the add and remove
     * observers change it in place.
     */
    public ArrayList<String> macAddresses;
    /**
     * Rebuilt with the same length as macAddresses whenever that list changes, so an index is
     * valid for both.
     */
    public boolean[] connectedStates;

    /**
     * Attached only at the end of onInitView, after the initial setChecked(isTurnOn), so that
     * first call does not fire it.
     */
    public CompoundButton.OnCheckedChangeListener powerCheckChangeListener = new GroupSwitchListener(this);

    @Override
    public void onCreateEnd(@Nullable Bundle savedInstanceState) {
        // Logging the hash in hex pairs this instance's create and destroy log lines.
        Timber.i("onCreate %s", new Object[]{Integer.toHexString(this.hashCode())});

        super.onCreateEnd(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These stay null when onInitView returned early because no MAC was connected, which is
        // why each removal is guarded.
        if (groupSortObserver != null) {
            LiveEventBus.get("refresh_group_sort", ArrayList.class).removeObserver(groupSortObserver);
        }
        if (groupAddObserver != null) {
            LiveEventBus.get("refresh_group_add", ArrayList.class).removeObserver(groupAddObserver);
        }
        if (groupRemoveObserver != null) {
            LiveEventBus.get("refresh_group_remove", ArrayList.class).removeObserver(groupRemoveObserver);
        }
        Timber.i("onDestroy %s", new Object[]{Integer.toHexString(this.hashCode())});
    }

    /**
     * Runs in this order: reply observers, Intent and group record, connection flags, view lookup,
     * page-class choice, pager setup, tab and power listeners, connection callback, bus observers,
     * notify enable, delayed power-on and timer resend. An early return happens only when no first
     * MAC exists.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onInitView() {
        // Only when the MuralUtils LED-count lookup has failed: it observes DeviceStateCmd replies
        // and resends the stored device state to every MAC in macList after 10 ms.
        if (MuralUtils.settings != null && MuralUtils.settings.ledCount != null && MuralUtils.settings.ledCount.isFailed) {
            deviceStateObserver = new DeviceStateObserver(this);
            ((MyApp) BaseApplication.instance).getBleModel().getLiveData(DeviceStateCmd.class).observe(this, deviceStateObserver);
            // Fully qualified because a different DeviceStateCmd class is imported; the
            // constructor below wraps this stored value.
            app.lanlerio.send.DeviceStateCmd device = MuralUtils.settings.ledCount.device;
            if (device != null) {
                DeviceStateCmd command = new DeviceStateCmd(device);
                BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
                bleModel.sendCommandWithDelay(bleModel.macList, command, 10L);
            }
        }
        //查询设备信息返回
        bleEventObserver = new DeviceInfoReplyObserver(this);
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(DeviceInfo2.class).observe(this, bleEventObserver);

        ((MyApp) BaseApplication.instance).initialized = true;
        // 从 Intent 中获取要加载的群组的 dbId
        if (getIntent() != null) {
            dbId = getIntent().getIntExtra("DbId", 0);
            ((MyApp) BaseApplication.instance).sysParameter.setGroup_ID(dbId);
            // Later steps call size() on this list, so the caller must supply the "macAddressList"
            // extra.
            macAddresses = getIntent().getStringArrayListExtra("macAddressList");
        }
        // 根据 dbId 从数据库中查询群组信息
        groupDbModel = GroupDatabase.getInstance().queryGroup(dbId);
        // The group must exist and have at least one part; the first part's state stands for the
        // whole group.
        groupCategory = groupDbModel.parts.get(0).state;
        ((MyApp) BaseApplication.instance).sysParameter.setGroup_ID_Device(groupCategory);
        totalLedNum = 0;   //串连设备的灯珠总数
        for (int i = 0; i < groupDbModel.parts.size(); i++) {
            totalLedNum += groupDbModel.parts.get(i).flag;
        }
        Log.d("灯串串联", "AT_Group_Num:" + groupCategory);
        // One flag per MAC, true when bleCallback already holds a connected device for it.
        connectedStates = new boolean[macAddresses.size()];
        // 循环检查每个 MAC 地址是否连接
        for (int i = 0; i < connectedStates.length; i++) {
            String macAddress = macAddresses.get(i);
            // 获取连接状态，连接状态为 true，未连接状态为 false
            connectedStates[i] = ((MyApp) BaseApplication.instance).bleCallback.getConnectedDevice(macAddress) != null;
        }
        // Passes the group's height field and the member count, not the connected count.
        CanvasImpl.setConnectedSize(groupDbModel.height, macAddresses.size());
        ((MyApp) BaseApplication.instance).sysParameter.setGroup_ConnectedSize(macAddresses.size());
        maskView = findViewById(R.id.view_mask);
        pager = findViewById(R.id.pager);
        powerSwitchLayout = findViewById(R.id.ll_power_switch);
        powerCheckBox = findViewById(R.id.cb_power_switch);
        sceneText = findViewById(R.id.tv_scene_text);
        sceneSwitch = findViewById(R.id.iv_scene_switch);
        musicSwitch = findViewById(R.id.iv_music_switch);
        lightSwitch = findViewById(R.id.iv_light_switch);
        settingSwitch = findViewById(R.id.iv_setting_switch);
        dimmerText = findViewById(R.id.dimmer_tv);
        // If no device is connected, the screen closes before the adapter and listeners exist. The
        // DeviceInfo2 observer is already registered by then, but onPause still removes it.
        String mac = ((MyApp) BaseApplication.instance).bleCallback.getFirstMac();
        if (mac == null) {
            finish();
            return;
        }
        IProductInfoProvider provider = ((MyApp) BaseApplication.instance).productInfo;
        // Product info and the scanned device are taken for the first connected MAC only, not for
        // each member.
        IProductInfoProvider.IProductInfo productInfo = provider.provide(mac);
        Integer categoryNumber = productInfo.getCategoryClassNumber();
        IScanDevice device = ((MyApp) BaseApplication.instance).deviceStore.getScanDevice(mac);
        boolean childNumberMismatch = false;
        int groupClassChildNumber = 0;
        ArrayList<ProductInfo> productInfoList = new ArrayList<>();
        Log.d("子群组ID","macAddressList:"+macAddresses);
        for (int i = 0; i < macAddresses.size(); i++) {
            // The cast requires the provider to return ProductInfo instances; each one is also
            // kept in productInfoList in MAC order.
            ProductInfo productInfo_Nums = (ProductInfo) provider.provide(macAddresses.get(i));
            //判断UI切换标志
            if (groupClassChildNumber > 0) {
                Log.d("子群组ID","groupClassChildNumber1:"+groupClassChildNumber);
                if (groupClassChildNumber != productInfo_Nums.getGroupClassChildNumber()) {
                    childNumberMismatch = true;
                    groupClassChildNumber = 0;
                }
            }else {
                Log.d("子群组ID","groupClassChildNumber2:"+groupClassChildNumber);
                groupClassChildNumber = productInfo_Nums.getGroupClassChildNumber();
            }
            productInfoList.add(productInfo_Nums);
        }
        // Once any mismatch is seen, the result stays 0 even if later members agree among
        // themselves.
        if (childNumberMismatch) groupClassChildNumber = 0;
        Log.d("子群组ID","groupClassChildNumber:"+groupClassChildNumber);
        ((MyApp) BaseApplication.instance).sysParameter.setGroupClassChildNumber(groupClassChildNumber);

        ((MyApp) BaseApplication.instance).sysParameter.setProductInfoList(productInfoList);
        // The scanned device supplies the power state, and supplies the category (with the device
        // model) only when product info gave none and the Optional holds a value.
        if (device != null) {
            isTurnOn = device.isTurnOn();
            if (categoryNumber == null) {
                if (device.getCategoryNumber() != null) {
                    if (device.getCategoryNumber().isPresent()) {
                        categoryNumber = device.getCategoryNumber().get();
                        DiyGlobalPictureConfig.deviceModel = device.getDeviceModel();
                    }
                }
            }
        }
        provider.provideFeatures(((MyApp) BaseApplication.instance).getBleModel());

        // A missing category becomes 0, so selectedIndex and the category checks below always get
        // a number.
        if(categoryNumber!=null){
            LanleRioSender.selectedIndex  = categoryNumber;
        }else{
            categoryNumber = 0;
            LanleRioSender.selectedIndex  = categoryNumber;
        }
        // The directory name ends with the group's width field; for example, width 3 gives
        // ".../Curtain_DIY_Group_3".
        LanleRioSender.saveDir = getFilesDir() + "/Curtain_DIY_Group_" + groupDbModel.width;
        DiyGlobalPictureConfig.Set_DIY_LED_num(LanleRioSender.selectedIndex);

        Log.d("查看PID", "categoryNumber:" + categoryNumber + "===mac>>>" + mac);
        Log.d("群组功能", "groupDeviceDbModel.id:" + groupDbModel.width);
        boolean haveIcon = false;
        // 通过 ProductInfo 类根据图像布组合灯编号获取图标地址
        ProductInfo productInfo_Nums = ((MyApp) BaseApplication.instance).productInfo.getProductInfo(LanleRioSender.selectedIndex);
        if (productInfo_Nums != null) {
            // 判断 ProductInfo 实例中是否存在图标地址
            haveIcon = !TextUtils.isEmpty(productInfo_Nums.getIconAddress());
        }
        // Java requires both flags to be assigned on every path before the listener wiring reads
        // them, so any new branch below must set both.
        boolean isHasMusic;
        boolean isHasLightController;
        // Configurable layout: used only when all members share a nonzero child number and the
        // product has an icon address; pages come from the product's PID config.
        if (groupClassChildNumber > 0 && haveIcon) {
            MuralUtils.sendDiyUnits(LanleRioSender.selectedIndex);
            Log.d("并连", "UIConfigEN");
            // Page order scene, music, colour, setting, so positions 0 to 3 match the icon order
            // that applyOnState uses.
            pagerAdapter = new FragmentClassAdapter<>(this, new Class[]{
                    SceneListFragment.class,
                    productInfo_Nums.getPIDConfig_this().app.music.getModeClass(),
                    productInfo_Nums.getPIDConfig_this().app.color.getModeClass(),
                    GroupSettingFragment.class
            });
            AppSettings App = productInfo_Nums.getPIDConfig_this().app;
            dimmerText.setText(productInfo_Nums.getPIDConfig_this().app.color.getModeTitle());
            Log.d("自定义UI", "isShow:" + App.color.enabled);
            // With colour disabled, the light tab's container is hidden and no light click
            // listener is attached.
            if (!App.color.enabled) {
                View parent = (View) lightSwitch.getParent();
                parent.setVisibility(View.GONE);
                isHasLightController = false;
            }else {
                isHasLightController = true;
            }
            int POWER_SUPPLY_MODE = ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.musicMode;
            // A musicMode of 2 hides the music tab; the same check recurs in other branches.
            if (POWER_SUPPLY_MODE != 2) {
                isHasMusic = true;
            }else {
                View parent = (View) musicSwitch.getParent();
                parent.setVisibility(View.GONE);
                isHasMusic = false;
            }
            Log.d("自定义UI", "ProductInfo_this.getPIDConfig_this().getApp().getSys().getPowerSupplyMode():" + productInfo_Nums.getPIDConfig_this().app.sys.powerSupplyMode);
        } else {
            // Layout built from MuralUtils settings once the LED count is ready. Unlike the fixed
            // layouts, GroupSettingFragment is added only when mapConfig has a type, so the
            // adapter may have no setting page.
            if (MuralUtils.settings != null && MuralUtils.settings.ledCount != null && MuralUtils.settings.ledCount.isReady) {
                List<Class<?>> classes = new ArrayList<>();
                DeviceConfig deviceConfig = MuralUtils.settings.joint;
                //情景页
                classes.add(GroupSceneFragment.class);
                //音乐页
                if (MuralUtils.settings.jointInfo != null && MuralUtils.settings.jointInfo.type != null) {
                    // The configured class is used directly as the music page.
                    classes.add(MuralUtils.settings.jointInfo.type);
                    isHasMusic = true;
                } else {
                    int POWER_SUPPLY_MODE = ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.musicMode;
                    if (POWER_SUPPLY_MODE == 2) {
                        // MusicModeFragment is still added while its tab is hidden, so the light
                        // page stays at position 2.
                        classes.add(MusicModeFragment.class);
                        View parent = (View) musicSwitch.getParent();
                        parent.setVisibility(View.GONE);
                        isHasMusic = false;
                    } else if (MuralUtils.settings != null && MuralUtils.settings.jointInfo != null) {
                        // An index of 2 hides the music tab just as musicMode 2 does.
                        if (MuralUtils.settings.jointInfo.index == 2) {
                            classes.add(MusicModeFragment.class);
                            View parent = (View) musicSwitch.getParent();
                            parent.setVisibility(View.GONE);
                            isHasMusic = false;
                        } else {
                            classes.add(MusicModeFragment.class);
                            isHasMusic = true;
                        }
                    } else {
                        if (MuralUtils.settings != null && MuralUtils.settings.jointInfo == null) {
                            classes.add(MusicModeFragment.class);
                            View parent = (View) musicSwitch.getParent();
                            parent.setVisibility(View.GONE);
                            isHasMusic = false;
                        } else {
                            isHasMusic = true;
                        }
                    }
                }
                // A configured factory type becomes the light page. Otherwise LightFragment fills
                // position 2, but its tab is hidden and gets no listener.
                if (MuralUtils.settings.factoryConfig != null && MuralUtils.settings.factoryConfig.type != null) {
                    classes.add(MuralUtils.settings.factoryConfig.type);
                    isHasLightController = true;
                } else {
                    classes.add(LightFragment.class);
                    View parent = (View) lightSwitch.getParent();
                    parent.setVisibility(View.GONE);
                    isHasLightController = false;
                }
                if (MuralUtils.settings.mapConfig != null && MuralUtils.settings.mapConfig.type != null) {
                    classes.add(GroupSettingFragment.class);
                }
                pagerAdapter = new FragmentClassAdapter<>(this, classes.toArray(new Class[0]));
            } else {
                // Warm-white categories get fixed pages and a hidden music tab. The scene tab is
                // relabelled with the mode string, and static defaults are set on
                // WarmWhiteSceneFragment (static effect, brightness 100, scene mode 5) before the
                // pager creates it.
                if (ProductInfoProvider.isWarmWhiteCategory(categoryNumber)) {
                    Log.d("群组功能", "1");
                    Log.d("群组功能", "productInfo.getCategoryNumber():" + productInfo.getCategoryNumber());
                    pagerAdapter = new FragmentClassAdapter<>(this, new Class[]{
                            WarmWhiteSceneFragment.class,
                            MusicModeFragment.class,
                            WarmWhiteLightFragment.class,
                            GroupSettingFragment.class
                    });
                    View parent = (View) musicSwitch.getParent();
                    parent.setVisibility(View.GONE);
                    sceneText.setText(R.string.mode);
                    WarmWhiteSceneFragment.lightType = EffectType.STATIC;
                    WarmWhiteSceneFragment.brightness = 100;
                    WarmWhiteSceneFragment.sceneMode = 5;
                    isHasLightController = true;
                    isHasMusic = false;
                } else {
                    // Categories without music keep the standard pages but hide the music tab.
                    if (ProductInfoProvider.is_NO_Music(categoryNumber)) {
                        Log.d("直插灯", "1");
                        pagerAdapter = new FragmentClassAdapter<>(this, new Class[]{
                                GroupSceneFragment.class,
                                MusicModeFragment.class,
                                LightFragment.class,
                                GroupSettingFragment.class
                        });
                        View parent = (View) musicSwitch.getParent();
                        parent.setVisibility(View.GONE);
                        isHasLightController = true;
                        isHasMusic = false;
                    } else {
                        //冷暖光UI
                        if (ProductInfoProvider.isObleLioCategory(categoryNumber)) {
                            Log.d("群组功能", "2");
                            Log.d("群组功能", "productInfo.getCategoryNumber():" + productInfo.getGrupClassNumber());
                            pagerAdapter = new FragmentClassAdapter<>(this, new Class[]{
                                    GroupSceneFragment.class,
                                    app.oblelio.MusicModeFragment.class,
                                    ObleLioLightFragment.class,
                                    GroupSettingFragment.class
                            });
                            isHasLightController = true;
                            isHasMusic = true;
                        } else if (ProductInfoProvider.isCurtain_light_xx_xx_sd(categoryNumber)) {
                            Log.d("群组功能", "productInfo.getCategoryNumber():" + productInfo.getCategoryNumber());
                            pagerAdapter = new FragmentClassAdapter<>(this, new Class[]{
                                    GroupSceneFragment.class,
                                    MusicModeFragment.class,
                                    LightFragment.class,
                                    GroupSettingFragment.class
                            });
                            isHasLightController = true;
                            isHasMusic = true;
                        } else if (ProductInfoProvider.isCurtain_light_xx_xx(categoryNumber)) {
                            // A product listing exactly one scene gets LightSceneFragment; any
                            // other count gets SceneFragment.
                            boolean sceneIsSingle = productInfo.getSupportedSceneList().size() == 1;
                            pagerAdapter = new FragmentClassAdapter<>(this, new Class[]{
                                    sceneIsSingle ? LightSceneFragment.class : SceneFragment.class,
                                    MusicModeFragment.class,
                                    LightFragment.class,
                                    GroupSettingFragment.class
                            });
                            isHasLightController = true;
                            isHasMusic = true;
                        } else if (ProductInfoProvider.isGrid(categoryNumber)) {
                            int sceneNums = productInfo.getSupportedSceneList().size();
                            pagerAdapter = new FragmentClassAdapter<>(this, new Class[]{
                                    SceneFragment.class,
                                    MusicModeFragment.class,
                                    LightFragment.class,
                                    GroupSettingFragment.class
                            });
                            isHasLightController = true;
                            isHasMusic = true;
                        } else {
                            // Category 0xb3de shows only the GIF scene page as a usable tab; the
                            // music and light tabs are hidden and get no listeners.
                            if (categoryNumber == 0xb3de) {
                                pagerAdapter = new FragmentClassAdapter<>(this, new Class[]{
                                        Gif_SceneFragment.class,
                                        MusicModeFragment.class,
                                        LightFragment.class,
                                        GroupSettingFragment.class
                                });
                                View parent = (View) musicSwitch.getParent();
                                parent.setVisibility(View.GONE);
                                View lightParent = (View) lightSwitch.getParent();
                                lightParent.setVisibility(View.GONE);
                                isHasLightController = false;
                                isHasMusic = false;
                            } else if (ProductInfoProvider.isCN_Single_Gif_onlyScene(categoryNumber)) {
                                pagerAdapter = new FragmentClassAdapter<>(this, new Class[]{
                                        GifScenePagerFragment.class,
                                        MusicModeFragment.class,
                                        LightFragment.class,
                                        GroupSettingFragment.class
                                });
                                View parent = (View) musicSwitch.getParent();
                                parent.setVisibility(View.GONE);
                                View lightParent = (View) lightSwitch.getParent();
                                lightParent.setVisibility(View.GONE);
                                isHasLightController = false;
                                isHasMusic = false;
                            } else {
                                // True only when the category lacks the COMPOSE feature and the
                                // product lists no scenes at all.
                                boolean sceneIsSingle_Flags = !ProductInfoProvider.isFeatureCategory(categoryNumber, FeaturesEnum.COMPOSE) && productInfo.getSupportedSceneList().size() == 0;
                                Log.d("RGBW组合灯问题", "1");
                                // The height field also selects series mode elsewhere (1 means
                                // series in sendLedCommands); only 0 takes this layout.
                                if (groupDbModel.height == 0) {
                                    Log.d("群组功能", "productInfo.getCategoryNumber():" + productInfo.getCategoryNumber());
                                    pagerAdapter = new FragmentClassAdapter<>(this, new Class[]{
                                            sceneIsSingle_Flags ? GifScenePagerFragment.class : GroupSceneFragment.class,
                                            MusicModeFragment.class,
                                            LightFragment.class,
                                            GroupSettingFragment.class
                                    });
                                    int POWER_SUPPLY_MODE = ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.musicMode;
                                    if (POWER_SUPPLY_MODE == 2) {
                                        View parent = (View) musicSwitch.getParent();
                                        parent.setVisibility(View.GONE);
                                        isHasMusic = false;
                                    } else {
                                        isHasMusic = true;
                                    }
                                    isHasLightController = true;
                                } else {
                                    pagerAdapter = new FragmentClassAdapter<>(this, new Class[]{
                                            sceneIsSingle_Flags ? LightSceneFragment.class : SceneFragment.class,
                                            MusicModeFragment.class,
                                            LightFragment.class,
                                            GroupSettingFragment.class
                                    });
                                    isHasLightController = true;
                                    isHasMusic = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        pager.setAdapter(pagerAdapter);

        // A first part whose state is 0x002 or 0x00e gets an extra PowerSwitchCmd in MODE_AB, on,
        // sent to every MAC in macList.
        if (groupDbModel.parts.get(0).state == 0x002 || groupDbModel.parts.get(0).state == 0x00e) {
            PowerSwitchCmd command = new PowerSwitchCmd(LightMode2.MODE_AB, true);
            BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
            bleModel.sendCommandWithCallback(bleModel.macList, command, null, null);
        }
        ((MyApp) BaseApplication.instance).sysParameter.setGroup_type(groupDbModel.height);
        // ViewPager2's first child is its internal RecyclerView; turning off its overscroll
        // removes the edge glow.
        View childAt = pager.getChildAt(0);
        if (childAt instanceof RecyclerView) {
            childAt.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        pager.setPageTransformer(GroupPageTransformer.INSTANCE);
        // A limit of 3 keeps up to four pages alive, so getFragment can usually find the live
        // fragment for each tab.
        pager.setOffscreenPageLimit(3);
        pager.setUserInputEnabled(false);
        // Always starts on the scene page, without animation.
        pager.setCurrentItem(0, false);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // This may be null if the page has not been created yet; it then counts as a
                // non-setting page.
                Fragment fragment = pagerAdapter.getFragment(position);
                if (fragment instanceof GroupSettingFragment) {
                    // The setting page is never masked, so settings stay usable while the power is
                    // off.
                    maskView.setVisibility(View.GONE);
                } else {
                    if (isPowerOn()) {
                        maskView.setVisibility(View.INVISIBLE);
                    } else {
                        maskView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Each listener goes on both the icon and its container, so a tap on either works.
        GroupSceneTabClickListener listener1 = new GroupSceneTabClickListener(this);

        sceneSwitch.setOnClickListener(listener1);
        getViewParent(sceneSwitch).setOnClickListener(listener1);

        // Hidden tabs get no listener, so they stay inert even when applyOnState makes them
        // clickable.
        if (isHasMusic) {
            GroupMusicTabClickListener listener2 = new GroupMusicTabClickListener(this);
            musicSwitch.setOnClickListener(listener2);
            getViewParent(musicSwitch).setOnClickListener(listener2);
        }
        if (isHasLightController) {
            GroupLightTabClickListener listener3 = new GroupLightTabClickListener(this);
            lightSwitch.setOnClickListener(listener3);
            getViewParent(lightSwitch).setOnClickListener(listener3);
        }
        GroupSettingTabClickListener listener4 = new GroupSettingTabClickListener(this);
        settingSwitch.setOnClickListener(listener4);
        getViewParent(settingSwitch).setOnClickListener(listener4);

        // The visuals are applied and the box is checked before the change listener is attached,
        // so this startup sync sends nothing.
        if (isTurnOn) {
            applyOnState();
        } else {
            applyOffState();
        }
        powerCheckBox.setChecked(isTurnOn);
        // The click handler captures the first MAC's scanned device, which decides whether the
        // battery shutdown dialog appears.
        powerSwitchLayout.setOnClickListener(new PowerSwitchClickListener(this, device, mac));
        // Removes the default check mark; the layout background shows the state instead.
        powerCheckBox.setButtonDrawable(null);
        powerCheckBox.setOnCheckedChangeListener(powerCheckChangeListener);

        ((MyApp) BaseApplication.instance).bleCallback.cmdManager = new BleConnector.ConnectListener() {
            @Override
            public void onConnectionStateChanged(String mac, int status) {
                //链接状态刷新
                if (status == Constants.STATUS_DISCONNECTED) {
                    int i = indexOfMac(MainGroupActivity.this, mac);
                    if (i >= 0) {
                        connectedStates[i] = false;
                        // Disconnected members are queued in the scheduler's pending keys, and a
                        // reconnect removes them.
                        PeriodicTaskScheduler.getInstance().pendingKeys.add(mac);
                    }
                } else if (status == Constants.STATUS_CONNECTED) {
                    PeriodicTaskScheduler.getInstance().pendingKeys.remove(mac);
                    int i = indexOfMac(MainGroupActivity.this, mac);
                    if (i >= 0) {
                        connectedStates[i] = true;
                    }
                    // A reconnecting device is queried for status and sent the time zone after 100
                    // ms, asked for product info, and subscribed to notifications on 0xF7.
                    List<String> macList = Arrays.asList(mac);
                    ((MyApp) BaseApplication.instance).getBleModel().sendCommandWithDelay(macList, new GetDeviceStatusCmd(), 100L);
                    ((MyApp) BaseApplication.instance).getBleModel().sendCommandWithDelay(macList, new TimeZoneCmd(), 100L);
                    ((MyApp) BaseApplication.instance).getBleModel().queryProductInfo();
                    ((MyApp) BaseApplication.instance).bleCallback.subscribeNotify(Arrays.asList(mac), 0xF7, new NoOpCallback());
                    // In series groups the numbering skips disconnected devices, so each reconnect
                    // renumbers the chain.
                    if (groupDbModel.height == 1) {
                        sendLedCommands();
                    }
                }

            }
        };

        LiveEventBus.get("refresh_group_sort", ArrayList.class).observeForever(groupSortObserver = new Observer<ArrayList>() {
            @Override
            public void onChanged(ArrayList macAddressList) {
                // The event's list object itself becomes macAddresses, so the later add and remove
                // events change that same list.
                macAddresses = macAddressList;
                connectedStates = new boolean[macAddresses.size()];
                // 循环检查每个 MAC 地址是否连接
                for (int i = 0; i < connectedStates.length; i++) {
                    String macAddress = macAddresses.get(i);
                    // 获取连接状态，连接状态为 true，未连接状态为 false
                    connectedStates[i] = ((MyApp) BaseApplication.instance).bleCallback.getConnectedDevice(macAddress) != null;
                }
                // Renumbers in the new order, in both series and non-series groups.
                sendLedCommands();
            }
        });

        LiveEventBus.get("refresh_group_add", ArrayList.class).observeForever(groupAddObserver = new Observer<ArrayList>() {
            @Override
            public void onChanged(ArrayList macAddressBook) {
                // New MACs are appended, and bleCallback is given the same list object.
                macAddresses.addAll(macAddressBook);
                ((MyApp) BaseApplication.instance).bleCallback.mConnectMacList = macAddresses;
                // New entries count as connected only if they already are; the connection listener
                // updates them after connectDevice succeeds.
                connectedStates = new boolean[macAddresses.size()];
                // 循环检查每个 MAC 地址是否连接
                for (int i = 0; i < connectedStates.length; i++) {
                    String macAddress = macAddresses.get(i);
                    // 获取连接状态，连接状态为 true，未连接状态为 false
                    connectedStates[i] = ((MyApp) BaseApplication.instance).bleCallback.getConnectedDevice(macAddress) != null;
                }
                for (String mac : (ArrayList<String>) macAddressBook) {
                    ((MyApp) BaseApplication.instance).bleCallback.connectDevice(mac, null);
                }
            }
        });
        LiveEventBus.get("refresh_group_remove", ArrayList.class).observeForever(groupRemoveObserver = new Observer<ArrayList>() {
            @Override
            public void onChanged(ArrayList macAddressBook) {
                // Each listed MAC is removed from the group and disconnected; remove(Object) drops
                // only its first occurrence.
                for (String mac : (ArrayList<String>) macAddressBook) {
                    macAddresses.remove(mac);
                    ((MyApp) BaseApplication.instance).bleCallback.bleClient.disconnect(mac);
                }
                ((MyApp) BaseApplication.instance).bleCallback.mConnectMacList = macAddresses;
                // Unlike the sort event, a removal sends no renumbering.
                connectedStates = new boolean[macAddresses.size()];
                // 循环检查每个 MAC 地址是否连接
                for (int i = 0; i < connectedStates.length; i++) {
                    String macAddress = macAddresses.get(i);
                    // 获取连接状态，连接状态为 true，未连接状态为 false
                    connectedStates[i] = ((MyApp) BaseApplication.instance).bleCallback.getConnectedDevice(macAddress) != null;
                }
            }
        });

        ((MyApp) BaseApplication.instance).getBleModel().bindLifecycle(this);
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        String connectedMac = "";
        // Picks the first connected MAC in list order for notifications; if none is connected, the
        // initial value is passed unchanged.
        for (int i = 0; i < connectedStates.length; i++) {
            if (connectedStates[i]) { // 如果连接状态为 true，表示设备已连接
                connectedMac = macAddresses.get(i); // 记录连接成功的 MAC 地址
                break; // 找到第一个连接成功的设备后，退出循环
            }
        }
        bleModel.enableNotify(connectedMac, new GroupConnectCallback(this));
        // The power-on task runs 500 ms later on the main thread, after the setup above.
        mainHandler.postDelayed(new PowerOnCommandTask(this), 500L);

        // Reloads the group by its stored id and resends timers. Exactly eight item slots are
        // read, so items must hold at least eight entries; only slots with at least one weekday
        // are sent, each after 100 ms. For example, weekdays in slots 0 and 3 send two commands.
        if (((MyApp) BaseApplication.instance).sysParameter.getGroup_type() > -1) {
            int mdbid = ((MyApp) BaseApplication.instance).sysParameter.getGroup_ID();
            LanleRioData mdbModel = GroupDatabase.getInstance().queryGroup(mdbid);
            if (mdbModel.items != null) {
                // 循环实例化 TimerRequestCommand 并赋值
                for (int i = 0; i < 8; i++) {
                    if (mdbModel.items.get(i).weeks.size() != 0) {
                        TimerRequestCommand command = new TimerRequestCommand(mdbModel.items.get(i));
                        BleModel bleModel2 = ((MyApp) BaseApplication.instance).getBleModel();
                        bleModel2.sendCommandWithDelay(bleModel2.macList, command, 100L);
                    }

                }
            }
        }
        // Runs after the change listener is attached, so it fires that listener when the box was
        // unchecked.
        powerCheckBox.setChecked(true);
        DownloadScenePicturesUtils.DownloadScenePictures_init(getCtx());
    }

    /**
     * Linear search with TextUtils.equals, which also matches two nulls; returns the first
     * matching index, or -1.
     */
    public static int indexOfMac(MainGroupActivity list, String mac) {
        int index = -1;
        for (int i = 0; i < list.macAddresses.size(); i++) {
            String item = list.macAddresses.get(i);
            if (TextUtils.equals(mac, item)) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleanup happens only when the activity is really closing, not on an ordinary pause such
        // as going to the background.
        if (this.isFinishing()) {
            // 在组活动销毁时，清空连接状态
            PeriodicTaskScheduler.getInstance().pendingKeys.clear();
            ((MyApp) BaseApplication.instance).bleCallback.cmdManager = null;
            // The cleanup task is delayed 300 ms; the connection listener and pending keys are
            // already cleared by then.
            mainHandler.postDelayed(new PauseCleanupTask(this), 300L);
            DownloadScenePicturesUtils.Http_disconnect();
            Intent mServiceIntent = new Intent(MainGroupActivity.this, DownloadService.class);
            stopService(mServiceIntent);//关闭service
            // Clearing the shared settings lets the next group screen decide its layout afresh.
            MuralUtils.settings = null;
            if (deviceStateObserver != null) {
                ((MyApp) BaseApplication.instance).getBleModel().getLiveData(DeviceStateCmd.class).removeObserver(deviceStateObserver);
            }
            ((MyApp) BaseApplication.instance).sysParameter.Reset_Group_Param();
            if (bleEventObserver != null) {
                ((MyApp) BaseApplication.instance).getBleModel().getLiveData(DeviceInfo2.class).removeObserver(bleEventObserver);
            }
        }
    }

    /**
     * Assumes each tab icon sits directly inside a ViewGroup, which serves as both the larger tap
     * area and the unit hidden when a tab does not apply.
     */
    public final ViewGroup getViewParent(View view) {
        return (ViewGroup) view.getParent();
    }

    public boolean isPowerOn() {
        return powerCheckBox.isChecked();
    }

    /**
     * Clears every icon, then lights only the one for the current page (0 scene, 1 music, 2 light,
     * 3 setting). It re-enables the scene, music and light tabs; the setting tab is never
     * disabled.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void applyOnState() {
        maskView.setOnTouchListener(GroupTouchListener.INSTANCE);
        maskView.setVisibility(View.INVISIBLE);
        resetIconsOff();
        powerSwitchLayout.setBackground(getResources().getDrawable(R.drawable.style_power_button_bg_select));
        switch (pager.getCurrentItem()) {
            case 0:
                sceneSwitch.setImageDrawable(getResources().getDrawable(R.mipmap.ic_scene_on));
                break;
            case 1:
                musicSwitch.setImageDrawable(getResources().getDrawable(R.mipmap.ic_music_on));
                break;
            case 2:
                lightSwitch.setImageDrawable(getResources().getDrawable(R.mipmap.ic_light_on));
                break;
            case 3:
                settingSwitch.setImageDrawable(getResources().getDrawable(R.mipmap.ic_setting_on));
                break;
            default:
                break;
        }
        sceneSwitch.setClickable(true);
        musicSwitch.setClickable(true);
        lightSwitch.setClickable(true);
        getViewParent(sceneSwitch).setClickable(true);
        getViewParent(musicSwitch).setClickable(true);
        getViewParent(lightSwitch).setClickable(true);
    }

    /**
     * Disables the scene, music and light tabs but leaves the setting tab usable. The mask covers
     * every page except the setting page, whose icon is lit again after resetIconsOff. Any
     * exception from the fragment lookup or drawable load is ignored.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void applyOffState() {
        maskView.setOnTouchListener(GroupEdgeTouchListener.INSTANCE);
        resetIconsOff();
        powerSwitchLayout.setBackground(getResources().getDrawable(R.drawable.style_power_button_bg_unselect));
        sceneSwitch.setClickable(false);
        musicSwitch.setClickable(false);
        lightSwitch.setClickable(false);
        getViewParent(sceneSwitch).setClickable(false);
        getViewParent(musicSwitch).setClickable(false);
        getViewParent(lightSwitch).setClickable(false);
        try {
            Fragment fragment = pagerAdapter.getFragment(pager.getCurrentItem());
            if (!(fragment instanceof GroupSettingFragment)) {
                maskView.setVisibility(View.VISIBLE);
            } else {
                settingSwitch.setImageDrawable(getResources().getDrawable(R.mipmap.ic_setting_on));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Used by both state methods before the active icon is set.
     */
    public final void resetIconsOff() {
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
     * In series mode (height 1), only connected members are numbered; otherwise every member is.
     * macAddresses and connectedStates must have the same length, and parts must have at least as
     * many entries as the devices sent.
     */
    public final void sendLedCommands() {
        boolean ifStrand = groupDbModel.height == 1;
        //串联时只保留已连接设备
        ArrayList<String> mac_connect = new ArrayList<>();
        for (int i = 0; i < macAddresses.size(); i++) {
            if (connectedStates[i] || !ifStrand) {
                mac_connect.add(macAddresses.get(i));
            }
        }
        // The total is the number of devices being numbered, not the group size.
        int totalNumber = mac_connect.size();
        int LED_Num = 0;

        int x = 0;
        for (String mac : mac_connect) {
            // All categories except 0xADF68B also receive a running LED offset and the group LED
            // total. For example, with part flags 100, 150 and 200 and all connected in series,
            // devices 0, 1 and 2 get offsets 0, 100 and 250, each with total 450.
            if (groupCategory != 0xADF68B) {
                SplicingSerialNumberCmd cmd = new SplicingSerialNumberCmd(x, totalNumber, ifStrand ? 1 : 0, LED_Num, totalLedNum);
                ((MyApp) BaseApplication.instance).getBleModel().sendCommandWithCallback(Arrays.asList(mac), cmd, null, null);
                // The offset is advanced only after sending, so each device gets the sum of the
                // parts before it.
                LED_Num += groupDbModel.parts.get(x).flag;
                Log.d("串联", "getLed_Num:" + groupDbModel.parts.get(x).flag);
                Log.d("串联", "LED_Num:" + LED_Num);
            } else {
                SplicingSerialNumberCmd cmd = new SplicingSerialNumberCmd(x, totalNumber, ifStrand ? 1 : 0);
                ((MyApp) BaseApplication.instance).getBleModel().sendCommandWithCallback(Arrays.asList(mac), cmd, null, null);
            }
            x++;
        }
    }

    /**
     * Builds each page by reflection from a list of classes and remembers the instance it created
     * at each position. This lets the activity find the live fragment with getFragment. The cast
     * to T is unchecked, so nothing confirms at construction that a class extends BaseFragment.
     */
    public static class FragmentClassAdapter<T extends BaseFragment> extends FragmentStateAdapter {
        public final List<Class<T>> classList;
        public final Map<Integer, T> fragmentCache;

        @Override
        public Fragment createFragment(int position) {
            if (position < 0 || position >= classList.size()) {
                // Positions outside the class list fail loudly instead of returning no fragment.
                throw new RuntimeException("ScreenSlidePagerAdapter createFragment error! position=" + position);
            } else {
                Class<T> fragmentClass = classList.get(position);
                try {
                    // Each class needs an accessible no-argument constructor; failures are
                    // rethrown as RuntimeException.
                    T fragment = fragmentClass.newInstance();
                    // If the adapter creates a page again for the same position, this replaces the
                    // earlier instance.
                    fragmentCache.put(position, fragment);
                    return fragment;
                } catch (InstantiationException | IllegalAccessException e) {
                    e.printStackTrace();
                    throw new RuntimeException("ScreenSlidePagerAdapter createByClass error! ", e);
                }
            }
        }

        /**
         * Array order becomes page order, and the item count equals the array length.
         */
        public FragmentClassAdapter(FragmentActivity fa, Class<?>[] fs) {
            super(fa);
            classList = new ArrayList<>();
            fragmentCache = new LinkedHashMap<>();
            for (Class<?> f : fs) {
                //noinspection unchecked
                classList.add((Class<T>) f);
            }
        }

        @Override
        public int getItemCount() {
            return classList.size();
        }

        /**
         * Returns null for a position out of range or for a page not created yet.
         */
        @Nullable
        public T getFragment(int position) {
            if (position < 0 || position >= classList.size()) {
                return null;
            } else {
                return fragmentCache.get(position);
            }
        }
    }

    /**
     * Handles taps on the power area. Turning a battery-box model (BMSL1, BMSL2 or BMSL3) off asks
     * for confirmation first; every other tap just toggles the checkbox, which fires
     * powerCheckChangeListener.
     */
    public static class PowerSwitchClickListener implements View.OnClickListener {
        public final IScanDevice device;
        public final MainGroupActivity activity;

        public final String mac;

        public PowerSwitchClickListener(MainGroupActivity activity, IScanDevice device, String mac) {
            this.activity = activity;
            this.device = device;
            this.mac = mac;
        }

        @Override
        public void onClick(View view) {
            // The dialog can appear only when the power is currently on; turning the power on
            // always toggles directly.
            if (activity.powerCheckBox.isChecked()) {
                if (device != null && device.getDeviceModel() != null) {
                    if (device != null && (device.getDeviceModel().equals("BMSL1") || device.getDeviceModel().equals("BMSL2") || device.getDeviceModel().equals("BMSL3"))) {
                        CommonConfirmDialog.CommonConfirmDialogBuilder builder = new CommonConfirmDialog.CommonConfirmDialogBuilder(activity.getCtx());
                        builder.title = activity.getResources().getString(R.string.batteryboxshutdown_tips1);
                        builder.content = activity.getResources().getString(R.string.batteryboxshutdown_tips2);
                        builder.leftText = activity.getResources().getString(R.string.no);
                        // The left button toggles the box through BatteryShutdownCancelListener;
                        // the right button shuts down the battery box and closes the screen
                        // through BatteryShutdownConfirmListener.
                        builder.leftListener = new BatteryShutdownCancelListener(this);
                        builder.rightText = activity.getResources().getString(R.string.yes);
                        builder.rightListener = new BatteryShutdownConfirmListener(this);
                        builder.create().show();
                    } else {
                        activity.powerCheckBox.toggle();
                    }
                } else {
                    activity.powerCheckBox.toggle();
                }
            } else {
                activity.powerCheckBox.toggle();
            }
        }
    }
}
