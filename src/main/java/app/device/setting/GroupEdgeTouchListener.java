/*
 * Shared touch listener for MainGroupActivity that consumes a touch only when it lands at least 75
 * dp below the view's top.
 */
package app.device.setting;

import android.view.MotionEvent;
import android.view.View;

import com.welrelor.sslight.ui.MainGroupActivity;

import com.blankj.utilcode.util.SizeUtils;

public final class GroupEdgeTouchListener implements View.OnTouchListener {

    public static final GroupEdgeTouchListener INSTANCE = new GroupEdgeTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int y = MainGroupActivity.DEFAULT_STATE;
        // At density 3 the limit is 225 px: y = 100 returns false and passes on, while y = 300
        // returns true.
        return !(event.getY() < SizeUtils.dp2px(75f));
    }
}
