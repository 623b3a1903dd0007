/*
 * Binds each LightTimer to one row of the timing list. Each row shows the local-time clock in 24-
 * or 12-hour form, the weekday text, a repeat label, an on/off badge and an enable switch with a
 * mask. The adapter also mirrors every row's raw values into the activity's debugInfoView list.
 * Each bind attaches a fresh TimerSwitchListener and TimerItemClickListener, both carrying the row
 * index and timer.
 */
package app.timing;

import android.app.Activity;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.timing.SettingTimingActivity;
import com.welrelor.sslight.widget.RoundTextView;
import com.liys.lswitch.LSwitch;

import app.ble.command2.DayOfWeek;
import app.ble.command2.LightTimer;

import app.ui.adapter.ItemAdapter;
import app.ui.adapter.ItemViewHolder;

import java.util.Locale;

public class TimerListAdapter extends ItemAdapter {
    public final SettingTimingActivity activity;

    public TimerListAdapter(SettingTimingActivity activity, int layoutRes) {
        super(layoutRes);
        this.activity = activity;
    }

    @Override
    public void convert(final BaseViewHolder viewHolder, Object item) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        LightTimer timer = (LightTimer) item;

        // The layout position serves as the slot index, both in the debug list and in both
        // listeners.
        final int index = itemViewHolder.getLayoutPosition();

        ViewGroup container = itemViewHolder.getView(R.id.ll_item_timing_container);
        TextView timeView = itemViewHolder.getView(R.id.tv_item_timing_time);
        TextView weekView = itemViewHolder.getView(R.id.tv_item_timing_week);
        RoundTextView statusView = itemViewHolder.getView(R.id.tv_item_timing_switch_status);
        final View maskView = itemViewHolder.getView(R.id.view_mask);
        LSwitch switchView = itemViewHolder.getView(R.id.tv_item_timing_switch);
        StringBuilder weekText = new StringBuilder();
        // Hour, minute and weekdays come from the local-time copy, while repeat, opened and
        // enabled are read from the original timer.
        LightTimer localTimer = ScheduleConfig.toLocalTime(timer);

        int hour = localTimer.hour;
        int minute = localTimer.minute;

        // The debug text mixes the local hour and minute with the unconverted timer's weeks.
        String date = hour + ":" + minute + " " + timer.weeks.toString() + " " + timer.enabled + " " + timer.opened;
        // Until the list holds eight entries, add() inserts at the index. Rows must therefore bind
        // in order, because add at an index above the size throws. From then on set() replaces the
        // entry, so an empty list with index 0 gets an add at 0.
        if (this.activity.debugInfoView.infoList.size() >= 1 + 7)
            this.activity.debugInfoView.infoList.set(index, date);
        else
            this.activity.debugInfoView.infoList.add(index, date);
        Log.d("定时信息", "data" + index + ":" + date);
        this.activity.debugInfoView.adapter.notifyDataSetChanged();

        boolean is24H = DateFormat.is24HourFormat(this.activity.getCtx());
        TextView twelveHourView = itemViewHolder.getView(R.id.ap_pm);
        // In 24-hour form, hour 7 and minute 5 show as "07:05".
        if (is24H) {
            twelveHourView.setVisibility(View.GONE);
            timeView.setText(String.format(Locale.ENGLISH, "%02d:%02d", hour, minute));
        } else {
            // Examples of the 12-hour form: hour 0 shows as 12 AM, hour 12 as 12 PM, and hour 13
            // as 1 PM. The %2d pattern pads a single digit with a space, so 13:05 shows as "
            // 1:05".
            int optimizeHour;
            if (hour == 0) {
                twelveHourView.setText("AM");
                optimizeHour = 12;
            } else if (hour == 12) {
                twelveHourView.setText("PM");
                optimizeHour = hour;
            } else if (hour > 12) {
                twelveHourView.setText("PM");
                optimizeHour = hour - 12;
            } else {
                twelveHourView.setText("AM");
                optimizeHour = hour;
            }
            timeView.setText(String.format(Locale.ENGLISH, "%2d:%02d", optimizeHour, minute));
            Log.d("12小时定时", "optimizeHour:" + hour);
            Log.d("12小时定时", "Hour:" + optimizeHour);
        }

