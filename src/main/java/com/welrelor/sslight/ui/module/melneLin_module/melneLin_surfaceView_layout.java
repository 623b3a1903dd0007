/*
 * Redraws a list of positioned bitmaps onto its surface once a second on the main thread.
 * surfaceCreated posts the view itself as the Runnable. run locks the canvas, draws every param's
 * bitmap at its x and y, unlocks, and posts itself again after 1000 ms, and surfaceDestroyed
 * removes pending posts. run draws and reschedules only while running is true, which this class
 * never sets.
 */
package com.welrelor.sslight.ui.module.melneLin_module;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.melnelin.MelneLinParamList;
import app.melnelin.ViewEnableRunnable;

public class melneLin_surfaceView_layout extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    public MelneLinParamList drawingParam;
    public boolean running = false;
    public SurfaceHolder holder;
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Overwritten by the activity's computed scale before it sizes the bitmaps.
     */
    public float scale = 3.0f;
    public int baseHeight = 0;
    public int baseWidth = 0;

    public melneLin_surfaceView_layout(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs, 0);
        Log.d("拼接", "initView");
        holder = getHolder();
        holder.addCallback(this);
        setFocusable(true);
        setKeepScreenOn(true);
        post(new ViewEnableRunnable(this));
    }

    /**
     * Params with a null bitmap are skipped, so drawing before the activity's delayed setup
     * finishes draws nothing.
     */
    public void drawItems(Canvas pCanvas) {
        if (drawingParam == null) {
            return;
        }
        for (int i = 0; i < drawingParam.params.size(); i++) {
            if (drawingParam.params.get(i).bitmap != null) {
                pCanvas.drawBitmap(drawingParam.params.get(i).bitmap,
                        drawingParam.params.get(i).x,drawingParam.params.get(i).y,
                        null);
            }
        }
    }

    //这个检测间隔设定为定时1s
    @Override
    public void run() {
        if (running) {
            Paint paint = new Paint();
            paint.setColor(Color.GREEN);
            paint.setStrokeWidth(12);
            Canvas mCanvas = null;
            try {
                mCanvas = holder.lockCanvas();//锁定需要的Canvas空间
                drawItems(mCanvas);
            } catch (Exception e) {
                // a failed frame is skipped; the next one is posted below
            } finally {
                // A null canvas from lockCanvas is not unlocked; the draw is only tried again on
                // the next tick.
                if (mCanvas != null) {
                    holder.unlockCanvasAndPost(mCanvas);//解除锁定
                }
            }
            // Rescheduled even after a failed draw, so one bad frame does not stop the loop.
            handler.postDelayed(this, 1000);
            Log.d("拼接", "1" );
        }
    }

    public void setMelneLin_drawing_Param(MelneLinParamList melneLin_drawing_Param) {
        drawingParam = melneLin_drawing_Param;
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        handler.post(this);
        Log.d("拼接", "surfaceCreated" );
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Drops the pending redraw so nothing draws on a destroyed surface; surfaceCreated posts
        // it again if the surface comes back.
        handler.removeCallbacks(this);
    }
}
