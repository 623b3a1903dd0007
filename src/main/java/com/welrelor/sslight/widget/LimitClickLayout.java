/*
 * Frame layout that takes over a new press arriving sooner than intervalTime after the last
 * accepted one, so its children miss rapid repeat taps.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 狂点handler的解决办法
 */
public class LimitClickLayout extends FrameLayout {

    /**
     * 最后一次点击的时间
     */
    public long lastClickTime = 0;
    /**
     * 间隔时间
     */
    public long intervalTime = 0;
    public String tag = getClass().getSimpleName();

    public LimitClickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onInterceptTouchEvent(ev);
        } else if (this.intervalTime > 0) {
            long now = System.currentTimeMillis();
            if (now - lastClickTime < this.intervalTime) {
                Log.d(this.tag, "按下事件拦截了...");
                return true;
            }
            // Sets lastClickTime to now; blocked presses leave it alone. With interval 500 and
            // last 1000, a press at 1300 is blocked and one at 1600 passes.
            lastClickTime += (now - lastClickTime);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

}
