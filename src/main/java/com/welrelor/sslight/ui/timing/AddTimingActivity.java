/*
 * Edits one light timer slot chosen by an index passed in the intent. onInitView converts a passed
 * LightTimer to local time and fills the time picker, weekday checkboxes and on/off text through
 * setTimeAndWeeks; without a timer it defaults to 11:11 with no days. weekStates, isOpen and
 * switchText are public fields; the checkbox and wheel listeners are given this activity, and the
 * confirm branch of onClick reads weekStates and isOpen. Confirm builds a LightTimer and converts
 * it with toBeijingTime. It stores the timer in the group's list when a group type of 0 or more is
 * set, always sends it through ScheduleConfig, and shows a spinner that is handed to
 * DismissFinishTask one second later.
 */
package com.welrelor.sslight.ui.timing;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.itheima.wheelpicker.WheelPicker;

import app.ui.base.BaseActivity;
import app.ui.base.BaseApplication;
import app.ble.command2.DayOfWeek;
import app.ble.command2.LightTimer;
import app.diy.model.LanleRioData;
import app.gif.GroupDatabase;
import app.timing.ScheduleConfig;
import app.timing.WheelSelectListener;
import app.timing.DialogDismissListener;
import app.timing.WheelConfirmListener;
import app.timing.WeekdayCheckListener;
import app.timing.DismissFinishTask;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AddTimingActivity extends BaseActivity implements View.OnClickListener {
    public final static int DEFAULT_TIMER_VALUE = 0;
    //定时帮助器
    public ScheduleConfig timerHelper;
    //左栏
    public LinearLayout leftBarLayout;
    //右栏
    public LinearLayout rightBarLayout;
    //控件
    public ImageButton backButton;
    public ImageButton rightButton;
    public TextView titleText;
    public TextView leftText;
    public TextView rightText;

    public TextView switchText;
    public TimePicker timePicker;
    public LinearLayout weekLayout;
    /**
     * Seven entries, index 0 to 6, where 1 marks a selected day. On confirm, index 0 becomes
     * DayOfWeek.MONDAY and index 6 becomes DayOfWeek.SUNDAY.
     */
    public int[] weekStates;
    public LinearLayout switchLayout;
    public boolean is24HourFormat;

    /**
     * Passed into the LightTimer on confirm. It stays false for a new timer, so that screen starts
     * with the switch_off text.
     */
    public boolean isOpen = false;
    /**
     * Stays -1 if the intent carries no index; otherwise it is the slot used for the group's timer
     * list and the LightTimer.
     */
    public int indexTimer = -1;


    /**
     * In 12-hour device format, the picker is switched to 24-hour view while the hour and minute
     * are set, then switched back, so it ends in the device's format.
     */
    public final void setTimeAndWeeks(int hour, int minute, int[] week, String powerStatus) {
        if (!is24HourFormat)
            timePicker.setIs24HourView(true);
        timePicker.setHour(hour);
        timePicker.setMinute(minute);
        if (!is24HourFormat)
            timePicker.setIs24HourView(false);
        // The field holds the caller's array itself, not a copy, so later writes through
        // weekStates change that array.
        weekStates = week;
        //按钮文字内容
        String[] labels = new String[7];
        labels[0] = getString(R.string.monday_1);
        labels[1] = getString(R.string.tuesday_2);
        labels[2] = getString(R.string.wednesday_3);
        labels[3] = getString(R.string.thursday_4);
        labels[4] = getString(R.string.friday_5);
        labels[5] = getString(R.string.saturday_6);
        labels[6] = getString(R.string.sunday_7);
        //星期按钮的布局参数
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        // setMargins takes pixels, so each checkbox gets 8 px on its left and right.
        layoutParams.setMargins(8, 0, 8, 0);

        // Builds one checkbox per day, Monday first, with view IDs 0 to 6 taken from the loop
        // index.
        for (int i = 0; i < 7; i++) {    //设置七天的选择框
            CheckBox child = new CheckBox(this);
            child.setId(i);
            int id = child.getId();
            child.setButtonDrawable(null);
            child.setBackground(getResources().getDrawable(R.drawable.style_selector_checkbox_week));
            child.setText(labels[i]);
            child.setEms(4);
            child.setGravity(Gravity.CENTER);
            weekLayout.addView(child, layoutParams);
            // The box is checked before its listener is attached below, so restoring a saved day
            // does not trigger WeekdayCheckListener.
            if (weekStates[i] == 1) {
                child.setChecked(true);
            }

            CheckBox checkBox = findViewById(id);
            // The listener gets the loop index i, which is the same index used in weekStates.
            checkBox.setOnCheckedChangeListener(new WeekdayCheckListener(this, i));

        }
        switchText.setText(powerStatus);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_timing_add_switch: {
                final Dialog dialog = new Dialog(this, R.style.CustomDialog);
                View bottomSheetView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_switch, null);
                Button negativeButton = bottomSheetView.findViewById(R.id.negtive);
                Button positiveButton = bottomSheetView.findViewById(R.id.positive);
                WheelPicker wheelPicker = bottomSheetView.findViewById(R.id.wheel_picker);
                // Wheel position 0 is switch_on and position 1 is switch_off; the wheel starts at
                // position 0.
                final List<String> data = Arrays.asList(getString(R.string.switch_on), getString(R.string.switch_off));
                wheelPicker.setData(data);
                wheelPicker.setSelectedItemPosition(0);
                dialog.setContentView(bottomSheetView);
                ViewGroup.LayoutParams layoutParams = bottomSheetView.getLayoutParams();
                // The sheet is widened to the full screen width in pixels, and gravity then
                // anchors it to the bottom.
                layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                bottomSheetView.setLayoutParams(layoutParams);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.setCanceledOnTouchOutside(true);
                dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                dialog.show();
                // A one-element array acts as a mutable holder, so the wheel listener and the
                // confirm listener share the same selected position.
                final int[] selectedWeek = new int[1];
                wheelPicker.setOnWheelChangeListener(new WheelSelectListener(this, selectedWeek));
                negativeButton.setOnClickListener(new DialogDismissListener(this, dialog));
                positiveButton.setOnClickListener(new WheelConfirmListener(this, selectedWeek, data, dialog));
                break;
            }//end


            //左下角返回键
            case R.id.ll_top_bar_left:
                // Leaves without sending or storing anything.
                finish();
                break;
            //右下角确认键
            case R.id.ll_top_bar_right: {
                //获取选择的重复时间
                Set<DayOfWeek> weeks = new LinkedHashSet<>();
                // The same 24-hour toggle as in setTimeAndWeeks, applied around the reads this
                // time, so the hour is taken in 24-hour view.
                if (!is24HourFormat)
                    timePicker.setIs24HourView(true);
                int timerHour = timePicker.getCurrentHour();
                int timerMinute = timePicker.getCurrentMinute();
                if (!is24HourFormat)
                    timePicker.setIs24HourView(false);
                Log.d("12小时定时", "hour:" + timerHour);
                Log.d("12小时定时", "minute:" + timerMinute);

                // Built only for the log line below.
                String ChooseWeek = "";
                for (int i = 0; i < 7; i++) {
                    if (weekStates[i] == 1) {
                        int day = i;
                        // For i from 0 to 6 the selector equals i, so for example weekStates[3] ==
                        // 1 takes case 3 and adds THURSDAY.
                        switch (day + 0 < 0 ? 6 : (day + 0 == 7 ? 0 : day + 0)) {
                            case 0:
                                ChooseWeek = ChooseWeek + getString(R.string.monday_1) + " ";
                                weeks.add(DayOfWeek.MONDAY);
                                break;
                            case 1:
                                ChooseWeek = ChooseWeek + getString(R.string.tuesday_2) + " ";
                                weeks.add(DayOfWeek.TUESDAY);
                                break;
                            case 2:
                                ChooseWeek = ChooseWeek + getString(R.string.wednesday_3) + " ";
                                weeks.add(DayOfWeek.WEDNESDAY);
                                break;
                            case 3:
                                ChooseWeek = ChooseWeek + getString(R.string.thursday_4) + " ";
                                weeks.add(DayOfWeek.THURSDAY);
                                break;
                            case 4:
                                ChooseWeek = ChooseWeek + getString(R.string.friday_5) + " ";
                                weeks.add(DayOfWeek.FRIDAY);
                                break;
                            case 5:
                                ChooseWeek = ChooseWeek + getString(R.string.saturday_6) + " ";
                                weeks.add(DayOfWeek.SATURDAY);
                                break;
                            case 6:
                                ChooseWeek = ChooseWeek + getString(R.string.sunday_7) + " ";
                                weeks.add(DayOfWeek.SUNDAY);
                                break;
                            default:
                                break;
                        }
                    }
                }
                Log.d("getDate", "ChooseWeek=" + ChooseWeek);
                Log.d("getDate", "PowerStatus=" + switchText.getText().toString());
                // The second argument is true only when at least one day was chosen; an empty set
                // gives false.
                LightTimer lightTimer = new LightTimer(indexTimer,
                        !weeks.isEmpty(),
                        weeks,
                        timerHour, timerMinute,
                        isOpen,
                        true);

                // Only a group type of 0 or more counts as a group; the group's stored list gets
                // the same converted timer that sendTimer receives.
                if (((MyApp) BaseApplication.instance).sysParameter.getGroup_type()>-1){//群组定时
                    Log.d("定时", "indexTimer:" + indexTimer);
                    int groupDbId = ((MyApp) BaseApplication.instance).sysParameter.getGroup_ID();
                    // items.set below requires indexTimer to be a valid position in this group's
                    // list; otherwise it throws IndexOutOfBoundsException.
                    LanleRioData lanleRioData = GroupDatabase.getInstance().queryGroup(groupDbId);

                    lanleRioData.items.set(indexTimer, ScheduleConfig.toBeijingTime(lightTimer));
                    GroupDatabase.getInstance().updateGroupTimer(groupDbId,lanleRioData.items);
                    Log.d("定时", "groupDbId:" + groupDbId);
                    Log.d("定时", "timer:" + lightTimer.toString());
                }

                // Runs whether or not a group is set, with its own toBeijingTime conversion of the
                // same timer.
                timerHelper.sendTimer(ScheduleConfig.toBeijingTime(lightTimer));
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage(getString(R.string.set_timer));
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                // The handler runs on the main looper, so DismissFinishTask gets the activity and
                // the spinner on the UI thread 1000 ms later.
                new Handler(getMainLooper()).postDelayed(new DismissFinishTask(this, progressDialog), 1000);
            }//end
            break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_timing_add;
    }

    /**
     * 当前活动类的初始化操作
     */
    @Override
    public void onInitView() {


        //接收页面传递的数据
        Intent intent = getIntent();
        int index = -1;
        LightTimer lightTimer = null;
        is24HourFormat = DateFormat.is24HourFormat(getCtx());
        if (intent != null) {
            index = intent.getIntExtra("START_ACTIVITY_KEY_INDEX", -1);
            Serializable timer = intent.getSerializableExtra("START_ACTIVITY_KEY_TIMER");
            if (timer != null && timer instanceof LightTimer) {
                lightTimer = (LightTimer) timer;
            }
        }
        //未获取到定时序号
        if (index == -1) {
            return;
        }
        indexTimer = index;
        timerHelper = new ScheduleConfig();

        //绑定控件
        leftBarLayout = findViewById(R.id.ll_top_bar_left);
        rightBarLayout = findViewById(R.id.ll_top_bar_right);
        backButton = findViewById(R.id.ibt_top_bar_back);
        rightButton = findViewById(R.id.ibt_top_bar_right);
        titleText = findViewById(R.id.tv_top_bar_text);
        leftText = findViewById(R.id.tv_top_bar_left);
        rightText = findViewById(R.id.tv_top_bar_right);

        switchText = findViewById(R.id.tv_timing_add_switch);
        timePicker = findViewById(R.id.tp_timing_add_time_picker);
        weekLayout = findViewById(R.id.ll_timing_add_button);
        switchLayout = findViewById(R.id.ll_timing_add_switch);

        //设置标题内容
        titleText.setText(getString(R.string.add));
        //隐藏对应控件
        backButton.setVisibility(View.GONE);

        rightButton.setVisibility(View.GONE);
        //设置对应文本内容
        leftText.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);

        switchLayout.setOnClickListener(this);
        //设置控件监听事件
        leftBarLayout.setOnClickListener(this);
        rightBarLayout.setOnClickListener(this);

        // A fresh all-zero array, which setTimeAndWeeks then replaces with the array it is given.
        weekStates = new int[]{0, 0, 0, 0, 0, 0, 0};
        timePicker.setIs24HourView(is24HourFormat);


        // 判断是点击新增进来的 还是 修改定时进来的
        if (lightTimer != null) {
            // After conversion the hour may fall outside 0 to 23, which the block below corrects.
            lightTimer = ScheduleConfig.toLocalTime(lightTimer);
            // 判断LightTimer开关状态
            String switchMsg;
            isOpen = lightTimer.opened;
            if (isOpen) {
                switchMsg = getString(R.string.switch_on);
            } else {
                switchMsg = getString(R.string.switch_off);
            }

            int hour = lightTimer.hour;
            int minute = lightTimer.minute;

            // 小时超出范围时修正小时并记录星期的偏移
            int dayInWeek = -1;
            // Example: an hour of 25 becomes 1 with dayInWeek 1, so a selected Sunday at index 6
            // moves to 7 and wraps to 0, Monday. An hour of -2 becomes 22 with dayInWeek -1, so
            // Monday at index 0 moves to -1 and wraps to 6. An hour from 0 to 23 uses 0, which
            // means no shift.
            if (hour > 23) {
                hour -= 24;
                dayInWeek = 1;
            } else if (hour < 0) {
                hour += 24;
            } else {
                dayInWeek = 0;
            }

            int[] week = {0, 0, 0, 0, 0, 0, 0};
            for (int i = 0; i < 7; i++) {
                // Index i is matched against DayOfWeek.of(i + 1), and the shifted index is then
                // marked in week.
                if (lightTimer.weeks.contains(DayOfWeek.of(i + 1))) {
                    int day = i;
                    day += dayInWeek;
                    if (day < 0) {
                        day = 6;
                    } else if (day == 7) {
                        day = 0;
                    }
                    week[day] = 1;
                }
            }
            setTimeAndWeeks(hour, minute, week, switchMsg);
        } else {
            //拼接显示开关文本
            String switchMsg;
            if (isOpen) {
                switchMsg = getString(R.string.switch_on);
            } else {
                switchMsg = getString(R.string.switch_off);
            }
            // A new timer starts at 11:11 with no days selected and shows the switch_off text,
            // because isOpen is still false.
            setTimeAndWeeks(11, 11, new int[]{0, 0, 0, 0, 0, 0, 0}, switchMsg);
        }
    }
}
