/*
 * Takes every touch event itself and calls onChildHit for each child whose hit rectangle holds the
 * point. That hook is empty here, so subclasses supply the behaviour and may narrow hitTest.
 */
package com.welrelor.sslight.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;

public class DispatchGridLayout extends GridLayout {
    /**
     * Holds one Rect, created on the first hitTest and reused for every later test.
     */
    public final HitRectHolder hitRectHolder;

    public void onChildHit(View view) {
    }

    public DispatchGridLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.hitRectHolder = new HitRectHolder();
    }

    public boolean hitTest(View view, float x, float y) {
        HitRectHolder hitRectHolder = this.hitRectHolder;
        if (hitRectHolder.hitRect == null) {
            hitRectHolder.hitRect = new Rect();
        }
        Rect rect = hitRectHolder.hitRect;
        // getHitRect gives the child's bounds in this layout's coordinates, the same space as the
        // event's x and y.
        view.getHitRect(rect);
        return rect.contains((int) x, (int) y);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        int childCount = getChildCount();
        // Every child under the touch point is notified
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (hitTest(childAt, x, y)) {
                onChildHit(childAt);
            }
        }
        // Returning true keeps the whole gesture here, so move and up events also reach children;
        // overlapping children are each reported.
        return true;
    }

    public static class HitRectHolder {
        public Rect hitRect;
    }
}
