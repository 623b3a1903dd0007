/*
 * The 75 dp limit is converted to pixels on each event and compared with y measured from the
 * view's top. On a density-3 screen the limit is 225 px, so a touch at y 100 passes through and
 * one at y 300 is consumed.
 */
package app.factory.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 触摸点在顶部区域以下时消费触摸事件，顶部区域内的触摸不消费。
 */
public final class TopAreaTouchListener implements View.OnTouchListener {

    public static final TopAreaTouchListener INSTANCE = new TopAreaTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // 获取触摸事件的 y 坐标
        float y = event.getY();

        // 顶部区域的高度
        float disabledTopAreaHeight = ConvertUtils.dp2px(75.0F);

        // 检查 y 坐标是否在顶部区域之外
        return y >= disabledTopAreaHeight;
    }

}
