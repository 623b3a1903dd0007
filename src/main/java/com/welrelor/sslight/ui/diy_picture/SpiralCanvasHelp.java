/*
 * Places beads on points supplied by BezierView instead of a fixed grid: initUI builds the
 * BezierView, starts it and takes its list of ball points, which then serve as bead positions.
 * Touch events and pre-draw painting are passed to the same BezierView, so initUI has to run
 * before any touch, draw or hit test. Hit testing searches the ball points in list order for the
 * first one near the touch.
 */
package com.welrelor.sslight.ui.diy_picture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * 可以绘制螺旋
 */
public class SpiralCanvasHelp extends CanvasImpl {
    private int xNum;
    private int yNum;
    private int ledNum;
    private ArrayList<PointF> BallPoints;

    public SpiralCanvasHelp(int xNum, int yNum) {
        if (connectType == 1) {
            this.xNum = xNum * connectedSize;
        } else {
            this.xNum = xNum;
        }
        this.yNum = yNum;
        ledNum = xNum * yNum;
        setUpdateLampBeadColor_flag(true);
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#808080"));
        mPaint.setStyle(Paint.Style.STROKE);
    }


    private Paint mPaint;
    private Path mPath;
    public BezierView mBezierView;
    public SpiralCanvasHelp(int xNum, int yNum, Context mContext)
    {

    }
    @Override
    public void UserOnTouchEvent(MotionEvent event) {
        mBezierView.onTouchEvent(event);
    }
    @Override
    public void drawBefor(Canvas canvas) {
        super.drawBefor(canvas);
        mBezierView.onDraw_user(canvas);
    }

    // 初始化一些变量
    @Override
    public void initUI() {
        mBezierView = new BezierView(getView());
        mBezierView.initPoint();

        int width = getView().getWidth();
        int height = getView().getHeight();

        mBezierView.start();
        BallPoints = mBezierView.getBallPoints();
    }
    @Override
    public PointF getCirclePoint(int index) {
        // Returns null for an index past the point list or before initUI has run, so callers must
        // handle a missing point.
        if (BallPoints != null && BallPoints.size() > index) {
            return BallPoints.get(index);
        }
        return null;
    }

    @Override
    public int getDataSize() {
        return xNum * yNum;
    }

    @Override
    public int[] getRectConfig() {
        int[] rect = new int[2];
        rect[0] = xNum;
        rect[1] = yNum;
        return rect;
    }

    @Override
    public int[] getViewSize() {
        int[] viewSize = new int[2];
        viewSize[0] = getView().getWidth();
        viewSize[1] = getView().getHeight();
        return viewSize;
    }

    @Override
    public void initRadius(int parentWidth, int parentHeight) {
        // The radius is a fixed 1/32 of the parent width, for example 20 for a width of 640; the
        // height is not used.
        setRadius(parentWidth*0.03125f);
    }

    @Override
    public void updateView(float eventX, float eventY) {
        float dValue = getRadius();
        float yzbL = dValue * 2;
        float xzbL = getRadius() * 2;
        for (int i = 0; i < BallPoints.size(); i++) {
            // A bead matches when it lies within 2 radii of the touch on both axes; the loop stops
            // at the first match in list order, and a touch near no bead changes nothing.
            if (BallPoints.get(i).x > eventX - xzbL && BallPoints.get(i).x < eventX + xzbL && BallPoints.get(i).y > eventY - yzbL && BallPoints.get(i).y < eventY + yzbL) {
                getView().updateDataOrSendCmd(i);
                break;
            }
        }
    }
}
