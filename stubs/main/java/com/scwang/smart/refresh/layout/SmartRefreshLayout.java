/*
 * Stand-in for the SmartRefreshLayout library: the served 2.x builds need the pre-AndroidX support
 * library, which can't be had here; this is a ViewGroup around one content view. Pulling the content
 * down while it is scrolled to its top slides the header in above it; released past the header's
 * height, it starts a refresh and runs the OnRefreshListener, which ends it with finishRefresh().
 */
package com.scwang.smart.refresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_FINISHING = 3;
    /** How long the header shows the outcome before it slides back. */
    private static final int FINISH_SHOW_MS = 500;
    private static final int ANIMATION_MS = 250;
    /** The header moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private RefreshHeader header;
    private OnRefreshListener refreshListener;
    /** Kept for the callers; this stand-in has no load-more footer, so there is nothing to enable. */
    private boolean enableLoadMore = true;
    private int state = STATE_IDLE;
    private float offset;
    private float downX;
    private float downY;
    private float dragStartY;
    private boolean dragging;
    private boolean releaseToRefresh;
    private ValueAnimator animator;
    private Runnable pendingFinish;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHeader(RefreshHeader refreshHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = refreshHeader;
        if (refreshHeader != null) {
            addView(refreshHeader.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /** Slides the header in and starts a refresh as if pulled; false while one is already running. */
    public boolean autoRefresh() {
        // A refresh may start here even in the middle of a pull. The library's autoRefresh starts
        // only from the idle state.
        if (state == STATE_REFRESHING || state == STATE_FINISHING) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public void finishRefresh(int delayed, boolean success, Boolean noMoreData) {
        if (pendingFinish != null) {
            removeCallbacks(pendingFinish);
        }
        pendingFinish = () -> {
            pendingFinish = null;
            if (state != STATE_REFRESHING) {
                return;
            }
            state = STATE_FINISHING;
            if (header != null) {
                header.onFinish(success);
            }
            postDelayed(() -> animateTo(0, () -> state = STATE_IDLE), FINISH_SHOW_MS);
        };
        postDelayed(pendingFinish, Math.max(0, delayed));
    }

    private void startRefresh() {
        if (pendingFinish != null) {
            removeCallbacks(pendingFinish);
            pendingFinish = null;
        }
        state = STATE_REFRESHING;
        if (header != null) {
            header.onRefreshing();
        }
        animateTo(headerHeight(), null);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private View headerView() {
        return header == null ? null : header.getView();
    }

    private int headerHeight() {
        View view = headerView();
        return view == null ? 0 : view.getMeasuredHeight();
    }

    /** The one child that is not the header. */
    private View content() {
        View headerView = headerView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        View headerView = headerView();
        View content = content();
        if (headerView != null) {
            headerView.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View headerView = headerView();
        View content = content();
        if (headerView != null) {
            headerView.layout(left, top - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top);
        }
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        // A refresh started before the header was measured: hold it open now that its height is known.
        if (state == STATE_REFRESHING && !dragging && (animator == null || !animator.isRunning())) {
            offset = headerHeight();
        }
        applyOffset();
    }

    private void applyOffset() {
        View headerView = headerView();
        View content = content();
        if (headerView != null) {
            headerView.setTranslationY(offset);
        }
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    private void animateTo(float target, Runnable onEnd) {
        if (animator != null) {
            animator.cancel();
        }
        ValueAnimator anim = ValueAnimator.ofFloat(offset, target);
        anim.setDuration(ANIMATION_MS);
        anim.addUpdateListener(a -> {
            offset = (Float) a.getAnimatedValue();
            applyOffset();
        });
        anim.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (!cancelled && onEnd != null) {
                    onEnd.run();
                }
            }
        });
        animator = anim;
        anim.start();
    }

    /** A pull may start when idle, with a header, while the content cannot scroll further up. */
    private boolean canStartPull(float dx, float dy) {
        View content = content();
        return header != null && content != null
                && (state == STATE_IDLE || state == STATE_PULLING)
                && dy > touchSlop && dy > Math.abs(dx)
                && !content.canScrollVertically(-1);
    }

    private void beginDrag(float y) {
        dragging = true;
        dragStartY = y - offset / DRAG_RATE;
        if (animator != null) {
            animator.cancel();
        }
        state = STATE_PULLING;
        releaseToRefresh = false;
        header.onPulling(false);
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canStartPull(ev.getX() - downX, ev.getY() - downY)) {
                    beginDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when the content did not take the touch (e.g. an empty list).
                downX = ev.getX();
                downY = ev.getY();
                return header != null && (state == STATE_IDLE || state == STATE_PULLING);
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (!canStartPull(ev.getX() - downX, ev.getY() - downY)) {
                        return true;
                    }
                    beginDrag(ev.getY());
                }
                int height = headerHeight();
                // Here the pull follows the finger at DRAG_RATE in a straight line and stops at
                // three header heights. The library instead damps the pull once it passes the
                // header height.
                offset = Math.min(Math.max(0, (ev.getY() - dragStartY) * DRAG_RATE), height * 3f);
                applyOffset();
                boolean ready = height > 0 && offset >= height;
                if (ready != releaseToRefresh) {
                    releaseToRefresh = ready;
                    header.onPulling(ready);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && releaseToRefresh) {
                        startRefresh();
                    } else {
                        animateTo(0, () -> state = STATE_IDLE);
                    }
                }
                return true;
        }
        return dragging;
    }
}
