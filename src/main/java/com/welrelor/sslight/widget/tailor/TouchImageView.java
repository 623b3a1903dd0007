/*
 * Shows a bitmap under a fixed crop frame centered on the screen, lets the user drag and
 * pinch-zoom the bitmap, and cuts the framed area out as a new bitmap. initImage must run first.
 * It measures the screen, scales the image so its shorter side fills the frame, stores that fit
 * matrix in matrixValues and sets isReady; until then onDraw draws nothing and touches are
 * ignored. onDraw recomputes cropRect on every frame, and also the bounds when camera ratios are
 * set, then shades everything outside the frame. onTouchEvent rebuilds imageMatrix from
 * savedMatrix, clamping drags to the bounds and snapping a pinch that would uncover the frame back
 * to the initial fit; getCreateNewPhoto renders imageMatrix through cropRect.
 */
package com.welrelor.sslight.widget.tailor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The frame and bounds are computed around the screen center taken from the display metrics, so
 * view coordinates are used as if they were screen coordinates.
 */
public class TouchImageView extends AppCompatImageView {
    /**
     * Finger position at ACTION_DOWN. A drag translates savedMatrix by the total offset from this
     * point, not by per-event deltas.
     */
    public float downX = 0;
    public float downY = 0;

    public Bitmap bitmap;

    public int screenWidth;
    public int screenHeight;
    public RectF cropRect;

    public RectF maskTop;
    public RectF maskLeft;
    public RectF maskRight;
    public RectF maskBottom;
    public RectF originRect;

    /**
     * imageMatrix is what onDraw and getCreateNewPhoto draw with, tempMatrix is where each move
     * event builds a candidate, and savedMatrix is the snapshot taken when a finger goes down.
     */
    public Matrix imageMatrix = new Matrix();
    public Matrix tempMatrix = new Matrix();
    public Matrix savedMatrix = new Matrix();

    /**
     * Set when the second finger goes down, but zooming pivots on centerX/centerY instead.
     */
    public PointF midPoint = new PointF();
    /**
     * Finger spread at the second finger down; the pinch scale is the current spread divided by
     * this, so coincident fingers make it 0 and the scale infinite or NaN.
     */
    public float startDistance = 1f;
    public float startAngle = 0f;

    public int touchMode = 0; // 0:none 1:drag 2:zoom

    /**
     * Set to true when the last pinch step was rejected and the matrix reset, and false after a
     * drag or an accepted pinch.
     */
    public boolean matrixCheck = false; // 检测矩阵是否出错

    public float defaultScale = 1f;

    /**
     * rectWidthPx sets the frame's vertical extent and rectHeightPx its horizontal extent, as
     * every bound and cropRect formula uses them; initImage replaces the 100 px defaults.
     */
    public float rectWidthDp = 300;
    public float rectHeightDp = 300;
    public float rectWidthPx = 100;
    public float rectHeightPx = 100;

    /**
     * Limits for the image edges: the image's top-left corner must not lie right of boundLeft or
     * below boundTop, and its bottom-right corner not left of boundRight or above boundBottom.
     * initImage sets them, and onDraw overwrites them when camera ratios are set.
     */
    public float boundLeft = 0, boundTop = 0, boundRight = 0, boundBottom = 0;
    public float centerX = 0, centerY = 0;
    public float fitScaleX = 0, fitScaleY = 0;

    public boolean isReady = false;
    /**
     * The nine values of the initial fit matrix, captured in initImage; resetMatrix restores
     * imageMatrix from them.
     */
    public float[] matrixValues = new float[9];
    /**
     * Extra pixel margin around the frame; initImage sets both to 0 in every branch, so the 200
     * defaults apply only before it runs.
     */
    public float fixedIncrementHeight = 200, fixedIncrementWidth = 200;
    /**
     * 1 gives a square frame; each step above 1 raises the frame's bottom by a quarter of
     * rectWidthPx, e.g. 2 leaves 675 of 900 px.
     */
    public int rectHeightRatio = 1;

