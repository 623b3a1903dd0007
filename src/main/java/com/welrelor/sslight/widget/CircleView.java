/*
 * Draws a filled colour disc behind the image. When checked, a white ring about 2 dp wide
 * surrounds the disc, made by drawing a full white circle and a smaller coloured one on top.
 * setColor and setChecked change the disc colour or the ring and redraw. Views start checked and
 * use defaultStrokeColor for the fill.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

public class CircleView extends androidx.appcompat.widget.AppCompatImageView {
    public final int strokeWidth;
    public int strokeColor;
    public Paint borderPaint;
    public Paint fillPaint;
    public boolean checked;

    public static int defaultStrokeColor = Color.parseColor("#646464");

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.strokeColor = defaultStrokeColor;
        // 2 dp rounded to the nearest pixel: at density 3 this is 6.5 truncated to 6 px.
        this.strokeWidth = (int) (2 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        checked = true;

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(Color.WHITE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(strokeColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 画出外边边框的环带
        float radius = getWidth() / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (checked) {
            canvas.drawCircle(cx, cy, radius, borderPaint);
        }

        // Shrinking the inner disc by strokeWidth leaves the white circle showing as a ring.
        radius -= checked ? strokeWidth : 0;
        // 画出里面的色块
        canvas.drawCircle(cx, cy, radius, fillPaint);

        // The image is drawn last, on top of both circles.
        super.onDraw(canvas);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setColor(int color) {
        this.strokeColor = color;
        this.fillPaint.setColor(color);
        invalidate();
    }
}
