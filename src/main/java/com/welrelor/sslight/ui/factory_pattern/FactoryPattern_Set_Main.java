/*
 * Main factory-mode screen: a four-page ViewPager2 with custom tab icons, a power switch, and a
 * mask view that covers the content while the device is off. onInitView resolves the first
 * connected address and derives a category number for the DIY config. It then builds the pager,
 * wires the tab listeners, and applies the initial power state from the scanned device.
 * Device-status updates drive applyPowerOnState or applyPowerOffState and pick a tab by mode. When
 * the activity finishes, onPause disconnects Bluetooth and clears shared static and live-data
 * state.
 */
package com.welrelor.sslight.ui.factory_pattern;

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

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.IProductInfoProvider;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ble.model.IScanDevice;
import com.welrelor.sslight.ui.MainActivity;
import com.welrelor.sslight.ui.diy_picture.CanvasImpl;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import androidx.lifecycle.Observer;

import app.ui.base.BaseApplication;
import app.ble.command2.GetDeviceStatusCmd;
import app.ble.command2.SplicingSerialNumberCmd;
import app.device.setting.SettingFragment;
import app.device.setting.TitleBarActivity;
import app.diy.scene.LanleRioSender;
import app.factory.listeners.BleDisconnectObserver;
import app.factory.listeners.BleSwitchListener;
import app.factory.listeners.LightTabClickListener;
import app.factory.listeners.MusicTabClickListener;
import app.factory.listeners.NoOpPageTransformer;
import app.factory.listeners.NoOpTouchListener;
import app.factory.listeners.SceneTabClickListener;
import app.factory.listeners.SettingTabClickListener;
import app.factory.listeners.TopAreaTouchListener;
import app.ixmerio.MusicModeFragment;
import app.ixmerio.SceneFragment;

import timber.log.Timber;
import com.jeremyliao.liveeventbus.LiveEventBus;

@SuppressLint("UseCompatLoadingForDrawables")
public class FactoryPattern_Set_Main extends TitleBarActivity {
    public ViewPager2 pager;
    public MainActivity.ScreenSlideAdapter pagerAdapter;
    public View maskView;
    public LinearLayout powerSwitchLayout;
    public CheckBox powerSwitch;
    public ImageView sceneSwitchIcon;
    public ImageView musicSwitchIcon;
    public ImageView lightSwitchIcon;
    public ImageView settingSwitchIcon;

    public boolean enabled = true;
    /**
     * Runs on the main looper. When finishing, onPause removes every callback and message queued
     * on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean powerOn = false;
    /**
     * ShutdownConfirmListener sets this just before finish(), so the finishing branch of onPause
     * can pass it to LiveEventBus.get("search_device").post().
     */
    public String macAddress = "";

    public boolean busy = false;
    /**
     * A single shared instance, so the status observer can detach and reattach the same listener
     * around programmatic setChecked calls.
     */
    public CompoundButton.OnCheckedChangeListener powerSwitchListener = new BleSwitchListener(this);

