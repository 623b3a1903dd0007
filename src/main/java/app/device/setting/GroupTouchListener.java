/*
 * Shared touch listener for MainGroupActivity views that never consumes an event; onTouch always
 * returns false, so each touch goes on to the view's own handling.
 */
package app.device.setting;

import android.view.MotionEvent;
import android.view.View;

import com.welrelor.sslight.ui.MainGroupActivity;

public final class GroupTouchListener implements View.OnTouchListener {

    public static final GroupTouchListener INSTANCE = new GroupTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int y = MainGroupActivity.DEFAULT_STATE;
        return false;
    }
}
