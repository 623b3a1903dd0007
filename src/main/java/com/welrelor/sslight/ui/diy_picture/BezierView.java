package com.welrelor.sslight.ui.diy_picture;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * Lays the lamps of a SpiralCanvasHelp along a cubic Bezier curve drawn on a
 * DiyLampBeadsCanvasView. The two control points can be dragged; the lamps are then spread
 * again at equal distances along the new curve. Coordinates are relative to the view's content
 * origin (getStartX / getStartY), the same as the lamp circles.
 */
public class BezierView {
    /** Samples of the curve used to measure its length. */
    private static final int SAMPLES = 200;

    public final DiyLampBeadsCanvasView view;
    /** Start, first control, second control, end. */
    public final PointF[] points = new PointF[4];
    public final ArrayList<PointF> ballPoints = new ArrayList<>();
    public final Paint curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Index of the control point being dragged, -1 when none. */
    public int dragIndex = -1;

    public BezierView(DiyLampBeadsCanvasView view) {
        this.view = view;
        curvePaint.setColor(Color.parseColor("#808080"));
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(3);
        handlePaint.setColor(Color.parseColor("#3C90FF"));
        handlePaint.setStyle(Paint.Style.FILL);
    }

    /** Puts an S-shaped curve across the view: ends at mid height, controls above and below. */
    public void initPoint() {
        float w = view.getWidth();
        float h = view.getHeight();
        float margin = w / 10f;
        points[0] = new PointF(margin, h / 2f);
        points[1] = new PointF(w / 3f, h / 6f);
        points[2] = new PointF(w * 2f / 3f, h * 5f / 6f);
        points[3] = new PointF(w - margin, h / 2f);
    }

    /** Places the lamps (one per data entry of the canvas helper) along the curve. */
    public void start() {
        int count = view.getCanvasHelp() != null ? view.getCanvasHelp().getDataSize() : 0;
        PointF[] samples = new PointF[SAMPLES + 1];
        float[] length = new float[SAMPLES + 1];
        for (int i = 0; i <= SAMPLES; i++) {
            samples[i] = pointAt((float) i / SAMPLES);
            if (i > 0) {
                length[i] = length[i - 1] + (float) Math.hypot(samples[i].x - samples[i - 1].x, samples[i].y - samples[i - 1].y);
            }
        }
        // The list object is kept, since the canvas helper holds on to it.
        ballPoints.clear();
        float total = length[SAMPLES];
        int s = 0;
        for (int i = 0; i < count; i++) {
            float target = count == 1 ? 0f : total * i / (count - 1);
            while (s < SAMPLES && length[s + 1] < target) {
                s++;
            }
            if (s == SAMPLES) {
                ballPoints.add(new PointF(samples[SAMPLES].x, samples[SAMPLES].y));
                continue;
            }
            float seg = length[s + 1] - length[s];
            float f = seg == 0f ? 0f : (target - length[s]) / seg;
            ballPoints.add(new PointF(samples[s].x + (samples[s + 1].x - samples[s].x) * f,
                    samples[s].y + (samples[s + 1].y - samples[s].y) * f));
        }
    }

    public ArrayList<PointF> getBallPoints() {
        return ballPoints;
    }

    /** Point of the cubic curve at t (0..1). */
    public final PointF pointAt(float t) {
        float u = 1 - t;
        float a = u * u * u;
        float b = 3 * u * u * t;
        float c = 3 * u * t * t;
        float d = t * t * t;
        return new PointF(a * points[0].x + b * points[1].x + c * points[2].x + d * points[3].x,
                a * points[0].y + b * points[1].y + c * points[2].y + d * points[3].y);
    }

    /** Drags the nearest control point (within four lamp radii) and re-spreads the lamps. */
    public void onTouchEvent(MotionEvent event) {
        float x = event.getX() - view.getStartX();
        float y = event.getY() - view.getStartY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float reach = view.getCanvasHelp() != null ? view.getCanvasHelp().getRadius() * 4 : 0f;
                dragIndex = -1;
                for (int i = 1; i <= 2; i++) {
                    if (Math.hypot(points[i].x - x, points[i].y - y) <= reach) {
                        dragIndex = i;
                        break;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragIndex > 0) {
                    points[dragIndex].set(x, y);
                    start();
                    view.postInvalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragIndex = -1;
                break;
        }
    }

    /** Draws the curve and its two control points under the lamps. */
    public void onDraw_user(Canvas canvas) {
        float ox = view.getStartX();
        float oy = view.getStartY();
        Path path = new Path();
        path.moveTo(ox + points[0].x, oy + points[0].y);
        path.cubicTo(ox + points[1].x, oy + points[1].y, ox + points[2].x, oy + points[2].y,
                ox + points[3].x, oy + points[3].y);
        canvas.drawPath(path, curvePaint);
        float r = view.getCanvasHelp() != null ? view.getCanvasHelp().getRadius() / 2f : 4f;
        canvas.drawCircle(ox + points[1].x, oy + points[1].y, r, handlePaint);
        canvas.drawCircle(ox + points[2].x, oy + points[2].y, r, handlePaint);
    }
}
