/*
 * Plays an array of bitmaps as a looping animation on a SurfaceView. When the surface is created a
 * background thread repeatedly advances the frame index, scales that frame to fill the whole
 * canvas and posts it, then sleeps for the rest of speed milliseconds; surfaceDestroyed stops and
 * joins that thread. The view also keeps a 400-cell colour grid, start_diy_picture, with private
 * helpers that paint cells from touch coordinates and log the grid, reading grid size, tool and
 * colour from DiyGlobalPictureConfig. Touch input only reports a single click on finger lift to
 * the registered callback.
 */
package com.welrelor.sslight.ui.diy_picture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.diy.text.DiyTextConfig;

public class diy_sub_box_show_static_1 extends SurfaceView implements SurfaceHolder.Callback, Runnable
{
    private static final String TAG = "diy_sub_box_show_static_1";

    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private volatile boolean mIsDrawing;
    private Thread mDrawThread;
    private boolean startDrawing = false;
    private float mCurrentX = 0;
    private float mCurrentY = 0;
    private float mLastX = 0;
    private float mLastY = 0;
    private int mMoveDeltX = 0;
    /**
     * Cell pitch in pixels used by color_edit_xy to turn a touch offset into a cell number; it
     * must be non-zero for that mapping.
     */
    public float round_Style = 0;
    /**
     * Pixel position of the grid origin; color_edit_xy subtracts it from touch coordinates before
     * dividing by round_Style.
     */
    public float immobilization_x = 0;
    public float immobilization_y = 0;
    /**
     * Set on every frame to the locked canvas's width and height.
     */
    public int drawing_style_x = 0;
    public int drawing_style_y = 0;

    //调节运行帧速 (ms)
    public int speed = 500;
    //播放速度的计数器
    private int speed_time = 0;
    //播放 帧index
    public int show_num = 0;
    private int run_count = 0;

    /**
     * Row 0 holds one colour per cell, row-major, with opaque black 0xff000000 meaning unlit;
     * data_init sizes both rows to 400 cells, so x_num times y_num must not exceed 400.
     */
    public int[][] start_diy_picture;
    //原始数据        show_Bitmap[] 是首位对接的图片
    public Bitmap[] show_Bitmap;

    public void set_mContext(Context mContext) {
        this.mContext = mContext;
    }

    private Context mContext;

    public void set_startDrawing(boolean startDrawing) {
        this.startDrawing = startDrawing;
    }


    public void click_View_open_Dialog()
    {
    }

    private Paint mPaint = new Paint();
    private Path mPath;

    public diy_sub_box_show_static_1(Context context) {
        this(context, null);
    }

