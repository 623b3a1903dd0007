/*
 * Stand-in for the LSwitch library (not served): a rounded switch. The track is green when on and
 * grey when off, the round thumb sits at the right or left end, and the on / off text is written
 * on the free side of the track.
 */
package com.liys.lswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class LSwitch extends BaseSwitch {

    private static final int COLOR_ON = Color.parseColor("#4CD964");
    private static final int COLOR_OFF = Color.parseColor("#D9D9D9");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public LSwitch(Context context) {
        this(context, null);
    }

    /**
     * Only View reads attrs here, so layout attributes have no effect on this switch. The library
     * also reads its own switch attributes, such as colours, from them, while this stub keeps the
     * colours below fixed.
     */
    public LSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (52 * density), widthMeasureSpec);
        int height = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        float radius = h / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isChecked ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);

        float inset = h * 0.1f;
        float thumbRadius = radius - inset;
        float cx = isChecked ? track.right - radius : track.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, track.centerY(), thumbRadius, paint);

        String text = isChecked ? textOn : textOff;
        if (text.length() > 0) {
            paint.setTextSize(h * 0.4f);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(isChecked ? Color.WHITE : Color.DKGRAY);
            float freeLeft = isChecked ? track.left : track.left + 2 * radius;
            float freeRight = isChecked ? track.right - 2 * radius : track.right;
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = track.centerY() - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, (freeLeft + freeRight) / 2f, baseline, paint);
        }
    }
}
