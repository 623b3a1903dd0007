/*
 * Single shared touch listener that consumes touches from 75 dp down and lets touches in the band
 * above pass on.
 */
package app.device.setting;

import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

public final class EdgeTouchListener implements View.OnTouchListener {
    public static final EdgeTouchListener instance = new EdgeTouchListener();

    private EdgeTouchListener() { }

    // 只处理距顶部 75dp 以下的触摸
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Example: at density 2.0 the limit is 150 px, so a touch at y = 100 returns false.
        return !(event.getY() < ConvertUtils.dp2px(75.0F));
    }
}