    /**
     * Camera aspect parts; onDraw uses them only when both are non-zero, otherwise rectHeightRatio
     * shapes the frame.
     */
    public int cameraHeightRatio = 0;
    public int cameraWidthRatio = 0;


    /**
     * Replaces only the bitmap; the scale and bounds from initImage are not recomputed, so a
     * bitmap of another size keeps the old fit.
     */
    public void setgintama(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Must run before the view is drawn or touched, since it allocates cropRect and the mask rects
     * that onDraw writes into and then sets isReady.
     */
    public void initImage(Activity activity, Bitmap bitmap) {
        this.bitmap = bitmap;
        // obtain screen size
        DisplayMetrics dm = new DisplayMetrics();
        // The full display size stands in for the view size from here on.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        imageMatrix = new Matrix();

        // initial scale and position
        rectWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (int) rectWidthDp, getContext().getResources().getDisplayMetrics());
        rectHeightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (int) rectHeightDp, getContext().getResources().getDisplayMetrics());
        Log.d("取景框", "widthScreen:" + screenWidth);
        Log.d("取景框", "heightScreen:" + screenHeight);
        Log.d("取景框", "gintama.getWidth():" + this.bitmap.getWidth());
        Log.d("取景框", "gintama.getHeight():" + this.bitmap.getHeight());

        Log.d("取景框","Rect_Size_Height_dp:"+ rectWidthPx);
        Log.d("取景框","Rect_Size_Width_dp:" + rectHeightPx);

        // Both fit scales divide by the bitmap's shorter side, so that side exactly spans the
        // frame and the longer side overflows it. Example: 300dp at density 3 is 900 px, and a
        // 4000x3000 bitmap gets 900/3000 = 0.3 on both axes, shown as 1200x900.
        if(this.bitmap.getWidth() > this.bitmap.getHeight()){
            fixedIncrementHeight = 0;
            fixedIncrementWidth = 0;

            fitScaleY = (rectWidthPx + fixedIncrementHeight * 2) / this.bitmap.getHeight();
            fitScaleX = (rectHeightPx + fixedIncrementWidth * 2) / this.bitmap.getHeight();
        }else if(this.bitmap.getWidth() < this.bitmap.getHeight()){
            fixedIncrementHeight = 0;
            fixedIncrementWidth = 0;

            fitScaleY = (rectWidthPx + fixedIncrementHeight * 2) / this.bitmap.getWidth();
            fitScaleX = (rectHeightPx + fixedIncrementWidth * 2) / this.bitmap.getWidth();
        }else {
            fixedIncrementHeight = 0;
            fixedIncrementWidth = 0;

            fitScaleY = (rectWidthPx + fixedIncrementHeight * 2) / this.bitmap.getHeight();
            fitScaleX = (rectHeightPx + fixedIncrementWidth * 2) / this.bitmap.getWidth();
        }
        // Initial bounds are the frame centered on screen; screenWidth / 2 is integer division. On
        // a 1080x2340 screen with a 900 px frame: boundLeft = 540 - 450 = 90, boundTop = 1170 -
        // 450 = 720, boundRight = 990, boundBottom = 1620.
        boundLeft = (screenWidth / 2) - (rectHeightPx / (float) 2) - fixedIncrementWidth;
        boundTop = (screenHeight / 2) - (rectWidthPx / (float) 2) - fixedIncrementHeight;
        boundRight = (screenWidth / 2) + (rectHeightPx / (float) 2) + fixedIncrementWidth;
        boundBottom = (screenHeight / 2) + (rectWidthPx / (float) 2) + fixedIncrementHeight;

        centerX = screenWidth / 2;
        centerY = screenHeight / 2;

        // Scale first, then translate, so the scaled top-left corner lands on (boundLeft,
        // boundTop); the 1200x900 example spans x 90–1290 and y 720–1620, overhanging the frame
        // only on the right.
        tempMatrix.setScale(fitScaleX, fitScaleY);

