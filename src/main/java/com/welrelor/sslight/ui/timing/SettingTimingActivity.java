/*
 * Runs the timer screen for the connected lights. onInitView finds the top bar and list views and
 * creates the shared ScheduleConfig. It fills a DeviceInfoDialog with time zone, clock format,
 * phone, app and device details, and attaches one long-click listener to the title. It also
 * subscribes two observers to the BleModel's TimerRequestCommand and Timer5To8Cmd LiveData, and
 * both observers receive that same ScheduleConfig. Every onResume clears the config, sends a timer
 * request to every address in macList, and schedules BleSyncTask 600 ms later. The onClick handler
 * closes the screen or opens AddTimingActivity.
 */
package com.welrelor.sslight.ui.timing;

import app.mural.MuralUtils;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ui.base.BaseActivity;
import app.ui.base.BaseApplication;
import app.ui.adapter.ItemAdapter;
import app.ble.command2.LightTimer;
import app.ble.command2.TimerRequestCommand;
import app.ble.command2.Timer5To8Cmd;
import app.device.relation.DeviceInfoDialog;
import app.device.relation.TextListAdapter;
import app.timing.DefaultTimersObserver;
import app.timing.BleSyncTask;
import app.timing.ScheduleConfig;
import app.timing.TimerListObserver;
import app.timing.TimerLongClickListener;
import app.diy.scene.LanleRioSender;

import java.util.TimeZone;

public class SettingTimingActivity extends BaseActivity implements View.OnClickListener, ScheduleConfig.Callback {

    public LinearLayout backLayout;
    public TextView titleText;
    public ImageButton rightImageButton;
    public LinearLayout rightLayout;

    public LinearLayout emptyLayout;
    public Button addButton;


    public LinearLayout notEmptyLayout;
    public RecyclerView recyclerView;
    public ItemAdapter<LightTimer> commandLiveData;


    public ScheduleConfig timingState;

    // 调试视图
    public DeviceInfoDialog debugInfoView;

