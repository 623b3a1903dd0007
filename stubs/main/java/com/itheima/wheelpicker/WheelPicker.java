/*
 * Stand-in for the WheelPicker library (not served): a vertical wheel that lists its data (each
 * item's toString()), scrolls and flings with the finger, snaps to the nearest item and reports the
 * scroll offset, the scroll state and the selected position.
 */
package com.itheima.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    public interface OnWheelChangeListener {
        /** Offset in px of the wheel from its first item. */
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private List<?> data = new ArrayList<>();
    private OnWheelChangeListener listener;
    private VelocityTracker velocityTracker;
    private int itemHeight;
    /** Scroll offset in px: item i is centred when offsetY == i * itemHeight. */
    private int offsetY;
    private int selectedPosition;
    private float lastY;
    private int scrollState = SCROLL_STATE_IDLE;

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet goes only to View, so this stub reads no wheel attributes and always shows
     * 5 items at 18sp text, unlike the library, which takes settings such as visible item count
     * and text size from XML attributes.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList<>() : data;
        if (selectedPosition >= this.data.size()) {
            selectedPosition = Math.max(0, this.data.size() - 1);
        }
        offsetY = selectedPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    public int getCurrentItemPosition() {
        return selectedPosition;
    }

    public void setSelectedItemPosition(int position) {
        selectedPosition = Math.max(0, Math.min(position, Math.max(0, data.size() - 1)));
        scroller.forceFinished(true);
        offsetY = selectedPosition * itemHeight;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        int wantedItem = textHeight * 2;
        int maxWidth = 0;
        for (Object item : data) {
            maxWidth = Math.max(maxWidth, (int) paint.measureText(String.valueOf(item)));
        }
        int width = resolveSize(maxWidth + textHeight * 2 + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(wantedItem * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        itemHeight = Math.max(1, (h - getPaddingTop() - getPaddingBottom()) / VISIBLE_ITEMS);
        offsetY = selectedPosition * itemHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty() || itemHeight == 0) {
            return;
        }
        float centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textCenter = -(fm.ascent + fm.descent) / 2f;
        int first = Math.max(0, offsetY / itemHeight - VISIBLE_ITEMS / 2 - 1);
        int last = Math.min(data.size() - 1, offsetY / itemHeight + VISIBLE_ITEMS / 2 + 1);
        for (int i = first; i <= last; i++) {
            float y = centerY + i * itemHeight - offsetY;
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f)));
            paint.setColor(i == Math.round((float) offsetY / itemHeight) ? Color.BLACK : Color.GRAY);
            paint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            canvas.drawText(String.valueOf(data.get(i)), centerX, y + textCenter, paint);
        }
        paint.setAlpha(255);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(getPaddingLeft(), centerY - itemHeight / 2f, getWidth() - getPaddingRight(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(getPaddingLeft(), centerY + itemHeight / 2f, getWidth() - getPaddingRight(), centerY + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty() || !isEnabled()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scroller.forceFinished(true);
                lastY = event.getY();
                setScrollState(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(lastY - event.getY());
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int maxOffset = (data.size() - 1) * itemHeight;
                if (Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling(0, offsetY, 0, -velocity, 0, 0, 0, maxOffset);
                    int target = Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight;
                    scroller.setFinalY(Math.max(0, Math.min(maxOffset, target)));
                } else {
                    int target = Math.round((float) offsetY / itemHeight) * itemHeight;
                    scroller.startScroll(0, offsetY, 0, target - offsetY);
                }
                setScrollState(SCROLL_STATE_SCROLLING);
                postInvalidateOnAnimation();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void scrollBy(float dy) {
        int maxOffset = (data.size() - 1) * itemHeight;
        offsetY = (int) Math.max(0, Math.min(maxOffset, offsetY + dy));
        if (listener != null) {
            listener.onWheelScrolled(offsetY);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scrollState != SCROLL_STATE_SCROLLING) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            scrollBy(scroller.getCurrY() - offsetY);
            postInvalidateOnAnimation();
            return;
        }
        int position = Math.max(0, Math.min(data.size() - 1, Math.round((float) offsetY / itemHeight)));
        offsetY = position * itemHeight;
        setScrollState(SCROLL_STATE_IDLE);
        selectedPosition = position;
        if (listener != null) {
            listener.onWheelSelected(position);
        }
        invalidate();
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (listener != null) {
                listener.onWheelScrollStateChanged(state);
            }
        }
    }
}
