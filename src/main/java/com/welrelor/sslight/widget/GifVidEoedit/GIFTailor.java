/*
 * Draws a crop overlay over the full view: when active, it dims the four bands around cropRect,
 * outlines cropRect in blue and adds thick marks at its corners and edge midpoints. Callers own
 * the five public rectangles and must assign all of them non-null before setting active, because
 * onDraw reads cropRect and overwrites the four masks on every pass. Touches change no state, so
 * the overlay only changes when other code edits cropRect and triggers a redraw.
 */
package com.welrelor.sslight.widget.GifVidEoedit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class GIFTailor extends View {
    /**
     * Gate for onDraw; while false, the mask and crop rectangles are never touched and may still
     * be null.
     */
    public boolean active = false;

    // 这四个矩形告诉我们遮罩的形状，其中包括四周的遮罩，如上、下、左、右
    public RectF leftMask; // 左
    public RectF topMask;  // 上
    public RectF rightMask;    // 右
    public RectF bottomMask;    // 下

    // 裁剪框
    public RectF cropRect;

    public GIFTailor(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, getDefaultSize takes the offered size for EXACTLY and AT_MOST specs
        // and yields 0 for UNSPECIFIED.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!active) return;

        Paint linePaint = new Paint();
        linePaint.setColor(Color.GREEN);
        linePaint.setStrokeWidth(1);

        // 半透明框的绘制
        Paint MaskPaint = new Paint();
        MaskPaint.setColor(Color.parseColor("#88000000"));
        MaskPaint.setStyle(Paint.Style.FILL);
        // Top and bottom bands span the full width, left and right only the crop's height.
        // Example: a 720x1280 view with cropRect (100,200,500,600) gives top (0,0,720,200), left
        // (0,200,100,600), right (500,200,720,600), bottom (0,600,720,1280).
        topMask.set(0, 0, getWidth() - 0,
                cropRect.top);
        leftMask.set(0,
                cropRect.top,
                cropRect.left,
                cropRect.bottom);
        rightMask.set(cropRect.right,
                cropRect.top,
                getWidth() - 0,
                cropRect.bottom);
        bottomMask.set(0,
                cropRect.bottom,
                getWidth() - 0,
                getHeight() - 0);

        canvas.drawRect(topMask, MaskPaint);
        canvas.drawRect(leftMask, MaskPaint);
        canvas.drawRect(rightMask, MaskPaint);
        canvas.drawRect(bottomMask, MaskPaint);

        // 裁剪框的绘画
        MaskPaint.setColor(Color.BLUE);
        MaskPaint.setStyle(Paint.Style.STROKE);
        MaskPaint.setStrokeWidth(4);
        canvas.drawRect(cropRect, MaskPaint);

        // 计算裁剪框的中心位置
        float cropRectCenterX = (cropRect.left + cropRect.right) / 2;
        float cropRectCenterY = (cropRect.top + cropRect.bottom) / 2;

        // Each horizontal mark overhangs the corners by 5 pixels, half of this 10-pixel stroke, so
        // it reaches the outer edge of the vertical corner marks.
        MaskPaint.setStrokeWidth(10);
        // 裁剪框边角及各边中点标记线的绘画
        final float[] edgeLine = {
                // top edge: corners and middle
                cropRect.left - 5, cropRect.top,
                cropRect.left + 40, cropRect.top,
                (cropRectCenterX - 20), cropRect.top,
                (cropRectCenterX + 20), cropRect.top,
                cropRect.right - 40, cropRect.top,
                cropRect.right + 5, cropRect.top,
                // top left corner, vertical
                cropRect.left, cropRect.top,
                cropRect.left, cropRect.top + 40,
                // top right corner, vertical
                cropRect.right, cropRect.top,
                cropRect.right, cropRect.top + 40,
                // middle of left edge
                cropRect.left, (cropRectCenterY - 20f),
                cropRect.left, (cropRectCenterY + 20f),
                // middle of right edge
                cropRect.right, (cropRectCenterY - 20f),
                cropRect.right, (cropRectCenterY + 20f),
                // bottom left corner, vertical
                cropRect.left, cropRect.bottom,
                cropRect.left, cropRect.bottom - 40,
                // bottom right corner, vertical
                cropRect.right, cropRect.bottom,
                cropRect.right, cropRect.bottom - 40,
                // bottom edge: corners and middle
                cropRect.left - 5, cropRect.bottom,
                cropRect.left + 40, cropRect.bottom,

                (cropRectCenterX - 20), cropRect.bottom,
                (cropRectCenterX + 20), cropRect.bottom,

                cropRect.right - 40, cropRect.bottom,
                cropRect.right + 5, cropRect.bottom
        };
        // drawLines reads four floats per segment, so the 48 values make 12 segments. Example:
        // with the crop above the centre is (300,400), so the top middle mark runs from x 280 to
        // 320 at y 200.
        canvas.drawLines(edgeLine, MaskPaint);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // 判断视图是否可用
        if (!isEnabled()) {
            // Both branches return true, so every gesture is consumed and never reaches views
            // beneath the overlay.
            return true;
        }
        return true;
    }
}
