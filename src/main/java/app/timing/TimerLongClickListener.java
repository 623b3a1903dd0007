/*
 * On a long click, logs the event and expands the activity's debug info view to full width. It
 * returns false, so the long press is not reported as consumed.
 */
package app.timing;

import android.util.Log;
import android.view.View;

import com.welrelor.sslight.ui.timing.SettingTimingActivity;

public class TimerLongClickListener implements View.OnLongClickListener {
    public final SettingTimingActivity activity;

    public TimerLongClickListener(SettingTimingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        Log.d("定时信息", "onLongClick");
        this.activity.debugInfoView.showFullWidth();
        return false;
    }
}