        tempMatrix.postTranslate(boundLeft, boundTop);

        imageMatrix.set(tempMatrix);
        // Snapshot of the fit matrix that resetMatrix restores.
        imageMatrix.getValues(matrixValues);
        Log.d("取景框", "gintama.getWidth():" + this.bitmap.getWidth());
        Log.d("取景框", "gintama.getHeight():" + this.bitmap.getHeight());
        isReady = true;

        cropRect = new RectF();
        originRect = new RectF();
        maskTop = new RectF();
        maskLeft = new RectF();
        maskRight = new RectF();
        maskBottom = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Before initImage nothing is drawn at all, not even the bitmap.
        if (isReady) {
            canvas.save();
            canvas.drawBitmap(bitmap, imageMatrix, null);

            Log.d("取景框", "gintama.getWidth():" + bitmap.getWidth());
            Log.d("取景框", "gintama.getHeight():" + bitmap.getHeight());

            // cropRect is rebuilt on every draw, so ratio setters and setRect take effect the next
            // time the view redraws.
            if(cameraHeightRatio != 0 && cameraWidthRatio != 0){
                // Taller camera ratio: keep rectWidthPx as the height and narrow the width by w/h,
                // e.g. w 3, h 4 on 900 px gives 675x900. The bounds move to the same rect, so
                // drags clamp to it.
                if(cameraHeightRatio > cameraWidthRatio){
                    cropRect.set(screenWidth/2 - (rectHeightPx/2)*((float)cameraWidthRatio/(float) cameraHeightRatio),
                            screenHeight/2 - (rectWidthPx/2),
                            screenWidth/2 + (rectHeightPx/2)*((float)cameraWidthRatio/(float) cameraHeightRatio),
                            screenHeight/2 + (rectWidthPx/2));

                    boundLeft = (screenWidth / 2) - (rectHeightPx / 2) * ((float) cameraWidthRatio / (float) cameraHeightRatio);
                    boundTop = (screenHeight / 2) - (rectWidthPx / 2);
                    boundRight = (screenWidth / 2) + (rectHeightPx / 2) * ((float) cameraWidthRatio / (float) cameraHeightRatio);
                    boundBottom = (screenHeight / 2) + (rectWidthPx / 2);
                }else{
                    float top = screenHeight/2 - (rectWidthPx/2)*((float)cameraHeightRatio/(float) cameraWidthRatio);
                    float bottom = screenHeight/2 + (rectWidthPx/2)*((float)cameraHeightRatio/(float) cameraWidthRatio);

                    Log.d("取景框","bottom："+bottom);
                    Log.d("取景框","top:"+top);

                    cropRect.set(screenWidth/2 - (rectHeightPx/2),
                            screenHeight/2 - (rectWidthPx/2)*((float)cameraHeightRatio/(float) cameraWidthRatio),
                            screenWidth/2 + (rectHeightPx/2),
                            screenHeight/2 + (rectWidthPx/2)*((float)cameraHeightRatio/(float) cameraWidthRatio));
                    boundLeft = (screenWidth / 2) - (rectHeightPx / 2) - fixedIncrementWidth;
                    boundTop = (screenHeight / 2) - (rectWidthPx / 2) * ((float) cameraHeightRatio / (float) cameraWidthRatio);
                    boundRight = (screenWidth / 2) + (rectHeightPx / 2) + fixedIncrementWidth;
                    boundBottom = (screenHeight / 2) + (rectWidthPx / 2) * ((float) cameraHeightRatio / (float) cameraWidthRatio);
                }
            }else{
                cropRect.set(screenWidth/2 - (rectHeightPx/2),
                        screenHeight/2 - (rectWidthPx/2),
                        screenWidth/2 + (rectHeightPx/2),
                        screenHeight/2 + (rectWidthPx/2) - (rectWidthPx/4)*(rectHeightRatio-1));
            }
            Log.d("取景框","Rect_HeightRatioB："+ (screenHeight/2 + (rectWidthPx/2)));
            Log.d("取景框","Rect_HeightRatioT："+ (screenHeight/2 - (rectWidthPx/2)));
            Log.d("取景框","heightScreen："+ screenHeight);
            Log.d("取景框","Rect_Size_Height_dp："+ rectWidthPx);

            int rectWidth = (int) originRect.width();
            int rectHeight = (int) originRect.height();

            // 绘制蒙版
            Paint paint = new Paint();
            // Black with alpha 0x88, so the image outside the frame stays visible but dimmed.
            paint.setColor(Color.parseColor("#88000000"));
            paint.setStyle(Paint.Style.FILL);

            // Together the four rects cover the whole view except cropRect without overlap: top
            // and bottom span the full width, left and right only the frame's height.
            maskTop.set((0), 0, (getWidth() - 0), cropRect.top);
            maskLeft.set((0), cropRect.top, cropRect.left, cropRect.bottom);
            maskRight.set(cropRect.right, cropRect.top, (getWidth() - 0), cropRect.bottom);
            maskBottom.set((0), cropRect.bottom, (getWidth() - 0), (getHeight() - 0));


            canvas.drawRect(maskTop, paint);
            canvas.drawRect(maskLeft, paint);
            canvas.drawRect(maskRight, paint);
            canvas.drawRect(maskBottom, paint);

            float x_mid = (cropRect.left + cropRect.right) / 2;
            float y_mid = (cropRect.top + cropRect.bottom) / 2;

            // The same Paint is reused, switched to a blue outline for the frame.
            paint.setColor(Color.BLUE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            canvas.drawRect(cropRect, paint);

            // Thicker marks reach 40 px in from each corner along both edges and run 40 px
            // centered on each edge's midpoint; the horizontal corner marks start 5 px past the
            // corner to cover the stroke ends.
            paint.setStrokeWidth(10);
            canvas.drawLines(new float[]{
                    cropRect.left - 5f, cropRect.top, cropRect.left + 40f, cropRect.top,
                    x_mid - 20f, cropRect.top, x_mid + 20f, cropRect.top,
                    cropRect.right - 40f, cropRect.top, cropRect.right + 5f, cropRect.top,
                    cropRect.left, cropRect.top, cropRect.left, cropRect.top + 40f,
                    cropRect.right, cropRect.top, cropRect.right, cropRect.top + 40f,
                    cropRect.left, y_mid - 20f, cropRect.left, y_mid + 20f,
                    cropRect.right, y_mid - 20f, cropRect.right, y_mid + 20f,
                    cropRect.left, cropRect.bottom, cropRect.left, cropRect.bottom - 40f,
                    cropRect.right, cropRect.bottom, cropRect.right, cropRect.bottom - 40f,
                    cropRect.left - 5f, cropRect.bottom, cropRect.left + 40f, cropRect.bottom,
                    x_mid - 20f, cropRect.bottom, x_mid + 20f, cropRect.bottom,
                    cropRect.right - 40f, cropRect.bottom, cropRect.right + 5f, cropRect.bottom
            }, paint);

            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isReady) {
            // Masking drops the pointer index bits, so POINTER_DOWN and POINTER_UP match for any
            // finger.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: // one finger touch
                    touchMode = 1;
                    downX = event.getX();
                    downY = event.getY();
                    Log.d("取景框", "x_down:" + downX);
                    Log.d("取景框", "y_down:" + downY);
                    // Each MOVE rebuilds from this snapshot, so offsets do not accumulate across
                    // events.
                    savedMatrix.set(imageMatrix);
                    break;
                // The matrix is snapshotted again so the zoom starts from the result of any drag
                // before it.
                case MotionEvent.ACTION_POINTER_DOWN: // two fingers touch
                    touchMode = 2;

                    startDistance = getFingerDistance(event);
                    startAngle = getRotationAngle(event);
                    savedMatrix.set(imageMatrix);
                    midPoint.set(
                            (event.getX(0) + event.getX(1)) / 2,
                            (event.getY(0) + event.getY(1)) / 2);
                    break;
                case MotionEvent.ACTION_UP:
                    touchMode = 0;
                    break;
                // Lifting one of two fingers ends the gesture; the remaining finger does nothing
                // until a new ACTION_DOWN.
                case MotionEvent.ACTION_POINTER_UP:
                    touchMode = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    //移动
                    if (touchMode == 1) {
                        tempMatrix.set(savedMatrix);
                        float xDistance = event.getX() - downX;
                        float yDistance = event.getY() - downY;
                        tempMatrix.postTranslate(xDistance, yDistance);

                        //计算点的坐标
                        float[] dstTrans = new float[9];
                        // Maps bitmap corners through the matrix: (x, y) goes to (m0·x + m1·y +
                        // m2, m3·x + m4·y + m5). (x1, y1) is the top-left corner, (x4, y4) the
                        // bottom-right, and x2/x3 are the other two corners.
                        tempMatrix.getValues(dstTrans);
                        float x1 = dstTrans[0] * 0 + dstTrans[1] * 0 + dstTrans[2];
                        float y1 = dstTrans[3] * 0 + dstTrans[4] * 0 + dstTrans[5];
                        float x2 = dstTrans[0] * bitmap.getWidth() + dstTrans[1] * 0 + dstTrans[2];
                        float y2 = dstTrans[3] * bitmap.getWidth() + dstTrans[4] * 0 + dstTrans[5];
                        float x3 = dstTrans[0] * 0 + dstTrans[1] * bitmap.getHeight() + dstTrans[2];
                        float y3 = dstTrans[3] * 0 + dstTrans[4] * bitmap.getHeight() + dstTrans[5];
                        float x4 = dstTrans[0] * bitmap.getWidth() + dstTrans[1] * bitmap.getHeight() + dstTrans[2];
                        float y4 = dstTrans[3] * bitmap.getWidth() + dstTrans[4] * bitmap.getHeight() + dstTrans[5];
                        float maxDistance = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));

                        Log.d("取景框", "x1：" + x1 + "y1：" + y1 + "x4：" + x4 + "y4：" + y4);
                        float Rect_start_x = boundLeft;
                        float Rect_start_y = boundTop;
                        float Rect_end_x = boundRight;
                        float Rect_end_y = boundBottom;
                        // If the left edge moved right past boundLeft, shift it back by the gap,
                        // e.g. boundLeft 90 and x1 150 give a translation of -60. Each check uses
                        // corners measured before any correction.
                        if (x1 > Rect_start_x + fixedIncrementWidth) {
                            float Move_x_distance = x1 - Rect_start_x - fixedIncrementWidth;
                            tempMatrix.postTranslate(-Move_x_distance, 0);
                            imageMatrix.setValues(matrixValues);
                            invalidate();
                        }
                        if (y1 > Rect_start_y+fixedIncrementHeight ) {
                            float Move_y_distance = y1 - Rect_start_y - fixedIncrementHeight;
                            tempMatrix.postTranslate(0, -Move_y_distance);
                            imageMatrix.setValues(matrixValues);
                            invalidate();
                        }
                        // The right edge is pulled right until x4 reaches boundRight.
                        if (x4 < Rect_end_x-fixedIncrementWidth ) {
                            float Move_x_distance = Rect_end_x - x4 - fixedIncrementWidth;
                            tempMatrix.postTranslate(Move_x_distance, 0);
                            imageMatrix.setValues(matrixValues);
                            invalidate();
                        }
                        // The bottom clamps to cropRect.bottom rather than boundBottom, so a frame
                        // shortened by rectHeightRatio lets the image move further up.
                        if (y4 < cropRect.bottom-fixedIncrementHeight ) {
                            float Move_y_distance = cropRect.bottom - y4 - fixedIncrementHeight;
                            tempMatrix.postTranslate(0, Move_y_distance);
                            imageMatrix.setValues(matrixValues);
                            invalidate();
                        }

                        Log.d("取景框", "mRect.bottom:" + cropRect.bottom);
                        Log.d("取景框", "Rect_end_y:" + Rect_end_y);
                        matrixCheck = false;
                        // Whatever the checks above wrote to imageMatrix, this replaces it with
                        // the clamped tempMatrix, which the next draw uses.
                        imageMatrix.set(tempMatrix);
                        invalidate();
                    }
                    //缩放旋转
                    else if (touchMode == 2) {
                        tempMatrix.set(savedMatrix);
                        float rotation = getRotationAngle(event);
                        float distance = getFingerDistance(event);
                        // Above 1 when the fingers spread, below 1 when they pinch.
                        float scale = distance / startDistance;

                        // The pivot is the screen center, not the fingers' midpoint.
                        tempMatrix.postScale(scale, scale, centerX , centerY );
                        Log.d("取景框", "scale:" + scale);

                        //计算点的坐标
                        float[] temp = new float[9];
                        float x1 = 0;
                        float x2 = 0;
                        float x3 = 0;
                        float x4 = 0;
                        float y1 = 0;
                        float y2 = 0;
                        float y3 = 0;
                        float y4 = 0;
                        tempMatrix.getValues(temp);
                        x1 = temp[0] * 0 + temp[1] * 0 + temp[2];
                        y1 = temp[3] * 0 + temp[4] * 0 + temp[5];
                        x2 = temp[0] * bitmap.getWidth() + temp[1] * 0 + temp[2];
                        y2 = temp[3] * bitmap.getWidth() + temp[4] * 0 + temp[5];
                        x3 = temp[0] * 0 + temp[1] * bitmap.getHeight() + temp[2];
                        y3 = temp[3] * 0 + temp[4] * bitmap.getHeight() + temp[5];
                        x4 = temp[0] * bitmap.getWidth() + temp[1] * bitmap.getHeight() + temp[2];
                        y4 = temp[3] * bitmap.getWidth() + temp[4] * bitmap.getHeight() + temp[5];
                        float maxDistance = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));

                        boolean outOfBounds = false;
                        // 检查越界
                        if ((float) getDiagonalLength(imageMatrix) < rectHeightPx || x1 > boundLeft || y1 > boundTop || x4 < boundRight || y4 < boundBottom) {
                            // The reset jumps to the initial fit, not to savedMatrix; later moves
                            // in the same gesture still start from savedMatrix.
                            resetMatrix();
                            outOfBounds = true;
                        }
                        matrixCheck = outOfBounds;
                        if (!outOfBounds) {
                            Log.d("取景框", "matrixCheck == false");
                            imageMatrix.set(tempMatrix);
                            invalidate();
                        }

                    }
                    break;
            }
        }
        return true;
    }

    /**
     * 重置matrix使大小不小于指定初始值
     */
    public final void resetMatrix() {

        float maxDistance = 0;
        maxDistance = (float) getDiagonalLength(imageMatrix);
        float w = rectHeightPx / maxDistance;

        Log.d("取景框1", "width11:" + maxDistance + "width2:" + w);

        maxDistance = (float) getDiagonalLength(tempMatrix);
        w = rectHeightPx / maxDistance;
        Log.d("取景框1", "width12:" + maxDistance + "width2:" + w);

        // Only this step changes state: imageMatrix returns to the fit saved in initImage. The
        // lengths above only feed the log.
        imageMatrix.setValues(matrixValues);
        invalidate();
    }

    /**
     * Returns the length of the image's mapped top edge, from (0, 0) to (bitmap width, 0), which
     * is its on-screen width including any rotation or skew; 1200 for the example fit.
     */
    public final double getDiagonalLength(Matrix matrix) {
        float temp[] = new float[9];

        float x1 = 0;
        float x2 = 0;
        float x3 = 0;
        float x4 = 0;
        float y1 = 0;
        float y2 = 0;
        float y3 = 0;
        float y4 = 0;

        matrix.getValues(temp);
        x1 = temp[0] * 0 + temp[1] * 0 + temp[2];
        y1 = temp[3] * 0 + temp[4] * 0 + temp[5];
        x2 = temp[0] * bitmap.getWidth() + temp[1] * 0 + temp[2];
        y2 = temp[3] * bitmap.getWidth() + temp[4] * 0 + temp[5];
        x3 = temp[0] * 0 + temp[1] * bitmap.getHeight() + temp[2];
        y3 = temp[3] * 0 + temp[4] * bitmap.getHeight() + temp[5];
        x4 = temp[0] * bitmap.getWidth() + temp[1] * bitmap.getHeight() + temp[2];
        y4 = temp[3] * bitmap.getWidth() + temp[4] * bitmap.getHeight() + temp[5];
        // 得到两个图片的实际长度
        return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    /**
     * Angle of the line from pointer 1 to pointer 0 in degrees, from atan2, so within (-180, 180];
     * it reads both pointers, so the event must carry two.
     */
    public final float getRotationAngle(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * 计算两指间距
     */
    public final float getFingerDistance(MotionEvent event) {
        // Euclidean distance between pointers 0 and 1; coincident fingers give 0, which callers
        // then divide by.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Copies the given rect. onDraw rebuilds cropRect on each frame, so only originRect keeps this
     * value past the next draw.
     */
    public void setRect(RectF rect) {
        cropRect = new RectF(rect);
        originRect = new RectF(rect);
        maskTop = new RectF();
        maskLeft = new RectF();
        maskRight = new RectF();
        maskBottom = new RectF();
    }

    /**
     * Used only while either camera ratio is 0; it does not trigger a redraw.
     */
    public void setRect_HeightRatio(int ratio) {
        rectHeightRatio = ratio;
    }

    /**
     * Neither ratio setter redraws, and onDraw uses the ratios only when both are non-zero.
     */
    public void setCameraFrame_HeightRatio(int cameraHeightRatio) {
        this.cameraHeightRatio = cameraHeightRatio;
    }

    public void setCameraFrame_WidthRatio(int cameraWidthRatio) {
        this.cameraWidthRatio = cameraWidthRatio ;
    }

    /**
     * Returns the framed area as a new bitmap the size of cropRect, truncated to whole pixels, so
     * cropRect must already have been computed by a draw.
     */
    public Bitmap getCreateNewPhoto() {
        // A screen-sized canvas lets the image be drawn with the same imageMatrix used on screen.
        Bitmap bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        Log.d("取景框","widthScreen："+ screenWidth);
        Log.d("取景框","heightScreen：" + screenHeight);
        Canvas canvas = new Canvas(bitmap);

        // The black fill stays wherever the image does not cover the frame.
        canvas.drawColor(Color.BLACK);
        canvas.save();
        // The clip limits drawing to the frame; the cut below then keeps just that area.
        canvas.clipRect(cropRect, Region.Op.INTERSECT);
        canvas.drawBitmap(this.bitmap, imageMatrix, null);
        canvas.restore();

        // If cropRect reaches outside the screen-sized bitmap, createBitmap throws
        // IllegalArgumentException.
        Bitmap newBM = Bitmap.createBitmap(bitmap,
                (int) cropRect.left,
                (int) cropRect.top,
                (int) (cropRect.right - cropRect.left),
                (int) (cropRect.bottom - cropRect.top),
                null, false);
        Log.d("取景框","Rect_start_x："+ boundLeft);
        Log.d("取景框","Rect_start_y："+boundTop);
        Log.d("取景框","FixedIncrement_width："+fixedIncrementWidth);
        Log.d("取景框","FixedIncrement_height："+fixedIncrementHeight);
        Log.d("取景框","newBM.getWidth()："+newBM.getWidth());
        Log.d("取景框","newBM.getHeight()："+newBM.getHeight());
        boolean compare = newBM.equals(bitmap);
        return newBM;
    }

    /**
     * Constructor used for layout inflation; isReady stays false until initImage runs.
     */
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PointF();
        new Point();
    }

}
