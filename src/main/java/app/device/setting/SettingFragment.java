/*
 * Settings screen for the connected Bluetooth device. onInitView finds the rows and routes their
 * clicks to onClick. It also subscribes to the shared BleModel's LiveData using the view
 * lifecycle, then queries brightness. lazyloadData later adjusts row visibility and queues status,
 * series-info and IR commands, all for the model's macList and mostly with a short delay. onClick
 * opens another activity, sends a flip or IR command, or builds a bottom countdown dialog whose
 * wheels are prefilled from the duration saved for the device address. onDestroyView clears two
 * LiveData values so that a recreated view starts without stale data.
 */
package app.device.setting;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.IProductInfoProvider;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.DeviceInfoActivity;
import com.welrelor.sslight.ui.settings.DeviceInSeriesActivity;
import com.welrelor.sslight.ui.settings.DeviceInSetNumberActivity;
import com.welrelor.sslight.ui.timing.SettingTimingActivity;
import com.welrelor.sslight.widget.MyLSwitch;
import com.itheima.wheelpicker.WheelPicker;
import com.liys.lswitch.LSwitch;

import app.ble.command2.BrightnessCmd;
import app.ble.command2.CountdownCmd;
import app.ble.command2.DeviceFlipCmd;
import app.ble.command2.DeviceIrCmd;
import app.ble.command2.SeriesInfo;
import app.diy.scene.LanleRioSender;
import app.module.ModuleRegistry;
import app.mural.MuralUtils;
import app.ui.base.BaseApplication;
import app.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class SettingFragment extends BaseFragment implements View.OnClickListener {
    public LinearLayout leftBarLayout;
    public LinearLayout rightBarLayout;
    public ImageButton rightBarButton;
    public LinearLayout timingLayout, countdownLayout, deviceInfoLayout;
    public TextView countdownText;
    public LinearLayout deviceInSeriesLayout;
    public static final int DEFAULT_INDEX;

    public View deviceNameView;
    public MyLSwitch flipSwitch;
    public View directionView;
    public LinearLayout batteryContainer;
    public ImageView batteryLevelView;
    public LinearLayout energySavingContainer;
    public MyLSwitch energySavingSwitch;
    public MyLSwitch irSwitch;
    public LinearLayout irContainer;
    /**
     * Starts at -1. lazyloadData hides the IR row while the value stays negative.
     */
    public int deviceType = -1;
    /**
     * The single element is the initial checked state of the countdown dialog's switch and starts
     * true.
     */
    public boolean[] flipState = new boolean[]{true};
    /**
     * Bound to the main looper, so the delayed status query posted through it runs on the UI
     * thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public int currentValue = -1;
    public View rootView;

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Every branch returns, so a click triggers at most one action, and
        // unknown ids do nothing.
        int id = view.getId();

        Intent intent;
        if (id == R.id.ll_top_bar_left) {
            // The left top-bar item is registered for clicks, but this branch returns without
            // acting.
            return;
        }

        if (id == R.id.ll_setting_timing) {
            intent = new Intent(getActivity(), SettingTimingActivity.class);
            startActivity(intent);
            return;
        }

        if (id == R.id.ll_setting_countdown) {
            BleModel manage = ((MyApp) BaseApplication.instance).getBleModel();
            // This address is the key under which the countdown duration is stored.
            String address = manage.getAddress();
            final Dialog dialog = new Dialog(getCtx(), R.style.CustomDialog);
            View dialogView = LayoutInflater.from(getCtx()).inflate(com.welrelor.hellofairy.R.layout.layout_dialog_countdown, null);

            LSwitch mls = (LSwitch) dialogView.findViewById(R.id.sw_dialog_countdown);
            Button btn_negtive = (Button) dialogView.findViewById(R.id.negtive);
            Button btn_positive = (Button) dialogView.findViewById(R.id.positive);
            WheelPicker wheel_picker_hour = (WheelPicker) dialogView.findViewById(R.id.wheel_picker_hour);
            final WheelPicker wheel_picker_minute = (WheelPicker) dialogView.findViewById(R.id.wheel_picker_minute);

            // Each wheel position equals its value because both lists start at 0: hours run 0..24
            // and minutes 0..60. list_0 holds only 0 and is used once 24 hours is picked.
            List list_hour = new ArrayList();
            final List list_minute = new ArrayList();
            final List list_0 = new ArrayList();
            list_0.add(0);
            for (int i = 0; i <= 24; i++) {
                list_hour.add(i);
            }
            for (int i = 0; i <= 60; i++) {
                list_minute.add(i);
            }
            wheel_picker_hour.setData(list_hour);
            wheel_picker_minute.setData(list_minute);

            mls.setChecked(flipState[0]);

            long duration = 0L;
            // Only a valid Bluetooth address is used as the key into the "countdown" preferences.
            // Otherwise the duration stays 0 and both wheels open at 0.
            if (BluetoothAdapter.checkBluetoothAddress(address)) {
                com.blankj.utilcode.util.SPUtils sp = com.blankj.utilcode.util.SPUtils.getInstance("countdown");
                duration = sp.getLong(address, 0L);
            }

            // The hour is taken from the whole duration, so a stored 24-hour value (86400 s) shows as 24.
            int[] time = toTimeParts(duration);
            int hour = (int) (duration / 3600L);
            // Example: 3660 seconds gives hour 1 and minute 1, while 86400 gives hour 24 and
            // minute 0.
            int minute = time[1];

            wheel_picker_hour.setSelectedItemPosition(hour);
            wheel_picker_minute.setSelectedItemPosition(minute);
            // The listener narrows the minute wheel to list_0 whenever hour 24 is picked, so the
            // longest settable countdown is 24:00.
            wheel_picker_hour.setOnWheelChangeListener(new WheelSelectListener(this, wheel_picker_minute, list_0, list_minute));

            dialog.setContentView(dialogView);
            // An inflated view with no parent has no layout params until setContentView attaches
            // it, so the width override has to come after that call.
            ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Sets the dialog to the full screen width in pixels.
            layoutParams.width = dm.widthPixels;
            dialogView.setLayoutParams(layoutParams);
            Window window = dialog.getWindow();
            // Together with the width set above, the dialog becomes a full-width bottom sheet.
            window.setGravity(Gravity.BOTTOM);
            dialog.setCanceledOnTouchOutside(true);
            window.setWindowAnimations(com.welrelor.hellofairy.R.style.BottomDialog_Animation);
            dialog.show();

            mls.setOnCheckedListener(new CheckedChangeListener(this));
            btn_negtive.setOnClickListener(new DismissClickListener(this, dialog));
            // The switch and button listeners are attached after show(). The confirm listener is
            // handed both wheels and the dialog.
            btn_positive.setOnClickListener(new CountdownConfirmListener(this, wheel_picker_hour, wheel_picker_minute, dialog));
            return;
        }

        if (id == R.id.ll_setting_device_info) {
            intent = new Intent(getActivity(), DeviceInfoActivity.class);
            startActivity(intent);
            return;
        }

        if (id == R.id.ll_setting_device_in_series) {
            // Device type 1 from the stored device-info response opens the set-number screen. Any
            // other value opens the series screen.
            if (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.cmd01DeviceType == 1) {
                intent = new Intent(getActivity(), DeviceInSetNumberActivity.class);
            } else {
                intent = new Intent(getActivity(), DeviceInSeriesActivity.class);
            }
            startActivity(intent);
            return;
        }

        if (id == R.id.ll_setting_device_name) {
            // Reuses the click handling of the inherited title view.
            title.performClick();
            return;
        }

        if (id == R.id.sw_flip) {
            // Passing inverted false makes the flip command take its standard bit from readyData.
            setFlip(false);
            return;
        }

        if (id == R.id.sw_ir) {
            setIrEnabled(false);
            return;
        }
    }

    /**
     * Builds a BrightnessCmd from value and queues it for the model's macList after interval
     * milliseconds. onInitView calls it with -1 and 500.
     */
    public final void sendDelayedCommand(int value, int interval) {
        BrightnessCmd cmd = new BrightnessCmd(value);
        BleModel manage = ((MyApp) BaseApplication.instance).getBleModel();
        manage.sendCommandWithDelay(manage.macList, cmd, (long) interval);
    }

    /**
     * Splits a second count into hour, minute and second by reading a UTC calendar set to that
     * many milliseconds after the epoch. Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND.
     * Example: 5430 seconds gives {1, 30, 30}. UTC keeps the device time zone from shifting the
     * hour. A full day or more wraps around, so 86400 gives {0, 0, 0}.
     */
    public final int[] toTimeParts(long seconds) {
        Calendar calendar = Calendar.getInstance();
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        calendar.setTimeZone(timeZone);
        calendar.setTimeInMillis(seconds * 1000L);
        return new int[]{calendar.get(11), calendar.get(12), calendar.get(13)};
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyApp myApp = (MyApp) BaseApplication.instance;
        // LiveData replays its latest value to new observers. Setting these two values to null
        // keeps the next view's observers from receiving leftovers from this one.
        myApp.getBleModel().getLiveData(SeriesInfo.class).setValue(null);
        myApp.getBleModel().errorCodeData.setValue(null);
    }

    /**
     * inverted becomes the command's disabled flag. Only when it is false is standard set, to the
     * negation of readyData's current value. onInitView sends it with true for camera-module,
     * curtain and grid products, and the flip switch sends it with false.
     */
    public final void setFlip(boolean inverted) {
        DeviceFlipCmd command = new DeviceFlipCmd();
        command.disabled = inverted;
        if (!inverted) {
            boolean inBt = ((MyApp) BaseApplication.instance).getBleModel().readyData.getValue().booleanValue();
            command.standard = !inBt;
        }

        BleModel manage = ((MyApp) BaseApplication.instance).getBleModel();
        manage.sendCommandWithCallback(manage.macList, command, null, null);
    }

    /**
     * inverted becomes irDisabled. When it is false, irState is 1 only if errorCodeData holds 0,
     * and 0 otherwise, including when the value is null. The command is queued with a 500 ms
     * delay.
     */
    public final void setIrEnabled(boolean inverted) {
        DeviceIrCmd command = new DeviceIrCmd();
        command.irDisabled = inverted;

        if (!inverted) {
            Integer code = ((MyApp) BaseApplication.instance).getBleModel().errorCodeData.getValue();
            command.irState = code != null && code == 0 ? 1 : 0;
        }

        BleModel manage = ((MyApp) BaseApplication.instance).getBleModel();
        manage.sendCommandWithDelay(manage.macList, command, 500L);
    }

    @Override
    public void onInitView(View view, Bundle savedInstanceState) {
        // 4 is View.INVISIBLE. The right top-bar button and its layout are hidden but keep their
        // space.
        int visibility = 4;

        leftBarLayout = (LinearLayout) findViewById(R.id.ll_top_bar_left);
        TextView topBarText = (TextView) findViewById(R.id.tv_top_bar_text);
        rightBarButton = (ImageButton) findViewById(R.id.ibt_top_bar_right);
        rightBarLayout = (LinearLayout) findViewById(R.id.ll_top_bar_right);

        timingLayout = (LinearLayout) findViewById(R.id.ll_setting_timing);
        countdownLayout = (LinearLayout) findViewById(R.id.ll_setting_countdown);
        deviceInfoLayout = (LinearLayout) findViewById(R.id.ll_setting_device_info);
        countdownText = (TextView) findViewById(R.id.tv_countdown);
        batteryContainer = (LinearLayout) findViewById(R.id.ll_container_battery_level);
        batteryLevelView = (ImageView) findViewById(R.id.tv_battery_level);
        energySavingContainer = (LinearLayout) findViewById(R.id.ll_container_energy_saving_mode);
        energySavingSwitch = (MyLSwitch) findViewById(R.id.sb_energy_saving_mode_switch);
        irSwitch = (MyLSwitch) findViewById(R.id.sw_ir);
        deviceInSeriesLayout = (LinearLayout) findViewById(R.id.ll_setting_device_in_series);
        deviceNameView = findViewById(R.id.ll_setting_device_name);
        flipSwitch = (MyLSwitch) findViewById(R.id.sw_flip);
        directionView = findViewById(R.id.ll_setting_device_direction);
        irContainer = (LinearLayout) findViewById(R.id.ll_container_ir);

        // These rows all route to onClick. The IR switch is registered further down, after the
        // observers.
        leftBarLayout.setOnClickListener(this);
        timingLayout.setOnClickListener(this);
        countdownLayout.setOnClickListener(this);
        deviceInfoLayout.setOnClickListener(this);
        deviceInSeriesLayout.setOnClickListener(this);
        deviceNameView.setOnClickListener(this);
        flipSwitch.setOnClickListener(this);

        rightBarButton.setVisibility(visibility);
        rightBarLayout.setVisibility(visibility);

        MyApp myApp = (MyApp) BaseApplication.instance;
        BleModel manage = myApp.getBleModel();
        // Shows the remaining time as HH:MM:SS only when countdownSet is true. For example, 3725
        // seconds is shown as 01:02:05.
        manage.getLiveData(CountdownCmd.class).observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer() {
            @Override
            public void onChanged(Object o) {
                CountdownCmd command = (CountdownCmd) o;
                int countdownSec = command.countdownSec;
                if (command.countdownSet) {
                    int[] time = toTimeParts(countdownSec);
                    int hour = time[0];
                    int minute = time[1];
                    int second = time[2];

                    Locale locale = Locale.ENGLISH;
                    String format = String.format(locale, "%02d:%02d:%02d", hour, minute, second);
                    countdownText.setText(format);
                }

                // Resetting the flag on the delivered object means a later delivery of the same
                // object, such as a replay to a new view, does not rewrite the text.
                command.countdownSet = false;
                Log.d("倒计时", "countdownSec1:" + countdownSec);
            }
        });

        batteryContainer.setVisibility(View.GONE);
        deviceInSeriesLayout.setVisibility(View.GONE);

        manage = myApp.getBleModel();
        // These observers use the view lifecycle, so LiveData removes them when the view is
        // destroyed.
        manage.rssiData.observe(getViewLifecycleOwner(), new BatteryIconObserver(this));
        manage.connectedData.observe(getViewLifecycleOwner(), new SwitchStateObserver(this));
        manage.readyData.observe(getViewLifecycleOwner(), new InvertedCheckObserver(this));
        manage.errorCodeData.observe(getViewLifecycleOwner(), new ModeStateObserver(this));

        energySavingSwitch.setOnCheckedListener(PowerSaveSwitchListener.INSTANCE);

        // The module view counts only when the registry, its mapConfig and its view are all
        // present. Any null leaves hasCameraModule false.
        boolean hasCameraModule = false;
        ModuleRegistry registry = MuralUtils.settings;
        if (registry != null && registry.mapConfig != null && registry.mapConfig.view != null) {
            hasCameraModule = registry.mapConfig.view.loaded;
        }

        // For these products the direction row is shown and a flip command is sent with disabled
        // set.
        if (hasCameraModule
                || ProductInfoProvider.isCurtain_light_xx_xx(LanleRioSender.selectedIndex)
                || ProductInfoProvider.isGrid(LanleRioSender.selectedIndex)) {
            directionView.setVisibility(View.VISIBLE);
            setFlip(true);
        }

        irSwitch.setOnClickListener(this);
        rootView = view;

        // The same null checks guard setup, which receives the context and the fragment's root
        // view.
        ModuleRegistry setupRegistry = MuralUtils.settings;
        if (setupRegistry != null && setupRegistry.mapConfig != null && setupRegistry.mapConfig.view != null) {
            setupRegistry.mapConfig.view.setup(getContext(), view);
        }

        // The same observer instance is registered here and handed to ObserveBrightGainTask. That
        // task runs after 3 seconds on a Handler bound to the calling thread's looper.
        BrightGainObserver observer = new BrightGainObserver(this);

        myApp.getBleModel().getLiveData(BrightnessCmd.class).observe(getViewLifecycleOwner(), observer);

        // The BrightnessCmd observer is attached before this command is queued.
        sendDelayedCommand(-1, 500);

        new Handler().postDelayed(new ObserveBrightGainTask(this, observer), 3000L);
    }

    @Override
    public void lazyloadData() {
        super.lazyloadData();

        // deviceType is still -1 unless something else has set it, so the IR row is hidden by
        // default.
        if (deviceType < 0) {
            irContainer.setVisibility(View.GONE);
        }

        MyApp myApp = (MyApp) BaseApplication.instance;
        BleModel manage = myApp.getBleModel();

        List featureList = myApp.productInfo.provideFeatures(manage);
        IProductInfoProvider.FeatureType type = IProductInfoProvider.FeatureType.FEATURE_TYPE_SOLAR_ENERGY;

        // The energy-saving row is hidden whatever features the product has.
        energySavingContainer.setVisibility(View.GONE);

        // Only products with the solar-energy feature get the battery and power-mode queries, one
        // second later on the main handler.
        if (featureList.contains(type)) {
            mainHandler.postDelayed(new DelayedStatusTask(this, manage), 1000L);
        }

        // Unlike the observers in onInitView, this one uses the fragment itself as lifecycle
        // owner.
        myApp.getBleModel().getLiveData(SeriesInfo.class).observe(this, new BatteryLevelVisibilityObserver(this));

        manage = myApp.getBleModel();
        SeriesInfo command = new SeriesInfo();
        manage.sendCommandWithDelay(manage.macList, command, 100L);

        // Sends the IR command with irDisabled set.
        setIrEnabled(true);
    }

    @Override
    public int getLayoutId() {
        // This is the layout whose ids onInitView looks up.
        return R.layout.activity_setting;
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
