/*
 * Never intercepts touch events, and measures a second time so that its height follows its content
 * rather than the height it is offered.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FixedRecyclerView extends RecyclerView {
    public FixedRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // The list never takes a gesture away from a child; it scrolls only from events its
        // children leave unconsumed.
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The second call below overwrites the size from this one; only the parent's width spec is
        // kept unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Remeasure with a very large AT_MOST height so the list takes its full content height
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }
}
