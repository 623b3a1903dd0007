/*
 * A shared touch listener that returns false for every touch, so the event is not consumed and the
 * view's usual touch handling still runs.
 */
package app.device.setting;

import android.view.MotionEvent;
import android.view.View;

import com.welrelor.sslight.ui.MainCombinationActivity;

import app.ble.command2.LightMode2;

public final class NoOpTouchListener implements View.OnTouchListener {
    public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {

        LightMode2 currentMode = MainCombinationActivity.currentMode;
        return false;
    }
}
