/*
 * Shared touch listener for MainActivity views that never consumes an event; onTouch always
 * returns false, so each touch goes on to the view's own handling.
 */
package app.device.setting;

import android.view.MotionEvent;
import android.view.View;

import com.welrelor.sslight.ui.MainActivity;

public final class MainTouchListener implements View.OnTouchListener {

    public static final MainTouchListener INSTANCE = new MainTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int y = MainActivity.defaultCode;
        return false;
    }
}