    @Override
    public void onInitView() {
        // Created first because both observers registered at the end of this method receive this
        // instance, and onResume resets its fields on every return to the screen.
        timingState = new ScheduleConfig();

        backLayout = findViewById(R.id.ll_top_bar_left);
        titleText = findViewById(R.id.tv_top_bar_text);
        rightImageButton = findViewById(R.id.ibt_top_bar_right);
        rightLayout = findViewById(R.id.ll_top_bar_right);
        emptyLayout = findViewById(R.id.layout_setting_timing_empty);
        addButton = findViewById(R.id.bt_add_timing_empty);
        notEmptyLayout = findViewById(R.id.layout_setting_timing_not_empty);

        recyclerView = findViewById(R.id.recyclerView);

        backLayout.setOnClickListener(this);
        addButton.setOnClickListener(this);

        titleText.setText(R.string.timer);
        rightImageButton.setVisibility(View.INVISIBLE);
        rightLayout.setVisibility(View.INVISIBLE);

        // The list layout starts visible and the empty-state layout hidden; nothing in this class
        // swaps them afterwards.
        emptyLayout.setVisibility(View.GONE);
        notEmptyLayout.setVisibility(View.VISIBLE);


        //调试数据构造
        TextView tvTitle = findViewById(R.id.tv_top_bar_text);
        LinearLayout linearLayout = findViewById(R.id.tv_top_bar_text_L);
        debugInfoView = new DeviceInfoDialog(getCtx());
        debugInfoView.mode = 1;
        // Emptied before it is handed to the adapter below as its items, so the dialog's list
        // starts with no rows.
        debugInfoView.infoList.clear();
        debugInfoView.titleView.setText("Timing Debugging");
        debugInfoView.sysVersionPView.setText("time zone:");//时区
        debugInfoView.phoneBrandPView.setText("Time mode:");//时间模式
        debugInfoView.phoneModelPView.setText("Device Info:");//设备信息
        debugInfoView.appVersionPView.setText("APP Info");
        debugInfoView.listTitlePView.setText("Time Info");

        //获取时区
        String deviceTimeZone = TimeZone.getDefault().getID();  // 例如 "Asia/Shanghai"
        Log.d("定时信息", "当前设备的时区：" + deviceTimeZone);

        // 获取系统时间格式（12小时制或24小时制）
        boolean is24HourFormat = DateFormat.is24HourFormat(debugInfoView.getContext());
        if (is24HourFormat) {
            Log.d("定时信息", "当前系统是 24 小时制");
        } else {
            Log.d("定时信息", "当前系统是 12 小时制");
        }
        //时间模式
        // 判断时间获取方式
        boolean isAutomaticTime = Settings.Global.getInt(debugInfoView.getContext().getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
        boolean isAutomaticTimezone = Settings.Global.getInt(debugInfoView.getContext().getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
        String time_model = "";
        if (isAutomaticTime) {
            Log.d("定时信息", "设备启用了自动获取时间");
            time_model = time_model + (is24HourFormat ? "24-Hour Clock" : "12-Hour Clock") + " /automatic";
        } else {
            Log.d("定时信息", "设备未启用自动获取时间");
            time_model = time_model + (is24HourFormat ? "24-Hour Clock" : "12-Hour Clock") + " /manual";
        }
        debugInfoView.phoneBrandView.setText(time_model);
        //时区
        String time_zone = "";
        // With automatic time zone off, a zone of Europe/Berlin gives "Europe/Berlin /manual".
        if (isAutomaticTimezone) {
            Log.d("定时信息", "设备启用了自动获取时区");
            time_zone = time_zone + deviceTimeZone + " /automatic";
        } else {
            Log.d("定时信息", "设备未启用自动获取时区");
            time_zone = time_zone + deviceTimeZone + " /manual";
        }
        debugInfoView.sysVersionView.setText(time_zone);
        // Fields are joined by hyphens with no space after "Android", e.g.
        // "Android13-brand-model-versionName".
        String APP_DATA = "Android" + Build.VERSION.RELEASE + "-" + Build.BRAND + "-" + Build.MODEL + "-" + MuralUtils.getVersionName(debugInfoView.getContext());
        debugInfoView.appVersionView.setText(APP_DATA);
        // Joins LanleRioSender.selectedIndex with the text and label of the device-info parameter,
        // separated by hyphens.
        String DEVICE_DATA = (LanleRioSender.selectedIndex) + "-" + ((MyApp) BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().text + "-" + ((MyApp) BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().label;
        debugInfoView.phoneModelView.setText(DEVICE_DATA);
        debugInfoView.adapter = new TextListAdapter(debugInfoView.getContext());
        // The adapter's items is the same list object as infoList, so rows added to infoList later
        // show once the adapter is notified.
        debugInfoView.adapter.items = debugInfoView.infoList;
        debugInfoView.recyclerView.setAdapter(debugInfoView.adapter);
        // A span count of 1 makes the grid a single column of rows.
        debugInfoView.recyclerView.setLayoutManager(new GridLayoutManager(debugInfoView.getContext(), 1));

        // One listener instance is shared, so a long press on the title text or on its container
        // does the same thing.
        TimerLongClickListener longClickListener = new TimerLongClickListener(this);
        tvTitle.setOnLongClickListener(longClickListener);
        linearLayout.setOnLongClickListener(longClickListener);

        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(TimerRequestCommand.class).observe(SettingTimingActivity.this, new DefaultTimersObserver(timingState));
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(Timer5To8Cmd.class).observe(SettingTimingActivity.this, new TimerListObserver(timingState, SettingTimingActivity.this));

    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume restarts with both flags set to true and both timer lists empty, before the
        // request below is sent.
        timingState.enabled = true;
        timingState.repeat = true;
        timingState.timers.clear();
        timingState.pendingTimers.clear();

        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        TimerRequestCommand command = new TimerRequestCommand();
        // The request goes to every address in macList, with no callbacks attached.
        bleModel.sendCommandWithCallback(bleModel.macList, command, null, null);
        // Posted on a new main-thread Handler; nothing in this class removes it, so each resume
        // schedules one run 600 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(BleSyncTask.INSTANCE, 600L);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_timing;
    }

    @Override
    public void onClick(View v) {
        // Only the back area and the empty-state add button are registered here; any other id
        // falls through and does nothing.
        int vid = v.getId();
        if (vid == R.id.ll_top_bar_left) {
            finish();
        } else if (vid == R.id.bt_add_timing_empty) {
            Intent intent = new Intent(this, AddTimingActivity.class);
            startActivity(intent);
        }
    }

}