    public diy_sub_box_show_static_1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public diy_sub_box_show_static_1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.BLACK);//设置画笔颜色
        mPaint.setStyle(Paint.Style.STROKE);//设置画笔风格
        mPaint.setStrokeWidth((float) 5.0);//设置画笔宽度
        mPaint.setAntiAlias(true);//设置抗锯齿
        mPath = new Path();//创建路径
        mPath.moveTo(0, 100);
        initView();
    }

    private void initView() {
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        // 是否能获取焦点
        setFocusable(true);
        setKeepScreenOn(true);
        setFocusableInTouchMode(true);
        data_init();
    }

    public interface DoubleClickCallback {
        void onDoubleClick();

        void onSingleClick();

    }

    private DoubleClickCallback mDoubleClickCallback;

    /**
     * Must be registered before the first finger lift, since onTouchEvent calls onSingleClick on
     * it directly.
     */
    public void OnDoubleClickListener(final DoubleClickCallback callback) {
        mDoubleClickCallback = callback;
    }


    /**
     * Each surface creation starts a new drawing thread; surfaceDestroyed clears mIsDrawing and
     * waits for the loop to end.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mIsDrawing = true;
        mDrawThread = new Thread(this);
        mDrawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,
                               int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared before interrupting so the loop exits as soon as a sleep is cut short; join then
        // waits so the thread no longer locks the canvas after the surface is gone.
        mIsDrawing = false;
        if (mDrawThread != null) {
            mDrawThread.interrupt();
            try {
                mDrawThread.join();
            } catch (InterruptedException e) {
                // Keeps the caller's interrupt status instead of losing it.
                Thread.currentThread().interrupt();
            }
            mDrawThread = null;
        }
    }

    @Override
    public void run() {
        // Paces frames to speed ms: if drawing takes 120 ms at speed 500 the thread sleeps 380 ms,
        // and a frame slower than speed gets no sleep. An interrupted sleep is logged and the loop
        // rechecks mIsDrawing, which surfaceDestroyed has already cleared.
        while (mIsDrawing) {
            long start = System.currentTimeMillis();
            drawSomething();
            long end = System.currentTimeMillis();
            if (end - start < speed) {
                try {
                    Thread.sleep(speed - (end - start));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every gesture is consumed; only ACTION_UP does anything, and onDoubleClick is not called
        // from this method.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mDoubleClickCallback.onSingleClick();
        }

        return true ;
    }

    // 两指间距
    private double spacing(MotionEvent event) {
        // Distance between the first two pointers, or 0 unless exactly two pointers are down.
        double result = 0;
        int count = event.getPointerCount();
        if (count == 2) {
            float x1 = event.getX(0);
            float x2 = event.getX(1);
            float y1 = event.getY(0);
            float y2 = event.getY(1);
            float x = x1 - x2;
            float y = y1 - y2;
            result = Math.sqrt(x * x + y * y);
        }
        return result;
    }
    public void setPivot(float x, float y) {

        setPivotX(x);
        setPivotY(y);
    }
    private void setSelfPivot(float deltX, float deltY) {
        float x = getPivotX() + deltX;
        float y = getPivotY() + deltY;
        // 确保控件左上角不移出外层ViewGroup范围
        if (x < 0 && y < 0) {
            x = 0;
            y = 0;
        } else if (x > 0 && y < 0) {
            if (x > getWidth()) {
                x = getWidth();
            }
            y = 0;
        } else if (x < 0 && y > 0) {
            if (y > getHeight()) {
                y = getHeight();
            }
            x = 0;
        } else {
            if (x > getWidth()) {
                x = getWidth();
            }
            if (y > getHeight()) {
                y = getHeight();
            }
        }

        setPivot(x, y);
    }
    /**
     * 根据触摸坐标修改对应格子的颜色
     */
    private void color_edit_xy( float touch_x , float touch_y){
        float num_x;
        float num_y;
        int num_all;

        // Rounds to the nearest cell: with origin (10, 10), pitch 20 and a touch at (55, 32), the
        // column is round(2.25) = 2 and the row is round(1.1) = 1; the y offset is truncated to an
        // int before dividing.
        num_x = Math.round((touch_x - immobilization_x) / round_Style);
        num_y = Math.round(((int) (touch_y - immobilization_y)) / round_Style);
        //在(x,y)位置 画颜色：
        if(num_x >= 0 && num_y >= 0 && num_x < DiyGlobalPictureConfig.x_num && num_y < DiyGlobalPictureConfig.y_num)
        {
            // Row-major index, unlike the column-major order of the canvas helpers; with x_num 16
            // the example above gives 18. Only frame 0 of start_diy_picture is edited.
            num_all = (int) (num_x   +  num_y * DiyGlobalPictureConfig.x_num );

            if(num_all >= 0 && num_all < DiyGlobalPictureConfig.x_num * DiyGlobalPictureConfig.y_num) {
                Log.d("picture", "num_all:" + num_all);
                // Tools other than pen or eraser leave the cell unchanged.
                if(DiyGlobalPictureConfig.tool_select == DiyGlobalPictureConfig.tool_pen) {
                    start_diy_picture[0][num_all] = DiyGlobalPictureConfig.colour_select;
                }
                else if(DiyGlobalPictureConfig.tool_select == DiyGlobalPictureConfig.tool_eraser) {
                    // Erasing writes the same opaque black that data_init uses for an empty cell.
                    start_diy_picture[0][num_all] = 0xff000000;
                }

            }

        }
        else
        {
            // Only set so the log below has a value for a touch outside the grid.
            num_all = 0;
        }
        Log.d("picture","touch_x:" + touch_x);
        Log.d("picture","touch_y:" + touch_y);
        Log.d("picture","num_x:" + num_x);
        Log.d("picture","num_y:" + num_y);
        Log.d("picture","immobilization_x:" + immobilization_x);
        Log.d("picture","immobilization_y:" + immobilization_y);
        Log.d("picture","num_all:" + num_all);


    }
    /**
     * Builds a brace-wrapped, comma-separated list and only logs it: the selected colour as a
     * device value, grid width and height, the two offsets, then one number per 8 cells. Within
     * each number the first cell is the high bit 0x80, set when the cell is not opaque black; lit
     * cells 0 and 2 of a group give 160. A final partial group keeps its bits at the high end, so
     * 10 cells give one full number and one using only bits 7 and 6.
     */
    private void output() {
        String datas = "";
        int number = 0;
        int k = 0b0;
        //颜色  行  列   数组  ---要发送的数据
        int count = DiyGlobalPictureConfig.x_num * DiyGlobalPictureConfig.y_num;
        datas = "{";
        datas += DiyTextConfig.colorToDeviceValue(DiyGlobalPictureConfig.colour_select);
        datas += ",";
        datas += DiyGlobalPictureConfig.x_num;
        datas += ",";
        datas += DiyGlobalPictureConfig.y_num;
        datas += ",";
        datas += DiyGlobalPictureConfig.x_num_offset;
        datas += ",";
        datas += DiyGlobalPictureConfig.y_num_offset;
        datas += ",";
        // Starts at 5 for the five header values and counts each packed number after them.
        int byte_count = 5;
        for (int i = 0; i < count; i++) {
            //十六进制左移位
            k = k | (0b0 >> number);
            if(start_diy_picture[0][i] != 0xff000000)
            {
                k = k | (0b10000000 >> number);
            }
            number++;
            if (number == 8) {
                datas += k;
                number = 0;
                k = 0b0;
                byte_count ++;
                datas += ",";
            }
        }
        // A trailing partial group is added without a comma; when the cell count is a multiple of
        // 8 the list instead ends with a comma before the closing brace.
        if(number != 0)
        {
            datas += k;
            byte_count ++;
        }
        datas += "}";
        Log.d("数组",datas);
        Log.d("数组","byte_count："+byte_count);
    }
    /**
     * Logs every cell of frame 0 as a device colour value, each followed by a comma.
     */
    private void output1() {//输出数组
        String datas = "";
        int count = DiyGlobalPictureConfig.x_num * DiyGlobalPictureConfig.y_num;
        datas = "{";
        for (int i = 0; i < count; i++) {
            datas += DiyTextConfig.colorToDeviceValue(start_diy_picture[0][i]);
            datas += ",";
        }
        Log.d("数组",datas + "}");
    }
    /**
     * Draws frame show_num of show_Bitmap stretched to the exact canvas size, so width and height
     * are scaled separately and the aspect ratio is not kept; a 20 by 10 bitmap on a 400 by 300
     * canvas is scaled by 20 and 30.
     */
    private void start_picture_edit(float x,float y,boolean view,int show_num)
    {

        Paint mPaint = new Paint();
        mPaint.setColor(Color.GREEN);//设置画笔颜色
        mPaint.setStrokeWidth((float)1);//设置画笔宽度
        mPaint.setStyle(Paint.Style.STROKE);//设置画笔风格

        try {
            // lockCanvas can return null when the surface is not ready; the resulting exception is
            // swallowed and the finally block skips unlocking, so that frame is simply dropped.
            mCanvas = mSurfaceHolder.lockCanvas();
            mCanvas.drawColor(Color.parseColor("#0A0B0D"));//设置画布背景颜色
            mPaint.setColor(Color.parseColor("#2B2F37"));

            drawing_style_x = mCanvas.getWidth();
            drawing_style_y = mCanvas.getHeight();

            //计算宽高比例
            int widthSource = show_Bitmap[show_num].getWidth();
            int heightSource = show_Bitmap[show_num].getHeight();

            int widthTarget = drawing_style_x;
            int heightTarget = drawing_style_y;

            float wsRatio = (float) widthTarget / widthSource;
            float hsRatio = (float) heightTarget / heightSource;

            //处理缩放比例
            Matrix matrix = new Matrix();
            matrix.postScale(wsRatio, hsRatio);//长和宽放大缩小的比例
            Bitmap resizeBmp = Bitmap.createBitmap(show_Bitmap[show_num],0,0,widthSource,heightSource,matrix,true);

            mCanvas.drawBitmap(resizeBmp, 0, 0, mPaint);
        } catch (Exception e) {
        } finally{
            // Posts whatever was drawn, even if scaling threw, as long as a canvas was locked.
            if(mCanvas != null)
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
        }

    }
    @SuppressLint("ResourceType")
    private void drawSomething() {
        dynamic_picture_run();
    }

    private void dynamic_picture_run() {
        int draw_x = 0;
        int draw_y = 0;

        //计算变量：
        show_num++;
        // Advances before drawing, so with three bitmaps the order from the start is 1, 2, 0;
        // show_Bitmap must be a non-empty array before the surface is created, since a null array
        // or a length of 0 fails here on the draw thread.
        show_num = show_num % (show_Bitmap.length );
        start_picture_edit(draw_x,draw_y,true,show_num);
    }

    public void setScale(float f) {
        setScaleX(f);
        setScaleY(f);
    }
    //调节动画播放速度的
    public void Set_Speed(int value) {
        // Read by the draw loop on each iteration, so a change applies from the next frame's
        // sleep.
        speed = value;
    }
    public void Set_Bitmap(Bitmap[] value){
        // Replaces the frames the loop reads; show_num is not reset, and the next advance takes it
        // modulo the new length.
        show_Bitmap = value;
    }
    public void Set_Canvas(Canvas C){
        // The draw loop overwrites mCanvas with lockCanvas on every frame.
        mCanvas = C;
    }
    /**
     * Called from the constructor; row 1 is left as zeros.
     */
    public void data_init(){

        //数组数据
        start_diy_picture = new int[2][400];
        for (int i = 0; i < 400; i++) {
            // Opaque black marks an unlit cell, which output tests for and the eraser writes.
            start_diy_picture[0][i] = 0xff000000;
        }
    }
}
