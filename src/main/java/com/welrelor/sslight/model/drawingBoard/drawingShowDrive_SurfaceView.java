/*
 * Renders a DrawingBoard onto a SurfaceView through a self-rescheduling Runnable on the
 * main-thread Handler. surfaceCreated starts the loop, and each run advances the board with
 * onStep, draws it into the locked surface canvas, then posts itself again after the board's
 * getStepDelay. surfaceDestroyed clears runDrawing so the next run stops rescheduling. The ready
 * flag must also be true for any frame to draw, and the board is laid out to drawWidth by
 * drawHeight once both are non-zero.
 */
package com.welrelor.sslight.model.drawingBoard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.drawing.DrawingBoard;
import app.drawing.LedMatrixBoard;
import app.drawing.SurfaceSizeTask;

public class drawingShowDrive_SurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    public DrawingBoard drawingShow;
    public SurfaceHolder holder; // SurfaceView 的 holder
    /**
     * 是否可以绘制
     */
    public boolean ready = false;

    public boolean runDrawing = true;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 绘图区域高度
     */
    public int drawHeight = 0;
    /**
     * 绘图区域宽度
     */
    public int drawWidth = 0;

    public drawingShowDrive_SurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Log.d("画板显示", "initView");
        holder = getHolder();
        //添加一个SurfaceHolder.Callback回调接口
        holder.addCallback(this);
        //设置使之能获取焦点
        setFocusable(true);
        //设置屏幕常亮
        setKeepScreenOn(true);
        // post defers SurfaceSizeTask to the UI thread's message queue rather than running it
        // during construction.
        post(new SurfaceSizeTask(this));

    }

    /**
     *  单击
     *  屏幕触摸Event事件
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true on every path, so this view consumes each touch event of a gesture.
        if (!isEnabled()) {
            return true;
        }
        if (drawingShow != null && drawingShow.ready) {

        } else {
            return true;
        }
        return true;
    }

    /**
     * 执行循环逻辑，并且绘制当前状态
     */
    @Override
    public void run() {
        // When either flag is false the method returns without posting itself, which ends the loop
        // until surfaceCreated posts it again.
        if (ready && runDrawing) {
            // Used when no board is set, so the loop checks once per second until
            // setDrawingShow_class supplies one.
            long delay = 1000;
            if (drawingShow != null) {
                drawingShow.onStep();
                Paint mPaint = new Paint(); // 画笔对象
                mPaint.setColor(Color.GREEN); // 颜色 绿色
                mPaint.setStrokeWidth(12); // 设置画笔宽度
                Canvas canvas = null;
                try {
                    canvas = holder.lockCanvas();
                    // The cast expects a LedMatrixBoard; a ClassCastException here, like any other
                    // drawing failure, is swallowed by the catch and that frame is skipped.
                    LedMatrixBoard ledMatrixBoard = (LedMatrixBoard) drawingShow;
                    if (ledMatrixBoard.enabled) {
                        ledMatrixBoard.enabled = false;
                    }
                    canvas.drawColor(Color.parseColor("#FF101214"));// 填充背景色
                    drawingShow.draw(canvas);
                } catch (Exception e) {
                    // 忽略绘制异常，画布在 finally 中释放
                } finally {
                    // Unlocking in finally posts whatever was drawn and releases the surface even
                    // after an exception, so the next frame can lock it again.
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas); // 更新屏幕显示内容
                    }
                }

                delay = drawingShow.getStepDelay();
            }

            handler.postDelayed(this, delay);
        }
    }

    /**
     * 当SurfaceView创建的时候，调用此函数
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        setRunDrawing(true);
        // Removing pending callbacks first keeps a repeated surfaceCreated from starting two
        // interleaved loops.
        handler.removeCallbacks(this);
        handler.post(this);
        Log.d("画板显示", "surfaceCreated");
    }

    /**
     * 当SurfaceView的视图发生改变的时候，调用此函数
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * 当SurfaceView销毁的时候，调用此函数
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        setRunDrawing(false);
    }

    public void setDrawingShow_class(DrawingBoard drawingShow) {
        this.drawingShow = drawingShow;
        // A zero size means the surface size is not known yet, so layout is skipped.
        if (drawWidth != 0 && drawHeight != 0) {
            drawingShow.layoutLeds(drawWidth, drawHeight);// 设置绘图尺寸
        }
    }

    public void setRunDrawing(boolean runDrawing) {
        this.runDrawing = runDrawing;
    }
}
