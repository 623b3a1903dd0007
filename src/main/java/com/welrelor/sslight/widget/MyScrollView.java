/*
 * Nested scroll view that leaves each gesture to the view under the finger.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class MyScrollView extends NestedScrollView {
    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Never intercepts, so children keep receiving their touch events
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The superclass still processes each event; only its intercept result is discarded.
        super.onInterceptTouchEvent(ev);
        return false;
    }
}
