/*
 * Handles a TimerRequestCommand update by building the first four timers, for slots 0 to 3, and
 * appending them to viewModel.timers. It only acts while viewModel.enabled is true and clears that
 * flag afterwards, so each enable yields one pass. In group mode the timers come from the group's
 * saved items, or from defaults when none are saved. Otherwise the defaults are overlaid with the
 * device's own entries. TimerListObserver later reads viewModel.timers to build the eight-row
 * list, so this pass must run before it.
 */
package app.timing;

import android.text.TextUtils;
import android.util.Log;

import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;

import androidx.lifecycle.Observer;

import app.ble.command2.DayOfWeek;
import app.ble.command2.LightTimer;
import app.ble.command2.TimerRequestCommand;

import app.diy.model.LanleRioData;

import app.gif.GroupDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import timber.log.Timber;

public final class DefaultTimersObserver implements Observer {
    public final ScheduleConfig viewModel;

    public DefaultTimersObserver(ScheduleConfig viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object changed) {
        ScheduleConfig viewModel = this.viewModel;
        TimerRequestCommand requestCommand = (TimerRequestCommand) changed;
        Timber.d("changed = %s", new Object[]{requestCommand});
        // While enabled is false, every update is logged and ignored.
        if (viewModel.enabled) {
            // Despite its name, this local refers to viewModel.timers and not
            // viewModel.pendingTimers.
            List pendingTimers = viewModel.timers;
            List timers = requestCommand.timers;
            ArrayList deviceTimers = new ArrayList(timers);
            ArrayList newTimers = new ArrayList();
            List days = Arrays.asList(
                    DayOfWeek.MONDAY,
                    DayOfWeek.TUESDAY,
                    DayOfWeek.WEDNESDAY,
                    DayOfWeek.THURSDAY,
                    DayOfWeek.FRIDAY,
                    DayOfWeek.SATURDAY,
                    DayOfWeek.SUNDAY);
            // LinkedHashSet keeps the Monday-to-Sunday order of the list, and each default timer
            // shares this one set.
            LinkedHashSet allDays = new LinkedHashSet(days);
            // A value above -1 means group mode, matching the comment below.
            int groupID = ((MyApp) BaseApplication.instance).sysParameter.getGroup_type();
            if (groupID > -1) {
                // 组网模式下读取组内保存的定时，没有则写入默认值
                int id = ((MyApp) BaseApplication.instance).sysParameter.getGroup_ID();
                LanleRioData localLanleRioData = GroupDatabase.getInstance().queryGroup(id);
                // The saved items must hold at least four entries, or get() throws for a missing
                // index.
                if (localLanleRioData.items != null) {
                    for (int i = 0; i < 4; i++) newTimers.add(localLanleRioData.items.get(i));
                } else {
                    // The defaults use hour arguments 18, 0, 19 and 23, are set on all seven days,
                    // and are converted with toBeijingTime.
                    newTimers.add(ScheduleConfig.toBeijingTime(new LightTimer(0, true, allDays, 18, 0, true, false)));
                    newTimers.add(ScheduleConfig.toBeijingTime(new LightTimer(1, true, allDays, 0, 0, false, false)));
                    newTimers.add(ScheduleConfig.toBeijingTime(new LightTimer(2, true, allDays, 19, 0, true, false)));
                    newTimers.add(ScheduleConfig.toBeijingTime(new LightTimer(3, true, allDays, 23, 0, false, false)));
                    // The group is stored with viewModel.defaultTimers(), so the next read takes
                    // the items branch above.
                    GroupDatabase.getInstance().updateGroupTimer(id, viewModel.defaultTimers());
                }
            } else {
                newTimers.add(ScheduleConfig.toBeijingTime(new LightTimer(0, true, allDays, 18, 0, true, false)));
                newTimers.add(ScheduleConfig.toBeijingTime(new LightTimer(1, true, allDays, 0, 0, false, false)));
                newTimers.add(ScheduleConfig.toBeijingTime(new LightTimer(2, true, allDays, 19, 0, true, false)));
                newTimers.add(ScheduleConfig.toBeijingTime(new LightTimer(3, true, allDays, 23, 0, false, false)));
                // A fresh LightTimer's text is the marker for an empty slot on the device.
                LightTimer localLightTimer = new LightTimer();
                Log.d("定时问题", "list:" + deviceTimers.toString());
                Log.d("定时问题", "list:" + newTimers.toString());
                // The device list may hold at most four entries, since set() on newTimers beyond index
                // 3 throws. An entry replaces the default only when its text differs from a fresh
                // LightTimer.
                for (int index = 0; index < deviceTimers.size(); index++) {
                    LightTimer lightTimer = (LightTimer) deviceTimers.get(index);
                    Log.d("定时问题", "item" + index + ":" + lightTimer.toString());
                    if (!TextUtils.equals(lightTimer.toString(), localLightTimer.toString())) {
                        newTimers.set(index, lightTimer);
                    }
                }
            }
            // Appends rather than replaces, so each enabled pass adds four more entries to
            // viewModel.timers.
            pendingTimers.addAll(newTimers);
            // Clearing the flag stops later updates of the same command from adding timers again.
            viewModel.enabled = false;
        }
    }
}
