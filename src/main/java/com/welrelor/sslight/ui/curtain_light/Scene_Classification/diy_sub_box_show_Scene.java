/*
 * Animates a grid of round dots on a SurfaceView from a background thread that loops about every
 * 100 ms. surfaceCreated starts that loop in run and surfaceDestroyed stops and joins it. Between
 * those calls, set_startDrawing and setPause decide whether a frame is drawn. Each drawn frame
 * sizes the grid from the canvas and the dimensions in DiyGlobalPictureConfig. It then paints the
 * current colorGrid row in one of two ways: shifted with dots that leave the grid dropped
 * (drawGrid), or shifted with those dots wrapping round (drawGridWrapped). Speed, direction and
 * the dot radius are static values in DiyGlobalPictureConfig shared with other code, and run reads
 * them fresh on every iteration.
 */
package com.welrelor.sslight.ui.curtain_light.Scene_Classification;

import app.mural.MuralUtils;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import app.diy.scene.LanleRioSender;

import java.util.Objects;

public class diy_sub_box_show_Scene extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    public Context context;
    public SurfaceHolder surfaceHolder;
    public Path path;
    public Paint paint;
    public volatile boolean running;
    private Thread renderThread;
    public boolean drawing = false;
    public boolean paused = false;  // 是否暂停
    /**
     * Set by lockCanvas on each drawGridWrapped call and posted in that method's finally block;
     * drawGrid uses a local canvas instead.
     */
    public Canvas lockedCanvas;

    /**
     * Recomputed on every drawn frame from the canvas size: area is the canvas minus padding on
     * both sides, cellSize is one dot's diameter, and gridOrigin is the centre of the top-left
     * dot.
     */
    public float cellSize = 0;
    public float gridOriginX = 0;
    public float gridOriginY = 0;
    public float areaWidth = 0;
    public float areaHeight = 0;

    /**
     * Indexed as [colorIndex][y * x_num + x], so each row is one frame of dot colours in row-major
     * order; Color.BLACK marks a dot left unlit.
     */
    public int[][] colorGrid;
    public int frameTick = 0; // 控制速度的变量
    /**
     * Number of cells the picture is shifted in the current direction; in direction 5 it instead
     * holds the blink phase, 0 or 1.
     */
    public int stepOffset = 0; // 当前移动偏移量
    public int mode = 0; // 0:按照颜色模式，1:按照颜色序列模式

    /**
     * Number of colorGrid rows cycled through in mode 1; colorIndex wraps back to 0 on reaching
     * it.
     */
    public int sequenceLength = 0;
    public int colorIndex = 0;

    public SceneCallback listener;

    /**
     * Direction used for the previous drawn frame; when it changes, stepOffset resets to 0 so the
     * new motion starts from the unshifted picture.
     */
    public int lastDirection = 0;

    /**
     * Pixel margin taken off each side when sizing dots; centring still uses the full canvas size,
     * so the margin only limits dot size.
     */
    public int padding = 0;
    /**
     * Declares no methods; listener is only checked for null in onTouchEvent.
     */
    public interface SceneCallback {
    }

    public diy_sub_box_show_Scene(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setAntiAlias(true);

        path = new Path();
        path.moveTo(0, 100);

        // set_mContext can replace this later, but the shown drawing code reads context only here
        // in the constructor, for the padding conversion.
        this.context = getContext();
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        setFocusable(true);
        setKeepScreenOn(true);
        setFocusableInTouchMode(true);

        padding = MuralUtils.dpToPx(this.context, 5.0F);

    }
    public void set_mContext(Context con){
        context = con;
    }


    public void set_startDrawing(boolean isCanTouch){
        // This flag gates the render loop.
        drawing = isCanTouch;
    }

    /**
     * Scales only how the view appears on screen; the canvas, and so the dot sizes computed each
     * frame, keep the surface's own size.
     */
    public void setScale(float scale) {
        this.setScaleX(scale);
        this.setScaleY(scale);
    }

    /**
     * While paused the render thread keeps looping and sleeping but draws nothing, so the last
     * posted frame stays visible and frameTick and stepOffset stay frozen.
     */
    public void setPause(boolean pause) {
        this.paused = pause;
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        running = true;
        // Every surface creation starts a new render thread; surfaceDestroyed clearing running
        // ends the loop at its next check and waits for it to finish.
        renderThread = new Thread(this);
        renderThread.start();

        Log.d("模式", "Created:"+holder.toString());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d("模式", "Changed".concat(holder.toString()));
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        running = false;
        if (renderThread != null) {
            try {
                renderThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared; renderThread is
                // cleared either way.
                Thread.currentThread().interrupt();
            }
            renderThread = null;
        }
        Log.d("模式", "Destroyed".concat(holder.toString()));
    }

    /**
     * Consumes every touch event. On ACTION_UP it only checks that listener is set, throwing
     * NullPointerException when it is null; no callback is invoked.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("diy_sub_box_show_Scene", "onTouch isCanTouch= false");
        switch (event.getAction()){

            case MotionEvent.ACTION_UP:
                Objects.requireNonNull(listener);
                break;
        }
        return true;
    }

    @Override
    public void run() {
        long start;
        // Each pass of this loop advances frameTick only when drawing is on and the view is not
        // paused, and draws only once frameTick reaches the speed threshold.
        while (running) {  //暂停时限制执行，但是循环仍在进行
            start = System.currentTimeMillis();
            if (paused) {
                //暂停
            } else if(drawing){
                //不暂停的行为
                if(mode == 0){
                    // One selectedIndex value picks drawGrid, where dots shifted off the grid
                    // vanish. Every other value goes to the default branch, which uses
                    // drawGridWrapped so those dots reappear on the opposite side.
                    switch (LanleRioSender.selectedIndex)
                    {
                        case 843843:    // 移出边界的点不显示
                            // The threshold is (100 - speed) / 10. For speed 50 it is 5: after a
                            // draw frameTick is 1, climbs to 5, and the next draw comes five
                            // iterations (about 500 ms) later. Speed 100 gives 0 and draws on
                            // every iteration.
                            if(frameTick >= (100-DiyGlobalPictureConfig.diy_picture_speed)/10+0){
                                frameTick = 0;
                                if(lastDirection!=DiyGlobalPictureConfig.diy_picture_direction){
                                    lastDirection=DiyGlobalPictureConfig.diy_picture_direction;
                                    stepOffset = 0;
                                }
                                switch (DiyGlobalPictureConfig.diy_picture_direction){
                                    case 0:    // 静止
                                        drawGrid(0,0,true);
                                        break;
                                    case 1:    // 向上
                                        // For y_num 4, offsets after a reset run 0, -1, -2, -3,
                                        // -4, then the range check jumps to 3, 2 and so on. Row y
                                        // is drawn at row y + offset, so the picture moves up, has
                                        // fully left the grid at -4, and re-enters from the bottom
                                        // at 3.
                                        if(stepOffset < -DiyGlobalPictureConfig.y_num || stepOffset > DiyGlobalPictureConfig.y_num)
                                        {
                                            stepOffset = DiyGlobalPictureConfig.y_num -1;
                                        }
                                        drawGrid(0,stepOffset,true);
                                        stepOffset -= 1;

                                        break;
                                    case 2:    // 向下

                                        // Mirror of moving up: after leaving the range the offset
                                        // restarts at -(y_num - 1) and counts up to y_num, so rows
                                        // move down and re-enter from the top.
                                        if(stepOffset < -DiyGlobalPictureConfig.y_num || stepOffset > DiyGlobalPictureConfig.y_num)
                                        {
                                            stepOffset = -DiyGlobalPictureConfig.y_num +1;
                                        }
                                        drawGrid(0,stepOffset,true);
                                        stepOffset += 1;
                                        break;
                                    case 3:    // 向左
                                        // Left and right work the same way as up and down, using
                                        // x_num and a column shift in place of rows.
                                        if(stepOffset < -DiyGlobalPictureConfig.x_num || stepOffset > DiyGlobalPictureConfig.x_num)
                                        {
                                            stepOffset = DiyGlobalPictureConfig.x_num -1;
                                        }
                                        drawGrid(stepOffset,0,true);
                                        stepOffset -= 1;

                                        break;
                                    case 4:    // 向右
                                        if(stepOffset < -DiyGlobalPictureConfig.x_num || stepOffset > DiyGlobalPictureConfig.x_num)
                                        {
                                            stepOffset = -DiyGlobalPictureConfig.x_num +1;
                                        }
                                        drawGrid(stepOffset,0,true);
                                        stepOffset += 1;
                                        break;
                                    case 5:    // 亮灭交替
                                        // Toggles 0, 1, 0, and so on; phase 1 repaints the
                                        // coloured dots grey, so the picture flashes at the speed
                                        // rate. The reset on a direction change makes the first
                                        // blink frame lit.
                                        switch (stepOffset){
                                            case 0:
                                                drawGrid(0,0,true);

                                                break;
                                            case 1:
                                                drawGrid(0,0,false);
                                                break;
                                        }
                                        stepOffset = (stepOffset +1)%2;
                                        break;
                                }

                            }

                            frameTick +=1;
                            break;
                        // Same timing, direction handling and offsets as the branch above; only
                        // the draw call differs, so off-grid dots wrap round instead of vanishing.
                        default:    // 循环移动
                            if(frameTick >= (100-DiyGlobalPictureConfig.diy_picture_speed)/10+0){
                                frameTick = 0;
                                if(lastDirection!=DiyGlobalPictureConfig.diy_picture_direction){
                                    lastDirection=DiyGlobalPictureConfig.diy_picture_direction;
                                    stepOffset = 0;
                                }
                                switch (DiyGlobalPictureConfig.diy_picture_direction){
                                    case 0:    // 静止
                                        drawGridWrapped(0,0,true);
                                        break;
                                    case 1:    // 向上
                                        if(stepOffset < -DiyGlobalPictureConfig.y_num || stepOffset > DiyGlobalPictureConfig.y_num)
                                        {
                                            stepOffset = DiyGlobalPictureConfig.y_num -1;
                                        }
                                        drawGridWrapped(0,stepOffset,true);
                                        stepOffset -= 1;

                                        break;
                                    case 2:    // 向下

                                        if(stepOffset < -DiyGlobalPictureConfig.y_num || stepOffset > DiyGlobalPictureConfig.y_num)
                                        {
                                            stepOffset = -DiyGlobalPictureConfig.y_num +1;
                                        }
                                        drawGridWrapped(0,stepOffset,true);
                                        stepOffset += 1;
                                        break;
                                    case 3:    // 向左
                                        if(stepOffset < -DiyGlobalPictureConfig.x_num || stepOffset > DiyGlobalPictureConfig.x_num)
                                        {
                                            stepOffset = DiyGlobalPictureConfig.x_num -1;
                                        }
                                        drawGridWrapped(stepOffset,0,true);
                                        stepOffset -= 1;

                                        break;
                                    case 4:    // 向右
                                        if(stepOffset < -DiyGlobalPictureConfig.x_num || stepOffset > DiyGlobalPictureConfig.x_num)
                                        {
                                            stepOffset = -DiyGlobalPictureConfig.x_num +1;
                                        }
                                        drawGridWrapped(stepOffset,0,true);
                                        stepOffset += 1;
                                        break;
                                    case 5:    // 亮灭交替
                                        switch (stepOffset){
                                            case 0:
                                                drawGridWrapped(0,0,true);

                                                break;
                                            case 1:
                                                drawGridWrapped(0,0,false);
                                                break;
                                        }
                                        stepOffset = (stepOffset +1)%2;
                                        break;
                                }

                            }

                            frameTick +=1;
                            break;
                    }
                }else if(mode == 1){
                    // Mode 1 holds the picture still and steps through the colorGrid rows. Its
                    // threshold is two iterations longer than in mode 0, so speed 50 shows each
                    // colour for 7 iterations.
                    if(frameTick >= (100-DiyGlobalPictureConfig.diy_picture_speed)/10+2){
                        frameTick = 0;
                        colorIndex = colorIndex+1;
                        // With sequenceLength 0 or 1, colorIndex stays at 0 and the same row is
                        // redrawn each time.
                        if(colorIndex>=sequenceLength){
                            colorIndex = 0;
                        }
                        drawGrid(0,0,true);
                    }
                    frameTick +=1;
                }
            }
            try {
                long duration = System.currentTimeMillis() - start;
                // Pads each iteration to 100 ms; an iteration that already took 100 ms or more is
                // followed by no sleep at all.
                if (duration < 100) {
                    Thread.sleep(100 - duration);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Draws one frame: fills the background, lays a grey dot in every cell, then paints each
     * non-black cell of colorGrid row colorIndex at its position moved by (x_move, y_move) cells.
     * Cells moved outside the grid get coordinates off the canvas and so disappear. With
     * is_use_color false they are painted grey instead. Exceptions are caught, and whatever was
     * drawn is still posted if the surface is valid.
     */
    public final void drawGrid(float x_move,float y_move,boolean is_use_color){

        Paint normalPaint = new Paint();
        normalPaint.setColor(Color.GREEN);
        normalPaint.setStrokeWidth(1);
        normalPaint.setStyle(Paint.Style.STROKE);

        Canvas canvas = null;
        boolean canvasLocked = false;  // 用于标记canvas是否已经锁定
        try {
            // lockCanvas can return null, for example before the surface is ready; then nothing is
            // drawn and nothing is posted.
            canvas = surfaceHolder.lockCanvas();
            canvasLocked = true;  // 标记canvas已锁定
            if (canvas != null) {
                canvas.drawColor(Color.parseColor("#0A0B0D"));
                // 画背景
                normalPaint.setColor(Color.parseColor("#2B2F37"));

                // Example: a 400x200 canvas with padding 10 gives a 380x180 area. With x_num 10
                // and y_num 5 the radius is min(19, 18) = 18 and cellSize is 36. gridOriginX is
                // (400 - 360) / 2 + 18 = 38 and gridOriginY is (200 - 180) / 2 + 18 = 28. The
                // radius is also written into the shared config.
                areaWidth = canvas.getWidth() - 2*padding;
                areaHeight = canvas.getHeight() - 2*padding;
                DiyGlobalPictureConfig.round_radius = Math.min(areaWidth / DiyGlobalPictureConfig.x_num/2,
                        areaHeight / DiyGlobalPictureConfig.y_num/2);

                cellSize = DiyGlobalPictureConfig.round_radius*2;

                gridOriginX = (canvas.getWidth() - cellSize * DiyGlobalPictureConfig.x_num) / 2
                        + DiyGlobalPictureConfig.round_radius;
                gridOriginY = (canvas.getHeight() - cellSize * DiyGlobalPictureConfig.y_num) / 2
                        + DiyGlobalPictureConfig.round_radius;

                // Every cell first gets an unlit grey dot, so cells that are black or have been
                // shifted away still show as off.
                for (int y = 0; y < DiyGlobalPictureConfig.y_num; y++) {
                    for (int x = 0; x < DiyGlobalPictureConfig.x_num; x++) {
                        float cx = gridOriginX + x * cellSize;
                        float cy = gridOriginY + y * cellSize;
                        normalPaint.setColor(Color.parseColor("#2B2F37"));
                        normalPaint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(cx, cy, DiyGlobalPictureConfig.round_radius, normalPaint);
                    }
                }

                // cnt follows the same row-major order as the loops, so it equals y * x_num + x
                // and picks the matching colorGrid entry.
                int cnt = 0;
                for (int y = 0; y < DiyGlobalPictureConfig.y_num; y++) {
                    for (int x = 0; x < DiyGlobalPictureConfig.x_num; x++) {
                        float x_move_t = x + x_move;
                        float y_move_t = y + y_move;
                        // 移出边界的点画到画布之外
                        if(x_move_t < 0)
                        {
                            // Coordinates outside the visible canvas, so a dot moved off the grid
                            // is not seen; cells still inside the grid are converted from cell
                            // index to pixel centre.
                            x_move_t = -areaWidth ;
                        }else if (x_move_t >= DiyGlobalPictureConfig.x_num){
                            x_move_t = areaWidth*2;
                        }else {
                            x_move_t = x_move_t*cellSize+gridOriginX;
                        }
                        if(y_move_t < 0)
                        {
                            y_move_t = -areaHeight ;
                        }else if (y_move_t >= DiyGlobalPictureConfig.y_num){
                            y_move_t = areaHeight*2;
                        }else {
                            y_move_t = y_move_t*cellSize+gridOriginY;
                        }

                        int colors =  colorGrid[colorIndex][cnt];
                        // Black cells draw nothing more, leaving the grey dot from the first pass.
                        if (colors != Color.BLACK) {
                            if(is_use_color){
                                normalPaint.setColor(colors);
                            }else {
                                normalPaint.setColor(Color.parseColor("#2B2F37"));
                            }
                            normalPaint.setStyle(Paint.Style.FILL);
                            canvas.drawCircle(x_move_t, y_move_t, DiyGlobalPictureConfig.round_radius, normalPaint);
                        }else {
                            normalPaint.setColor(Color.parseColor("#2B2F37"));
                            normalPaint.setStyle(Paint.Style.FILL);
                        }


                        cnt += 1;
                    }
                }

            }
        } catch (Exception e) {
            // 捕获其他可能的异常
        } finally {
            // 只在canvas被锁定后才unlock
            if (canvas != null && canvasLocked) {
                // The canvas is posted only while the surface is still valid.
                if (surfaceHolder.getSurface().isValid()) {
                    surfaceHolder.unlockCanvasAndPost(canvas);  // 释放画布并显示
                }
            }
        }
    }







    /**
     * Same layout and colouring as drawGrid, but a moved cell that leaves the grid is shifted by
     * one grid width or height to the opposite side, so the picture scrolls in a loop. Example
     * with x_num 8: column 6 moved by +3 gives 9, which becomes 1. The offsets run produces stay
     * within plus or minus the grid size, so one shift is enough.
     */
    public final void drawGridWrapped(float x_move, float y_move, boolean is_use_color) {
        Paint normalPaint = new Paint();
        normalPaint.setColor(Color.GREEN);
        normalPaint.setStrokeWidth(1);
        normalPaint.setStyle(Paint.Style.STROKE);

        try {
            lockedCanvas = surfaceHolder.lockCanvas();

            lockedCanvas.drawColor(Color.parseColor("#0A0B0D"));
            // 画背景
            normalPaint.setColor(Color.parseColor("#2B2F37"));

            areaWidth = lockedCanvas.getWidth() - 2 * padding;
            areaHeight = lockedCanvas.getHeight() - 2 * padding;
            DiyGlobalPictureConfig.round_radius = Math.min(areaWidth / DiyGlobalPictureConfig.x_num / 2,
                    areaHeight / DiyGlobalPictureConfig.y_num / 2);

            cellSize = DiyGlobalPictureConfig.round_radius * 2;

            gridOriginX = (lockedCanvas.getWidth() - cellSize * DiyGlobalPictureConfig.x_num) / 2
                    + DiyGlobalPictureConfig.round_radius;
            gridOriginY = (lockedCanvas.getHeight() - cellSize * DiyGlobalPictureConfig.y_num) / 2
                    + DiyGlobalPictureConfig.round_radius;

            for (int y = 0; y < DiyGlobalPictureConfig.y_num; y++) {
                for (int x = 0; x < DiyGlobalPictureConfig.x_num; x++) {
                    float cx = gridOriginX + x * cellSize;
                    float cy = gridOriginY + y * cellSize;
                    normalPaint.setColor(Color.parseColor("#2B2F37"));
                    normalPaint.setStyle(Paint.Style.FILL);
                    lockedCanvas.drawCircle(cx, cy, DiyGlobalPictureConfig.round_radius, normalPaint);
                }
            }

            int cnt = 0;
            for (int y = 0; y < DiyGlobalPictureConfig.y_num; y++) {
                for (int x = 0; x < DiyGlobalPictureConfig.x_num; x++) {
                    float x_move_t = x + x_move;
                    float y_move_t = y + y_move;
                    // 移出边界的点从另一侧绕回
                    if (x_move_t < 0) {
                        x_move_t = x_move_t + DiyGlobalPictureConfig.x_num;
                    } else if (x_move_t >= DiyGlobalPictureConfig.x_num) {
                        x_move_t = x_move_t - DiyGlobalPictureConfig.x_num;
                    }
                    if (y_move_t < 0) {
                        y_move_t = y_move_t + DiyGlobalPictureConfig.y_num;
                    } else if (y_move_t >= DiyGlobalPictureConfig.y_num) {
                        y_move_t = y_move_t - DiyGlobalPictureConfig.y_num;
                    }

                    Log.d("测试移动", "x_move:" + x_move_t + "y_move:" + y_move_t);
                    // Wrapping is done in cell units first; only afterwards is the cell index
                    // turned into a pixel centre.
                    x_move_t = x_move_t * cellSize + gridOriginX;
                    y_move_t = y_move_t * cellSize + gridOriginY;

                    int colors = colorGrid[colorIndex][cnt];
                    if (colors != Color.BLACK) {

                        if (is_use_color) {
                            normalPaint.setColor(colors);
                        } else {
                            normalPaint.setColor(Color.parseColor("#2B2F37"));
                        }
                        normalPaint.setStyle(Paint.Style.FILL);
                        lockedCanvas.drawCircle(x_move_t, y_move_t, DiyGlobalPictureConfig.round_radius, normalPaint);
                    }

                    cnt += 1;
                }
            }

        } catch (Exception e) {

            // 捕获其他可能的异常
        } finally {

            // 只在canvas被锁定后才unlock
            if (lockedCanvas != null) {
                // The canvas is posted only while the surface is still valid.
                if (surfaceHolder.getSurface().isValid()) {
                    surfaceHolder.unlockCanvasAndPost(lockedCanvas);  // 释放画布并显示
                }
            }

        }
    }

}