    @Override
    public void onCreateEnd(Bundle savedInstanceState) {
        Timber.i("onCreate %s", new Object[]{Integer.toHexString(hashCode())});
        super.onCreateEnd(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.i("onDestroy %s", new Object[]{Integer.toHexString(hashCode())});
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onInitView() {
        CanvasImpl.setConnectedSize(0, 1);

        ((MyApp) BaseApplication.instance).initialized = true;

        if (getIntent() != null) {
            getIntent().getStringExtra("macAddress");
        }

        maskView = findViewById(R.id.view_mask);
        pager = findViewById(R.id.pager);
        powerSwitchLayout = findViewById(R.id.ll_power_switch);
        powerSwitch = findViewById(R.id.cb_power_switch);
        TextView sceneText = findViewById(R.id.tv_scene_text);
        sceneSwitchIcon = findViewById(R.id.iv_scene_switch);
        musicSwitchIcon = findViewById(R.id.iv_music_switch);
        lightSwitchIcon = findViewById(R.id.iv_light_switch);
        settingSwitchIcon = findViewById(R.id.iv_setting_switch);

        // A connected address is required. Without one, the screen closes before any view is
        // wired.
        String mac = ((MyApp) BaseApplication.instance).bleCallback.getFirstMac();

        if (mac == null) {
            finish();
            return;
        }

        IProductInfoProvider productInfo = ((MyApp) BaseApplication.instance).productInfo;
        Integer categoryNumber = productInfo.provide(mac).getCategoryClassNumber();
        IScanDevice device = ((MyApp) BaseApplication.instance).deviceStore.getScanDevice(mac);

        // The category from product info takes precedence. The scanned device's optional value is
        // used only when that is null and the optional is present.
        if (categoryNumber == null && device.getCategoryNumber() != null && device.getCategoryNumber().isPresent()) {
            categoryNumber = device.getCategoryNumber().get();
        }

        boolean enabledDiy = ((MyApp) BaseApplication.instance).productInfo.provideFeatures(((MyApp) BaseApplication.instance).getBleModel()).contains(IProductInfoProvider.FeatureType.FEATURE_TYPE_DIY);
        DiyGlobalPictureConfig.deviceModel = device.getDeviceModel();

        productInfo.provideFeatures(((MyApp) BaseApplication.instance).getBleModel());

        // Falls back to 0 when neither source gives a category. For example, category 5 gives
        // selectedIndex 5 and a saveDir of the files dir plus "/Curtain_DIY5".
        if (categoryNumber != null)
            LanleRioSender.selectedIndex = categoryNumber;
        else
            LanleRioSender.selectedIndex = 0;

        LanleRioSender.saveDir = this.getFilesDir() + "/Curtain_DIY" + LanleRioSender.selectedIndex;

        DiyGlobalPictureConfig.Set_DIY_LED_num(LanleRioSender.selectedIndex);
        Log.d("查看PID", "categoryNumber:" + categoryNumber+ "===mac>>>"+mac);
        // applyPowerOnState's switch on getCurrentItem relies on this page order: 0 scene, 1
        // music, 2 dimming, 3 settings.
        pagerAdapter = new MainActivity.ScreenSlideAdapter(this, new Class[]{SceneFragment.class, MusicModeFragment.class, FactoryPattern_Set_dimming.class, FactoryPattern_Set.class});
        pager.setAdapter(pagerAdapter);
        // ViewPager2 hosts its pages in an internal RecyclerView at child 0. The instanceof check
        // guards turning off its overscroll effect.
        View recyclerView = pager.getChildAt(0);
        if (recyclerView instanceof RecyclerView) {
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        pager.setPageTransformer(NoOpPageTransformer.INSTANCE);
        // A limit of 3 keeps all four pages alive around the current one.
        pager.setOffscreenPageLimit(3);
        // Swiping is off, so pages change only programmatically.
        pager.setUserInputEnabled(false);
        pager.setCurrentItem(0, false);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Recomputes the mask on each page change. It is gone on a SettingFragment page,
            // invisible while the switch is checked, and visible while it is unchecked.
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Object pageFragment = pagerAdapter.getPageFragment(position);
                if (pageFragment instanceof SettingFragment) {
                    maskView.setVisibility(View.GONE);
                } else {
                    if (powerSwitch.isChecked()) {
                        maskView.setVisibility(View.INVISIBLE);
                    } else {
                        maskView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        final SceneTabClickListener sceneTabClickListener = new SceneTabClickListener(this);
        sceneSwitchIcon.setOnClickListener(sceneTabClickListener);
        // The icon and its parent container share one listener, so a tap on either selects the
        // tab.
        getParentGroup(sceneSwitchIcon).setOnClickListener(sceneTabClickListener);

        final MusicTabClickListener musicTabClickListener = new MusicTabClickListener(this);
        musicSwitchIcon.setOnClickListener(musicTabClickListener);
        getParentGroup(musicSwitchIcon).setOnClickListener(musicTabClickListener);

        final LightTabClickListener lightTabClickListener = new LightTabClickListener(this);
        lightSwitchIcon.setOnClickListener(lightTabClickListener);
        getParentGroup(lightSwitchIcon).setOnClickListener(lightTabClickListener);

        final SettingTabClickListener settingTabClickListener = new SettingTabClickListener(this);
        settingSwitchIcon.setOnClickListener(settingTabClickListener);
        getParentGroup(settingSwitchIcon).setOnClickListener(settingTabClickListener);

        // The initial state is applied and checked before powerSwitchListener is attached below,
        // so this setChecked call does not reach that listener.
        powerOn = device.isTurnOn();
        if (powerOn) {
            applyPowerOnState();
        } else {
            applyPowerOffState();
        }
        powerSwitch.setChecked(powerOn);
        // Taps on the whole layout go through PowerSwitchClickListener, which either toggles the
        // switch or asks for confirmation first.
        powerSwitchLayout.setOnClickListener(new PowerSwitchClickListener(this, device, mac));


        // Removes the default check box graphic. The layout background set by the apply methods
        // shows the state instead.
        powerSwitch.setButtonDrawable(null);
        powerSwitch.setOnCheckedChangeListener(powerSwitchListener);

        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(GetDeviceStatusCmd.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                GetDeviceStatusCmd command = (GetDeviceStatusCmd) o;
                Timber.d("observeForever %s", new Object[]{command});
                if (command == null) {
                    return;
                }
                if (command.opened) {
                    applyPowerOnState();
                    // The listener is removed around setChecked, so a status update from the
                    // device is not handled by powerSwitchListener as a switch change.
                    powerSwitch.setOnCheckedChangeListener(null);
                    powerSwitch.setChecked(true);
                    powerSwitch.setOnCheckedChangeListener(powerSwitchListener);
                    // Mode 1 selects the light tab, 2 the scene tab and 3 the music tab. Each one
                    // sets that icon's tag to false, then simulates a click. Any other mode leaves
                    // the current tab.
                    switch (command.mode) {
                        case 0x01 -> {
                            lightSwitchIcon.setTag(false);
                            lightSwitchIcon.performClick();
                        }
                        case 0x02 -> {
                            sceneSwitchIcon.setTag(false);
                            sceneSwitchIcon.performClick();
                        }
                        case 0x03 -> {
                            musicSwitchIcon.setTag(false);
                            musicSwitchIcon.performClick();
                        }
                    }
                } else {
                    applyPowerOffState();
                    powerSwitch.setOnCheckedChangeListener(null);
                    powerSwitch.setChecked(false);
                    powerSwitch.setOnCheckedChangeListener(powerSwitchListener);
                }
            }
        });


        // Watches the shared connection-state live data through a BleDisconnectObserver bound to
        // this address, using the helper inherited from TitleBarActivity.
        observeForeverAndAutoRemoveObserver(((MyApp) BaseApplication.instance).bleCallback.stateLiveData, new BleDisconnectObserver(this, mac));

        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        // Sends SplicingSerialNumberCmd(0, 1, 0) to every address in macList without callbacks.
        model.sendCommandWithCallback(model.macList, new SplicingSerialNumberCmd(0, 1, 0), null, null);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Teardown runs only when the activity is finishing, not on an ordinary pause such as
        // moving to the background.
        if (isFinishing()) {
            LiveEventBus.get("search_device").post(macAddress);
            ((MyApp) BaseApplication.instance).getBleModel().writePending = false;
            ((MyApp) BaseApplication.instance).getBleModel().notifyClient = null;
            ((MyApp) BaseApplication.instance).bleCallback.disconnectAll();
            (((MyApp) BaseApplication.instance)).initialized = false;
            // The DIY config and LanleRioSender flags are static, so they are reset here and do
            // not persist after this screen.
            DiyGlobalPictureConfig.clear_data();
            LanleRioSender.isSending = false;

            ((MyApp) BaseApplication.instance).getBleModel().getLiveData(GetDeviceStatusCmd.class).setValue(null);
            ((MyApp) BaseApplication.instance).deviceConfig.loadChangeLiveData().setValue(null);

            handler.removeCallbacksAndMessages(null);
            Timber.i("onPause isFinishing = true destory", new Object[0]);
            Log.d("蓝牙连接问题", "4");
        }
    }


    /**
     * Casts the view's parent. Each tab icon must sit directly inside a ViewGroup, or this throws
     * ClassCastException.
     */
    public final ViewGroup getParentGroup(View view) {
        return (ViewGroup) view.getParent();
    }


    @SuppressWarnings("deprecation")
    @SuppressLint("ClickableViewAccessibility")
    public final void applyPowerOnState() {
        maskView.setOnTouchListener(NoOpTouchListener.INSTANCE);
        maskView.setVisibility(View.INVISIBLE);
        resetSwitchIcons();
        powerSwitchLayout.setBackground(getResources().getDrawable(R.drawable.style_power_button_bg_select));
        switch (pager.getCurrentItem()) {
            case 0 -> sceneSwitchIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_scene_on));
            case 1 -> musicSwitchIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_music_on));
            case 2 -> lightSwitchIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_light_on));
            case 3 -> settingSwitchIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_setting_on));
        }
        // Neither apply method changes the settings icon's clickability, so the settings tab stays
        // usable while powered off.
        sceneSwitchIcon.setClickable(true);
        musicSwitchIcon.setClickable(true);
        lightSwitchIcon.setClickable(true);
        getParentGroup(sceneSwitchIcon).setClickable(true);
        getParentGroup(musicSwitchIcon).setClickable(true);
        getParentGroup(lightSwitchIcon).setClickable(true);
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("ClickableViewAccessibility")
    public final void applyPowerOffState() {
        // Gives the mask TopAreaTouchListener and disables the scene, music and light tabs and
        // their containers.
        maskView.setOnTouchListener(TopAreaTouchListener.INSTANCE);
        resetSwitchIcons();
        powerSwitchLayout.setBackground(getResources().getDrawable(R.drawable.style_power_button_bg_unselect));
        sceneSwitchIcon.setClickable(false);
        musicSwitchIcon.setClickable(false);
        lightSwitchIcon.setClickable(false);
        getParentGroup(sceneSwitchIcon).setClickable(false);
        getParentGroup(musicSwitchIcon).setClickable(false);
        getParentGroup(lightSwitchIcon).setClickable(false);
        // Any exception from the page lookup is ignored and the mask visibility is left unchanged.
        // On a SettingFragment page, the mask is not shown and the settings icon is lit.
        try {
            Object fragment = pagerAdapter.getPageFragment(pager.getCurrentItem());
            if (!(fragment instanceof SettingFragment)) {
                maskView.setVisibility(View.VISIBLE);
            } else {
                settingSwitchIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_setting_on));
            }
        } catch (Exception ignored) {
        }
    }

    @SuppressWarnings("deprecation")
    public final void resetSwitchIcons() {
        sceneSwitchIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_scene_off));
        musicSwitchIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_music_off));
        lightSwitchIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_light_off));
        settingSwitchIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_setting_off));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_factory_pattern__set__main;
    }

}
