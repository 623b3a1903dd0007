/*
 * Complements DefaultTimersObserver, which fills viewModel.timers with slots 1 to 4. In group mode
 * the four timers come from the group's saved items at indices 4 to 7, or from empty defaults
 * while the saved defaultTimers() are written to the group. Outside group mode, empty defaults are
 * overlaid with each of the device's first four entries that differs from an empty LightTimer. The
 * displayed list is viewModel.timers followed by pendingTimers. Afterwards enabled and repeat are
 * both cleared, so the list is rebuilt only after both flags are set again.
 */
package app.timing;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.timing.SettingTimingActivity;

import androidx.lifecycle.Observer;

import app.ui.base.BaseApplication;

import app.ble.command2.DayOfWeek;
import app.ble.command2.LightTimer;
import app.ble.command2.Timer5To8Cmd;

import app.diy.model.LanleRioData;

import app.gif.GroupDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import timber.log.Timber;

/**
 * Handles the Timer5To8Cmd reply. It builds four timers for slots 5 to 8, puts them in
 * pendingTimers in place of the earlier ones and, when repeat is set, shows all eight in the list.
 */
public final class TimerListObserver implements Observer {
    public final ScheduleConfig viewModel;
    public final ScheduleConfig.Callback callback;

    public TimerListObserver(ScheduleConfig viewModel, ScheduleConfig.Callback callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object changed) {
        ScheduleConfig viewModel = this.viewModel;
        ScheduleConfig.Callback callback = this.callback;
        Timer5To8Cmd timer5To8Cmd = (Timer5To8Cmd) changed;
        Timber.d("changed = %s", new Object[]{timer5To8Cmd});
        List pendingTimers = viewModel.pendingTimers;
        List lightTimers = timer5To8Cmd.lightTimers;
        ArrayList deviceTimers = new ArrayList(lightTimers);
        ArrayList newTimers = new ArrayList();
        List days = Arrays.asList(
                DayOfWeek.MONDAY,
                DayOfWeek.TUESDAY,
                DayOfWeek.WEDNESDAY,
                DayOfWeek.THURSDAY,
                DayOfWeek.FRIDAY,
                DayOfWeek.SATURDAY,
                DayOfWeek.SUNDAY);
        int groupID = ((MyApp) BaseApplication.instance).sysParameter.getGroup_type();
        if (groupID > -1) {
            int id = ((MyApp) BaseApplication.instance).sysParameter.getGroup_ID();
            LanleRioData localLanleRioData = GroupDatabase.getInstance().queryGroup(id);
            // The saved items must hold at least eight entries for indices 4 to 7.
            if (localLanleRioData.items != null) {
                for (int i = 4; i < 8; i++) newTimers.add(localLanleRioData.items.get(i));
            } else {
                // Unlike the first four slots, these defaults are fresh LightTimer instances with
                // no preset time or days.
                newTimers.add(ScheduleConfig.toBeijingTime(new LightTimer()));
                newTimers.add(ScheduleConfig.toBeijingTime(new LightTimer()));
                newTimers.add(ScheduleConfig.toBeijingTime(new LightTimer()));
                newTimers.add(ScheduleConfig.toBeijingTime(new LightTimer()));
                GroupDatabase.getInstance().updateGroupTimer(id, viewModel.defaultTimers());
            }
        } else {
            newTimers.add(ScheduleConfig.toBeijingTime(new LightTimer()));
            newTimers.add(ScheduleConfig.toBeijingTime(new LightTimer()));
            newTimers.add(ScheduleConfig.toBeijingTime(new LightTimer()));
            newTimers.add(ScheduleConfig.toBeijingTime(new LightTimer()));
            LightTimer localLightTimer = new LightTimer();
            // The reply must carry at least four timers, or get() throws
            // IndexOutOfBoundsException.
            for (int i = 0; i < 4; i++) {
                LightTimer lightTimer = (LightTimer) deviceTimers.get(i);
                if (!TextUtils.equals(lightTimer.toString(), localLightTimer.toString())) {
                    newTimers.set(i, lightTimer);
                }
            }
        }
        // Clearing first makes each reply replace the previous four timers instead of appending to
        // them.
        pendingTimers.clear();
        pendingTimers.addAll(newTimers);
        if (viewModel.repeat) {
            List allTimers = new ArrayList();
            allTimers.addAll(viewModel.timers);
            // Order matters: slots from timers come first, then these, so four plus four gives
            // eight rows whose positions match the group item indices used by TimerSwitchListener.
            allTimers.addAll(viewModel.pendingTimers);
            if (callback != null) {
                ArrayList timerList = new ArrayList(allTimers);
                // The callback must be a SettingTimingActivity, or this cast throws
                // ClassCastException.
                SettingTimingActivity activity = (SettingTimingActivity) callback;
                Timber.d("showTimers lightTimerList.size=%s", new Object[]{timerList.size()});
                ArrayList adapterTimers = new ArrayList(timerList);
                // The adapter field is created and attached with a LinearLayoutManager only once.
                // Later replies just call setList with a new list.
                if (activity.commandLiveData == null) {
                    activity.commandLiveData = new TimerListAdapter(activity, R.layout.layout_item_timing);
                    RecyclerView recyclerView = activity.recyclerView;
                    Context ctx = activity.getCtx();
                    recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
                    activity.recyclerView.setAdapter(activity.commandLiveData);
                }
                activity.commandLiveData.setList(adapterTimers);
            }
            // Reached only when repeat was set. A reply without repeat updates pendingTimers but
            // leaves both flags as they are.
            viewModel.enabled = false;
            viewModel.repeat = false;
        }
    }
}
