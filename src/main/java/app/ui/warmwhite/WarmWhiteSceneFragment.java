/*
 * Drives the warm-white scene screen: it highlights the selected light effect row, wires click
 * listeners for the three effect rows and their "more" icons, and, for product indexes that
 * isWarmWhiteCategory_SolarEnergy accepts, also shows the solar row, the energy-saving switch and
 * the timing entry. onInitView binds every view first, because the initial highlight and the
 * listeners need them, then subscribes to device status on the shared BLE model. Effect,
 * brightness and scene mode are static, so all instances share them and they outlive the fragment;
 * onUserShowFragment reads them to send one light-mode command.
 */
package app.ui.warmwhite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.widget.MyLSwitch;

import app.ble.command2.BleRequest;
import app.ble.command2.EffectType;
import app.ble.command2.GetDeviceStatusCmd;
import app.ble.command2.LightModeParam;
import app.diy.scene.LanleRioSender;
import app.ui.base.BaseApplication;
import app.ui.base.BaseFragment;
import app.ui.base.UserShowFragmentListener;
import timber.log.Timber;

public class WarmWhiteSceneFragment extends BaseFragment implements UserShowFragmentListener {

    // 场景模式，作为灯光参数的最后一项发送。
    public static int sceneMode = 3;
    // 亮度，发送时乘以 10。
    public static int brightness = 100;
    /**
     * Written only through updateModeBackground here, and read when the fragment is shown, to
     * choose the effect code.
     */
    public static EffectType lightType = EffectType.STATIC;  // 当前选中的灯效
    /**
     * Starts disabled, so on solar products the switch first renders unchecked.
     */
    public SceneToggleState toggleState = new SceneToggleState();
    // === View ===
    public RelativeLayout  staticRow;       // 静态：rl_light_static
    public RelativeLayout  gradientRow;     // 渐变：rl_light_gradient
    public RelativeLayout  strobeRow;       // 频闪：rl_light_strobe
    public ImageView    staticMoreIcon;     // iv_light_static_more
    public ImageView    gradientMoreIcon;   // iv_light_gradient_more
    public ImageView    strobeMoreIcon;     // iv_light_strobe_more
    public RelativeLayout   solarSetRow;        // SolarEnergy_Set：太阳能行
    public ImageView     solarTimeIcon;      // SolarEnergy_Set_time：定时入口
    public TextView         batteryLevelText;   // tv_battery_level：电量
    public MyLSwitch     energySavingSwitch; // sb_energy_saving_mode_switch：省电开关
    public WarmWhiteViewModel viewModel;
    // === State ===
    public Handler handler = new Handler(Looper.getMainLooper());
    public Boolean solarEnabled = false;      // 是否显示太阳能行

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.i("onDestroy %s", Integer.toHexString(hashCode()));
        handler.removeCallbacksAndMessages(null);  // 清掉所有待执行任务
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_warmwhite_scene;
    }

    @Override
    public void onInitView(View rootView, Bundle savedInstanceState) {
        // === 绑定 View ===
        staticRow = rootView.findViewById(R.id.rl_light_static);
        // All ten views must be bound before updateModeBackground and the listener setup below,
        // which call methods on them; a missing id leaves a field null.
        staticMoreIcon = rootView.findViewById(R.id.iv_light_static_more);
        gradientRow = rootView.findViewById(R.id.rl_light_gradient);
        gradientMoreIcon = rootView.findViewById(R.id.iv_light_gradient_more);
        strobeRow = rootView.findViewById(R.id.rl_light_strobe);
        strobeMoreIcon =  rootView.findViewById(R.id.iv_light_strobe_more);
        solarSetRow = rootView.findViewById(R.id.SolarEnergy_Set);
        solarTimeIcon = rootView.findViewById(R.id.SolarEnergy_Set_time);
        batteryLevelText = rootView.findViewById(R.id.tv_battery_level);
        energySavingSwitch = rootView.findViewById(R.id.sb_energy_saving_mode_switch);

        // === 初始状态：静态选中 ===
        updateModeBackground(EffectType.STATIC);

        // === 太阳能板块：仅太阳能暖白品类显示 ===
        if (ProductInfoProvider.isWarmWhiteCategory_SolarEnergy(LanleRioSender.selectedIndex)) {
            // Only shown here; on other products the row keeps the visibility set in the layout.
            solarSetRow.setVisibility(View.VISIBLE);
            solarEnabled = true;

            BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();

            // 延迟 1 秒执行状态任务，并订阅电量与开关数据。
            if (solarEnabled) {
                // The init task runs 1000 ms later on the handler, so onDestroy's
                // removeCallbacksAndMessages cancels it if the fragment is destroyed first.
                handler.postDelayed(new DeviceInitTask(this, bleModel), 1000L);
               // Both observers are bound to this fragment's lifecycle, so LiveData stops
               // delivering to them once it is destroyed.
               bleModel.rssiData.observe(this, new BatteryLevelObserver(this));
               bleModel.connectedData.observe(this, new PowerSwitchObserver(this));
            }

            // 渲染开关 UI。
            energySavingSwitch.setChecked(toggleState.enabled);
            // 省电开关点击。
            energySavingSwitch.setOnClickListener(new PowerSavingClickListener(this));
            // 太阳能定时入口。
            solarTimeIcon.setOnClickListener(new TimingClickListener(this));
        }

        // === 三行点击 ===
        strobeRow.setOnClickListener(new StrobeModeClickListener(this));
        gradientRow.setOnClickListener(new GradientModeClickListener(this));
        staticRow.setOnClickListener(new SteadyModeClickListener(this));
        // === 三个“更多”图标 ===
        strobeMoreIcon.setOnClickListener(new StrobeMoreClickListener(this));
        gradientMoreIcon.setOnClickListener(new GradientMoreClickListener(this));
        staticMoreIcon.setOnClickListener(new SteadyMoreClickListener(this));

        // 订阅设备状态数据。
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        // Device status is subscribed for every product, not only solar ones, and is fetched again
        // from the application's BLE model.
        bleModel.getLiveData(GetDeviceStatusCmd.class)
                .observe(this, new ModeStateObserver(this));

    }
    @Override
    public void onInitViewModel(View rootView) {
        // A fresh view model is created on each call, with no link to any earlier one.
        viewModel = new WarmWhiteViewModel();
    }

    @Override
    public void onUserShowFragment() {
        // 灯效序号 1、2 原样发送，其它为 0。
        int ordinal = lightType.ordinal();
        int effect = 1;
        if (ordinal != 1) {
            effect = 2;
            if (ordinal != 2) {
                effect = 0;
            }
        }
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        // Sends to every MAC in macList with no callbacks. The parameters are brightness×10, the
        // fixed 1000, the effect code and sceneMode; with the defaults, effect ordinal 2 gives
        // (1000, 1000, 2, 3).
        bleModel.sendCommandWithCallback(
                bleModel.macList,
                new BleRequest(new LightModeParam(brightness * 10, 1000, effect, sceneMode)),
                null,
                null
        );
    }

    /**
     * 选中单行：把该行设为 bg_4_border，其他两行改回 bg_4。
     */
    public final void updateModeBackground(EffectType mode) {
        // lightType is stored before any view changes, so even an ordinal with no row (the default
        // branch) still updates the effect sent later.
        lightType = mode;
        // All three rows are reset to bg_4 first, so at most one row keeps the bordered
        // background.
        strobeRow.setBackgroundResource(R.drawable.bg_4);
        gradientRow.setBackgroundResource(R.drawable.bg_4);
        staticRow.setBackgroundResource(R.drawable.bg_4);
        RelativeLayout target;
        switch (mode.ordinal()) {
            case 2: target = strobeRow;           break;
            case 1: target = gradientRow; break;
            case 0: target = staticRow; break;
            default: return;
        }
        target.setBackgroundResource(R.drawable.bg_4_border);
    }

    /**
     * 省电开关状态。
     */
    public class SceneToggleState {
        /**
         * Read once in onInitView to set the switch's checked state.
         */
        public boolean enabled = false;
    }
}