        // 0 表示周日，8 表示周一，分别影响周日和周一在文本中的位置
        int mask = 0;
        Activity activity = this.activity;
        for (DayOfWeek day : localTimer.weeks) {
            int value;
            int dayNumber = day.getValue() + 0;
            // A value of 0 is treated as Sunday and sets mask to 1. Case 7 then skips Sunday, and
            // it is appended once after the loop, last in the text.
            if (dayNumber == 0) {
                dayNumber = 7;
                mask = 1;
                value = dayNumber;
            } else if (dayNumber == 8) {
                dayNumber = 1;
                mask = 2;
                value = dayNumber;
            } else {
                value = dayNumber;
            }
            switch (value) {
                case 1:
                    // The mask is shared across the loop, so a value set by an earlier day changes
                    // how later days are placed.
                    if (mask == 2) {
                        weekText.insert(0, new StringBuilder().
                                append(activity.getString(R.string.monday_1))
                                .append(" ").toString());
                    } else {
                        weekText.append(new StringBuilder()
                                .append(activity.getString(R.string.monday_1))
                                .append(" ").toString());
                    }
                    break;
                case 2:
                    weekText.append(new StringBuilder()
                            .append(activity.getString(R.string.tuesday_2))
                            .append(" ").toString());
                    break;
                case 3:
                    weekText.append(new StringBuilder()
                            .append(activity.getString(R.string.wednesday_3))
                            .append(" ").toString());
                    break;
                case 4:
                    weekText.append(new StringBuilder()
                            .append(activity.getString(R.string.thursday_4))
                            .append(" ").toString());
                    break;
                case 5:
                    weekText.append(new StringBuilder()
                            .append(activity.getString(R.string.friday_5))
                            .append(" ").toString());
                    break;
                case 6:
                    weekText.append(new StringBuilder()
                            .append(activity.getString(R.string.saturday_6))
                            .append(" ").toString());
                    break;
                case 7:
                    if (mask == 0) {
                        weekText.append(new StringBuilder()
                                .append(activity.getString(R.string.sunday_7))
                                .append(" ").toString());
                    }
                    break;
            }
        }
        // Sunday added here is last, so it gets no trailing space.
        if (mask == 1) {
            weekText.append(activity.getString(R.string.sunday_7));
        }

        // The text is the repeat or not-repeat label, a space, and then the weekday list.
        String weekDays = String.format(Locale.ENGLISH,
                "%s %s",
                timer.repeat ? this.activity.getString(R.string.repeat) : this.activity.getString(R.string.not_repeat),
                weekText.toString());
        weekView.setText(weekDays);
        String switchStatus;
        // When opened, the badge shows "on" in green on a translucent green background. Otherwise
        // it shows "off" in red on a translucent red background.
        if (timer.opened) {
            statusView.setBackgroungColor(Color.parseColor("#3300FF2F"));
            statusView.setTextColor(Color.parseColor("#00FF2F"));
            switchStatus = "on";
        } else {
            statusView.setBackgroungColor(Color.parseColor("#3FFF1212"));
            statusView.setTextColor(Color.parseColor("#FF1212"));
            switchStatus = "off";
        }
        statusView.setText(switchStatus);
        // The old listener is removed before setChecked. If the switch notifies on setChecked, a
        // listener from an earlier binding would otherwise send a timer command for the wrong row.
        switchView.setOnCheckedListener(null);
        switchView.setChecked(timer.enabled);
        // The mask covers a row whose timer is disabled.
        maskView.setVisibility(timer.enabled ? View.GONE : View.VISIBLE);

        switchView.setOnCheckedListener(
                new TimerSwitchListener(this, maskView, timer, index));

        Log.d("定时问题", "item点击事件监听:" + index);
        container.setOnClickListener(
                new TimerItemClickListener(this, index, timer));
    }
}
