/*
 * Draws a horizontal three-stop gradient as a rounded rectangle filling a SurfaceView, from a
 * background thread. surfaceCreated starts the thread, run redraws about every 100 ms while
 * mIsDrawing is true, and surfaceDestroyed clears that flag and waits for the thread to end. The
 * colours come from GradualChange_color, read again on every frame, so an array passed to
 * set_GradualChange_color shows on the next frame; it needs at least three entries.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.io.InputStream;

import com.welrelor.hellofairy.R;

/**
 * 本类说明：渐变颜色绘画类
 **/
public class ColorPickerStrip_GradualChange extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    public Context mContext;
    // 用于绘画的Canvas
    public Canvas mCanvas;
    // 子线程标志位
    public volatile boolean mIsDrawing;
    private Thread mDrawThread;
    //画笔
    public Paint pathPaint;
    public Path path;
    public SurfaceHolder holder;

    //保存用户当前所选择的渐变颜色
    public int[] GradualChange_color = new int[3];


    public ColorPickerStrip_GradualChange(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        //初始化画笔
        pathPaint = new Paint();
        pathPaint.setColor(Color.BLACK);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(5);
        pathPaint.setAntiAlias(true);
        //绘画的路径
        path = new Path();
        path.moveTo(0, 100);
        holder = getHolder();
        holder.addCallback(this);
        setFocusable(true);
        setKeepScreenOn(true);
        setFocusableInTouchMode(true);
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mIsDrawing = true;
        // 因为需要使用到线程，故开启一个线程
        mDrawThread = new Thread(this);
        mDrawThread.start();
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mIsDrawing = false;
        boolean retry = true;
        while (retry) {
            try {
                mDrawThread.join();
                retry = false;
            } catch (InterruptedException e) {
            }
        }
    }


    public void set_EditText(EditText editText) {
    }

    public void set_diy_edit_RelativeLayout(RelativeLayout diy_edit_RelativeLayout) {
    }

    public void set_startDrawing(boolean startDrawing) {
    }

    //设置渐变色
    public void set_GradualChange_color(int[] gradualChange_color) {
        // Stores the given reference, so later changes to the caller's array also appear in the
        // drawing.
        this.GradualChange_color = gradualChange_color;
    }

    //设置Context
    public void set_mContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void run() {

        while (mIsDrawing) {
            long start = System.currentTimeMillis();
            //绘画的内容
            Paint gradientPaint = new Paint();
            gradientPaint.setColor(Color.GREEN);
            gradientPaint.setStrokeWidth(1);

            try {
                mCanvas = holder.lockCanvas();
                mCanvas.drawColor(Color.parseColor("#1c2029"));

                int left = 50;
                int top = 50;
                int right = 250;
                int bottom = 150;

                //按钮矩形区域
                RectF mRectF = new RectF();
                mRectF.left = left;
                mRectF.right = right;
                mRectF.top = top;
                mRectF.bottom = bottom;


                // 创建一个矩形  创建一个屏幕区域
                RectF screenRect = new RectF();
                screenRect.left = 0;
                screenRect.right = getMeasuredWidth();
                screenRect.top = 0;
                screenRect.bottom = getMeasuredHeight();
                // The three colours are copied for this frame; pos puts them at the left edge, the
                // middle and the right edge, and CLAMP repeats the end colours beyond those edges.
                int[] color = new int[3];
                color[0] = GradualChange_color[0];
                color[1] = GradualChange_color[1];
                color[2] = GradualChange_color[2];
                // 指定每个颜色所在的位置,
                float[] pos = {0f, 0.5f, 1f};

                // 创建水平渐变对象，颜色从左到右依次为所选的三种渐变色
                LinearGradient gradient = new LinearGradient(
                        0,
                        0,
                        getMeasuredWidth(),
                        0,
                        color,
                        pos,
                        Shader.TileMode.CLAMP);

                gradientPaint.setShader(gradient);


                // Halves the gradient's opacity while the view is disabled.
                if (!isEnabled()) {
                    gradientPaint.setAlpha(127);
                }
                // 绘制矩形
                mCanvas.drawRoundRect(screenRect, 30, 30, gradientPaint);

                InputStream is = mContext.getResources().openRawResource(R.drawable.icon_home_like_after);
                try {
                    BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }

            } catch (Exception e) {
            } finally {
                if (mCanvas != null && holder.getSurface().isValid()) {
                    holder.unlockCanvasAndPost(mCanvas);
                }
            }

            long end = System.currentTimeMillis();

            // Sleeps for the rest of a 100 ms frame, so the loop runs at most about ten frames a
            // second; a frame that already took longer is not delayed.
            if (end - start < 100) {
                try {
                    Thread.sleep(100 - (end - start));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }

    }

}
