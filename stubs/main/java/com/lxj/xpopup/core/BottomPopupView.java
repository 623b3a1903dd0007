/*
 * Stand-in for the XPopup library (not served): a popup whose content slides up from the bottom
 * edge over the full width, and (PopupInfo.enableDrag) closes when dragged down by a third of its
 * height.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class BottomPopupView extends BasePopupView {

    private static final int SLIDE_MS = 250;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public BottomPopupView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected int getContentGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getDefaultWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void animateShow() {
        if (implView != null) {
            implView.setTranslationY(getResources().getDisplayMetrics().heightPixels);
            implView.animate().translationY(0).setDuration(SLIDE_MS).start();
        }
    }

    @Override
    protected void animateDismiss() {
        if (implView != null) {
            implView.animate().translationY(implView.getHeight()).setDuration(SLIDE_MS).start();
        }
    }

    private boolean dragEnabled() {
        return implView != null && popupInfo != null && Boolean.TRUE.equals(popupInfo.enableDrag);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!dragEnabled()) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isInsideContent(event) && event.getY() - downY > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        float dy = Math.max(0, event.getY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                implView.setTranslationY(dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Only the drag distance decides here whether the popup closes. The library's drag
                // layout also closes on a fast downward fling.
                if (dy > implView.getHeight() / 3f) {
                    dismiss();
                } else {
                    implView.animate().translationY(0).setDuration(SLIDE_MS).start();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
