/*
 * Shared touch listener for MainActivity that consumes a touch only when it lands at least 75 dp
 * below the view's top.
 */
package app.device.setting;

import android.view.MotionEvent;
import android.view.View;

import com.welrelor.sslight.ui.MainActivity;

import com.blankj.utilcode.util.SizeUtils;

public final class MainEdgeTouchListener implements View.OnTouchListener {

    public static final MainEdgeTouchListener INSTANCE = new MainEdgeTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int y = MainActivity.defaultCode;
        // At density 3 the limit is 225 px: y = 100 returns false and passes on, while y = 300
        // returns true.
        return !(event.getY() < SizeUtils.dp2px(75f));
    }
}
