/*
 * Click listener for one timer row that opens AddTimingActivity to edit that timer. It starts the
 * screen from the adapter's SettingTimingActivity. The row position and the LightTimer are passed
 * as intent extras under "START_ACTIVITY_KEY_INDEX" and "START_ACTIVITY_KEY_TIMER".
 */
package app.timing;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.welrelor.sslight.ui.timing.AddTimingActivity;

import app.ble.command2.LightTimer;

public final class TimerItemClickListener implements View.OnClickListener {
    public final TimerListAdapter adapter;
    public final int position;
    public final LightTimer timer;

    public TimerItemClickListener(TimerListAdapter adapter, int position, LightTimer timer) {
        this.adapter = adapter;
        this.position = position;
        this.timer = timer;
    }

    @Override
    public final void onClick(View paramView) {
        TimerListAdapter localTimerListAdapter = this.adapter;
        // The position was captured when the row was bound. It is not re-read at click time.
        int index = this.position;
        LightTimer timer = this.timer;
        Log.d("定时", "item点击事件监听:" + index);
        int d = AddTimingActivity.DEFAULT_TIMER_VALUE;
        Intent intent = new Intent();
        intent.putExtra("START_ACTIVITY_KEY_INDEX", index);
        // Passing the timer as an extra requires LightTimer to match a Serializable or Parcelable
        // putExtra overload.
        intent.putExtra("START_ACTIVITY_KEY_TIMER", timer);
        intent.setClass(localTimerListAdapter.activity, AddTimingActivity.class);
        localTimerListAdapter.activity.startActivity(intent);
    }
}
