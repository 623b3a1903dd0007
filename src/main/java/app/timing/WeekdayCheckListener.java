/*
 * Writes the checked state of one weekday box into the activity's weekStates at this listener's
 * index. It writes 1 when checked and 0 when not, and the index must lie within weekStates.
 */
package app.timing;

import android.widget.CompoundButton;

import com.welrelor.sslight.ui.timing.AddTimingActivity;

public class WeekdayCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AddTimingActivity activity;
    public final int index;

    public WeekdayCheckListener(AddTimingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AddTimingActivity activity = this.activity;
        if (isChecked) {
            activity.weekStates[index] = 1;
        } else {
            activity.weekStates[index] = 0;
        }
    }
}
