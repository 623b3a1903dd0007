package app.device.setting;

import android.view.MotionEvent;
import android.view.View;

import com.welrelor.sslight.ui.MainGroupActivity;

import app.core.view.util.DensityUtils;

/**
 * Touches in the top 75dp of the view pass through. Anything lower is consumed.
 */
public final class GroupEdgeTouchListener implements View.OnTouchListener {

    public static final GroupEdgeTouchListener INSTANCE = new GroupEdgeTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int y = MainGroupActivity.FLAG_DEFAULT;
        return !(event.getY() < DensityUtils.dpToPx(75f));
    }
}
