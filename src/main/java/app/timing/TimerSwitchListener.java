/*
 * Handles a row's enable switch. It hides or shows the row mask and sends a copy of the timer with
 * the new state through the activity's timingState. In group mode it also stores that copy in the
 * group's saved items at the row position.
 */
package app.timing;

import android.util.Log;
import android.view.View;

import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;

import app.ble.command2.LightTimer;

import app.diy.model.LanleRioData;

import app.gif.GroupDatabase;

public final class TimerSwitchListener implements com.liys.lswitch.BaseSwitch.OnCheckedListener {
    public final TimerListAdapter adapter;
    public final LightTimer timer;
    public final View view;
    public final int position;

    public TimerSwitchListener(TimerListAdapter adapter, View view, LightTimer timer, int position) {
        this.adapter = adapter;
        this.view = view;
        this.timer = timer;
        this.position = position;
    }

    @Override
    public final void onChecked(boolean isChecked) {
        TimerListAdapter localTimerListAdapter = this.adapter;
        View localView = this.view;
        LightTimer localLightTimer = this.timer;
        int localInt = this.position;
        byte b = 0;
        if (isChecked) {
            // Android's View.GONE is 8 and VISIBLE is 0, so checking the switch hides the mask and
            // unchecking shows it.
            b = 8;
        }
        localView.setVisibility(b);
        localTimerListAdapter.activity.timingState.sendTimer(new LightTimer(localLightTimer, isChecked));
        if (((MyApp) BaseApplication.instance).sysParameter.getGroup_type() > -1) {
            int i = ((MyApp) BaseApplication.instance).sysParameter.getGroup_ID();
            LanleRioData localLanleRioData = GroupDatabase.getInstance().queryGroup(i);
            // The row position is used as the slot index, so the saved items must have an entry at
            // it. With the eight-row list, positions 0 to 7 match items 0 to 7.
            localLanleRioData.items.set(position, new LightTimer(timer, isChecked));
            GroupDatabase.getInstance().updateGroupTimer(i, localLanleRioData.items);
            Log.d("定时", "timer:" + new LightTimer(timer, isChecked).toString());
        }
        Log.d("定时", "isChecked:" + isChecked);
    }
}
