/*
 * Stand-in for the SignalV library (not served): a signal-strength icon of four rising bars; the
 * first `level` bars (0..4) are filled, the others drawn faint.
 */
package com.duangs.signalv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SignalView extends View {

    private static final int BAR_COUNT = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private int signalLevel;

    public SignalView(Context context) {
        this(context, null);
    }

    public SignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSignalLevel(int level) {
        int clamped = Math.max(0, Math.min(BAR_COUNT, level));
        if (clamped != signalLevel) {
            signalLevel = clamped;
            invalidate();
        }
    }

    public int getSignalLevel() {
        return signalLevel;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (20 * density), widthMeasureSpec),
                resolveSize((int) (16 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float bottom = getHeight() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float slot = width / BAR_COUNT;
        float gap = slot * 0.25f;
        for (int i = 0; i < BAR_COUNT; i++) {
            float barHeight = height * (i + 1) / BAR_COUNT;
            bar.set(left + i * slot, bottom - barHeight, left + (i + 1) * slot - gap, bottom);
            paint.setColor(i < signalLevel ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
            canvas.drawRoundRect(bar, gap / 2f, gap / 2f, paint);
        }
    }
}
