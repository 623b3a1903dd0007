/*
 * Draws a board of lamp beads as filled circles and lets the user paint, erase, pick or flood-fill
 * bead colours, pan the board and pinch-zoom it; it can also preview the picture as an animation.
 * Bead geometry comes from a CanvasImpl helper. The helper sizes the beads on the first draw,
 * supplies each bead's centre and radius, and receives touch points in board coordinates. Colours
 * live in a list of int arrays, one array per frame, indexed by bead position. Edits change the
 * current frame, request a redraw and send either a per-bead command through the helper or a
 * whole-board command through the BLE model; RGB_ColorBoard picks the RGB variant. During preview,
 * a main-thread runnable either steps through the frames or advances offsets that remap bead
 * indices at draw time.
 */
package com.welrelor.sslight.ui.diy_picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ui.base.BaseApplication;
import app.ble.command2.LightColorCommand;
import app.diy.text.DiyTextConfig;
import app.diy.model.EffectMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Main state is the frame list, the selected tool, the preview flags isShow and pause, and scroll
 * limits that depend both on the layout from the first draw and on the zoom level.
 */
public class DiyLampBeadsCanvasView extends View {
    private Paint mPaint;
    private String TAG = getClass().getSimpleName();
    private int circleBgColor = Color.parseColor("#2B2F37");
    private Context mContext;
    private Paint textPaint;

    /**
     * Each array is one frame of bead colours, indexed by bead position. Color.BLACK marks an
     * unlit bead, which is painted in circleBgColor. The list holds either a single edited frame
     * or a sequence of frames played during preview.
     */
    private List<int[]> pictureData = new ArrayList<>();

    private boolean enabledScale = true;

    /**
     * Finger spread at the previous pinch event; each zoom step uses only the change from this
     * value.
     */
    private double oldDist = 0;
    private double moveDist = 0;

    /**
     * 当前的比例
     */
    private float zoomSize;
    /**
     * 缩小的最小比例
     */
    private static final float SCALE_MIN = 1.0f;
    /**
     * 放大的最大比例
     */
    public static final float SCALE_MAX = 3.0f;

    //移动事件
    private float mLastX;
    private float mLastY;
    //画板绘制起点
    private float startX;
    /**
     * startX and startY are the board's top-left corner inside the view, set by the layout draw.
     * Bead centres are shifted by them when drawn, and touch points are shifted back by them
     * before they reach the helper.
     */
    private float startY;
    /**
     * Anchor for panning: each MOVE scrolls by the distance from this point and then moves the
     * anchor to the current point.
     */
    private float downX1 = 0;
    private float downX2 = 0;
    private float downY1 = 0;
    private float downY2 = 0;
    /**
     * Values for selectedTool. Pen, eraser and colour pick act on one bead per touch. Dye acts on
     * the whole frame as soon as a colour is set. Translation turns touches into panning and
     * disables painting.
     */
    public static final int TOOL_TRANSLATION = 0;//平移
    public static final int TOOL_PEN = 1;//画笔
    public static final int TOOL_ERASER = 2;//橡皮擦
    public static final int TOOL_DYE = 3;//整板染色
    public static final int TOOL_DRAW = 4;//吸色


    /**
     * Shift applied to a single-frame picture during preview: offsetY moves beads one step along a
     * column, and offsetX moves whole columns of getRectConfig()[1] beads. Both are reset to 0
     * when they reach the helper's limit in either direction.
     */
    private int offsetY;
    private int offsetX;
    private int currentIndex;
    private boolean isDynamic;
    private boolean isShow;//是否正在展示
    private boolean pause;//展示暂停
    private boolean XscrollEnable;
    private boolean YscrollEnable;
    /**
     * Time of the last preview step, compared in the runnable against the interval derived from
     * speed.
     */
    private long lastTimeills;//记录帧
    private int speed;//速度
    private onCanvasViewChangeListener onCanvasViewChangeListener;
    /**
     * Default index remapping for single-frame preview effects. It treats each run of
     * getRectConfig()[1] consecutive indices as one column, moves a bead within its column by
     * offsetY and across columns by offsetX, and returns the index whose colour should appear at
     * the given position.
     */
    private onOffsetCallBack onOffsetCallBack = new onOffsetCallBack() {
        @Override
        public int onHandler(int index, int offsetX, int offsetY) {


            // gap is the shifted slot within the column, wrapped into [0, M) where M comes from
            // getMaxOffsetY. One addition is enough for negative values because the runnable keeps
            // offsetY strictly between -M and M. Example with 8 beads per column and M = 16: index
            // 13 (column 1, slot 5) with offsetY 2 gives gap 7 and maps to 15; with offsetY 3, gap
            // is 8, outside the column.
            if (offsetY != 0) {
                int gap = index % getRectConfig()[1] + offsetY;
                if (gap < 0) {
                    gap += canvasHelp.getMaxOffsetY(getRectConfig()[1], beApartCount);
                } else {
                    gap %= canvasHelp.getMaxOffsetY(getRectConfig()[1], beApartCount);
                }
                if (gap >= getRectConfig()[1])
                    return circleBgColor;//不在背景色之内 就无需再计算X的偏移量
                // Keeps the column's base index and swaps in the shifted slot.
                index -= index % getRectConfig()[1];
                index += gap;
            }

            // A horizontal step moves a whole column, wrapping over beApartCount copies of the
            // board, so indices at or past getDataSize() land on a blank stretch and draw as
            // background. Example with 8 beads per column, 64 beads and beApartCount 2: index 5
            // with offsetX -1 becomes -3, then 125, which is out of range.
            if (offsetX != 0) {
                index += getRectConfig()[1] * offsetX;
                int dataSize = canvasHelp.getDataSize();
                if (index < 0)
                    index += beApartCount * dataSize;
                index %= beApartCount * dataSize;

            }

            return index;
        }
    };

    /**
     * Pan limits: scrollX is kept within [-leftMaxScroll, rightMaxScroll] and scrollY within
     * [-topMaxScroll, bottomMaxScroll]. onDraw sets the right and bottom limits from any overflow
     * of the board, and setScale recomputes all four for the zoom level.
     */
    private int leftMaxScroll, rightMaxScroll;
    private int topMaxScroll, bottomMaxScroll;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Loop-length multiplier for the offset effects. setPictureAnimatr sets it to 1 for LEFTLOOP
     * and RIGHTLOOP and to the helper's default for other effects.
     */
    private int beApartCount = 2;//点数偏移计算距离
    private boolean isTouch = true;
    /**
     * Margin around the board, set to canvas width / 80 on a sizing draw.
     */
    private int gapWidth = 0;
    private int selectedTool = TOOL_PEN;//当前工具
    /**
     * Board size from the helper. Null means the layout is recomputed on the next draw, and touch
     * painting does nothing until then.
     */
    private int[] viewSize = null;

    private CanvasImpl canvasHelp;
    private int[] rectConfig;

    /**
     * Returns 0 unless exactly two pointers are down.
     */
    private double spacing(MotionEvent event) {
        double distance = 0;
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            distance = Math.sqrt(x * x + y * y);
        }
        return distance;
    }

    public CanvasImpl getCanvasHelp() {
        return canvasHelp;
    }

    private EffectMode animatorSelected = EffectMode.STATIC;//效果

    /**
     * Counts flash ticks; on odd counts getPixColor blanks the whole board.
     */
    private int flashValue = 0;
    private int breathValue = 0;
    private int colorSelect = Color.RED;//画笔颜色

    private void drawView() {
        postInvalidate();
    }

    /**
     * Links the helper back to this view and caches its rect config. The offset logic reads [1] as
     * the number of beads per column and passes [0] to the horizontal offset limit.
     */
    public void setCanvasHelp(CanvasImpl canvasHelp) {
        this.canvasHelp = canvasHelp;
        if (this.canvasHelp != null) {
            this.canvasHelp.setView(this);
            this.rectConfig = canvasHelp.getRectConfig();
        }
    }

    /**
     * Applies the current tool to one bead of the current frame. Data stays unchanged for an empty
     * frame list, an out-of-range position, the colour-pick tool (which only reports the bead's
     * colour to the listener) and any tool other than pen or eraser. Writing the colour the bead
     * already has is skipped, so dragging across a bead sends at most one command per real change.
     */
    public void updateDataOrSendCmd(int position) {
        if (pictureData.size() == 0 || position >= pictureData.get(currentIndex).length || position < 0 || currentIndex < 0)
            return;
        int color;
        int oldColor = pictureData.get(currentIndex)[position];
        switch (selectedTool) {
            /*
             * 橡皮擦
             * */
            case TOOL_ERASER:
                color = Color.BLACK;
                break;
            /*
             * 画笔
             * */
            case TOOL_PEN:
                color = colorSelect;
                break;
            case TOOL_DRAW:
                onCanvasViewChangeListener.onDrawColor(oldColor);
                return;
            default:
                return;
        }
        if (oldColor == color)
            return;
        //更新数据
        pictureData.get(currentIndex)[position] = color;
        drawView();

        if(RGB_ColorBoard == 1){
            canvasHelp.sendCmd_RGB(position, pictureData.get(currentIndex)[position]);
        }else{
            canvasHelp.sendCmd(position, pictureData.get(currentIndex)[position]);
        }
    }

    /**
     * 描述：更新当前所选模型灯珠实体
     */
    private void updateLampBeadColor(float x, float y) {
        //如果是移动模式，则没有涂色功能
        if (getTranslationEnabled())
            return;

        // Touch painting needs the layout that the first draw computes.
        if (viewSize == null) {
            return;
        }

        // Touch points are view-relative. Adding the scroll offset and then subtracting the board
        // origin gives coordinates relative to the board's top-left corner.
        float curX = x + getScrollX();
        float curY = y + getScrollY();

        // When the helper sets this flag, it receives every point and does its own hit testing.
        // Otherwise only points inside the board are passed on, with x in (0, width] and y in (0,
        // height).
        if (canvasHelp.isUpdateLampBeadColor_flag()) {
            float viewX = curX - startX;
            float viewY = curY - startY;

            if (canvasHelp != null) {
                canvasHelp.updateView(viewX, viewY);
            }
        } else {
            float viewX = curX - startX;
            float viewY = curY - startY;

            if (viewX > 0 && viewX <= viewSize[0] && viewY > 0 && viewY < viewSize[1]) {
                if (canvasHelp != null) {
                    canvasHelp.updateView(viewX, viewY);
                }
            }
        }

        Log.d("GridCanvasHelp", "mLastX:" + curX);
        Log.d("GridCanvasHelp", "mLastY:" + curY);
    }


    public DiyLampBeadsCanvasView(Context context) {
        this(context, null);
    }

    public DiyLampBeadsCanvasView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Every constructor ends here. init only prepares the paints, so geometry and data must be
     * supplied later through setCanvasHelp and setPictureData.
     */
    public DiyLampBeadsCanvasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Preview ticker. It runs on the main looper every 100 ms and takes a step once more than (110
     * - speed) * 10 ms have passed, e.g. 1000 ms at speed 10 and 100 ms at speed 100. Because it
     * only checks every 100 ms, a step can come up to one polling period late. It keeps
     * rescheduling itself while paused or hidden.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            long time = System.currentTimeMillis();
            if (time - lastTimeills > (110 - speed) * 10) {
                lastTimeills = time;
                if (!pause && isShow) {
                    // With several frames, playback cycles through them. A single frame is
                    // animated instead by changing the offsets or the flash counter, which
                    // getPixColor applies when drawing.
                    if (pictureData != null && pictureData.size() > 1) {
                        currentIndex++;

                        if (currentIndex >= pictureData.size())
                            currentIndex = 0;
                    } else {
                        //更新偏移量
                        if (animatorSelected == EffectMode.UP) {
                            offsetY++;
                        } else if (animatorSelected == EffectMode.DOWM) {
                            offsetY--;
                        } else if (animatorSelected == EffectMode.LEFT || animatorSelected == EffectMode.LEFTLOOP) {
                            offsetX++;
                        } else if (animatorSelected == EffectMode.RIGHT || animatorSelected == EffectMode.RIGHTLOOP) {
                            offsetX--;
                        } else if (animatorSelected == EffectMode.FLASH) {
                            flashValue++;
                        }

                        // Wrapping both offsets back to 0 at the helper's limit keeps offsetY
                        // inside the range that the offset callback's single wrap-around can
                        // handle.
                        if (offsetX != 0 && (offsetX >= canvasHelp.getMaxOffsetX(getRectConfig()[0], beApartCount) || offsetX <= -canvasHelp.getMaxOffsetX(getRectConfig()[0], beApartCount))) {
                            offsetX = 0;
                        }
                        if (offsetY != 0 && (offsetY >= canvasHelp.getMaxOffsetY(getRectConfig()[1], beApartCount) || offsetY <= -canvasHelp.getMaxOffsetY(getRectConfig()[1], beApartCount))) {
                            offsetY = 0;
                        }

                        Log.d("LampBeadsCanvas", "offsetX===" + offsetX);
                    }

                    drawView();
                }
            }
            mHandler.postDelayed(this, 100);
        }
    };

    /**
     * 1 selects the RGB variants of both the per-bead and the whole-board commands; any other
     * value uses the default commands.
     */
    private int RGB_ColorBoard = 0;

    public void setRGB_ColorBoard(int rgb_colorBoard) {
        RGB_ColorBoard = rgb_colorBoard;
    }


    private void init(Context context) {
        this.mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(circleBgColor);
        mPaint.setStyle(Paint.Style.FILL);

        // 创建画笔
        textPaint = new Paint();
        textPaint.setColor(Color.RED);
    }

    private int getDefaultApartCount() {
        return canvasHelp.getDefaultApartCount();
    }

    /**
     * Colour for one bead of the current frame. In single-frame preview it first applies flash
     * blanking and the offset remapping. Any index outside the current frame, and any black bead,
     * is drawn in circleBgColor.
     */
    private int getPixColor(int cirCleIndex) {
        if (pictureData.size() == 0)
            return circleBgColor;
        int index = cirCleIndex;
        if (isShow && pictureData.size() == 1) {
            if (animatorSelected == EffectMode.FLASH && flashValue % 2 == 1) {
                return circleBgColor;
            }
            index = onOffsetCallBack.onHandler(index, offsetX, offsetY);
        }
        if (pictureData.size() <= currentIndex || index >= pictureData.get(currentIndex).length || index < 0)
            return circleBgColor;

        if (pictureData.get(currentIndex)[index] == Color.BLACK)
            return circleBgColor;

        return pictureData.get(currentIndex)[index];
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvasHelp != null) {
            // On the first draw after a reset, the helper sizes the beads to fit the canvas minus
            // a margin of width / 80 on each side. Example: an 800 x 600 canvas gets a 10 px
            // margin and a 780 x 580 area.
            if (canvasHelp.getRadius() == 0f) {
                gapWidth = canvas.getWidth() / 80;
                canvasHelp.initRadius(canvas.getWidth() - 2 * gapWidth, canvas.getHeight() - 2 * gapWidth);
            }

            // The layout is computed once after sizing, and again whenever viewSize has been
            // cleared. A board that fits is centred; a larger one starts at the margin.
            if (viewSize == null) {
                canvasHelp.initUI();
                viewSize = canvasHelp.getViewSize();
                int xLeft = canvas.getWidth() - viewSize[0];
                int xTop = canvas.getHeight() - viewSize[1];
                startX = xLeft <= 0 ? gapWidth : xLeft / 2;
                startY = xTop <= 0 ? gapWidth : xTop / 2;

                //计算边界
                rightMaxScroll = xLeft - 2 * gapWidth;
                // Overflow beyond the two margins becomes the pan limit, and overflow under 6 px
                // is ignored. Example: an 800 px canvas, a 900 px board and a 10 px margin give
                // 800 - 900 - 20 = -120, so rightMaxScroll is 120.
                if (rightMaxScroll < -5) {
                    rightMaxScroll = Math.abs(rightMaxScroll);
                } else {
                    rightMaxScroll = 0;
                }
                bottomMaxScroll = xTop - 2 * gapWidth;
                if (bottomMaxScroll < -5) {
                    bottomMaxScroll = Math.abs(bottomMaxScroll);
                } else {
                    bottomMaxScroll = 0;
                }
            }


            // Background first, then the helper's pre-draw hook, then the bead circles; the
            // helper's after-draw hook paints on top of everything.
            canvas.drawColor(Color.parseColor("#0A0B0D"));
            canvasHelp.drawBefor(canvas);

            for (int i = 0; i < canvasHelp.getDataSize(); i++) {
                mPaint.setColor(getPixColor(i));
                PointF point = canvasHelp.getCirclePoint(i);
                if (point != null) {
                    canvas.drawCircle(startX + point.x, startY + point.y, canvasHelp.getRadius(i), mPaint);
                }
            }

            canvasHelp.drawAfter(canvas);
        }
        // Fires on every draw, including draws into bitmaps from getBitmap and getBitmapList.
        if (onCanvasViewChangeListener != null) {
            onCanvasViewChangeListener.onChange();
        }
    }

    public boolean getTranslationEnabled() {
        return selectedTool == TOOL_TRANSLATION;
    }

    /**
     * 将染色颜色转化为指令并下发
     */
    private void sendDyeingCanvasCmd(int color) {
        // Whole-board colour command for the default board. The colour is converted with
        // DiyTextConfig.colorToDeviceValue and sent to every address in the BLE model's macList,
        // without callbacks.
        LightColorCommand command = new LightColorCommand();
        command.color = DiyTextConfig.colorToDeviceValue(color);

        int macGroupNo = MyApp.DEFAULT_INT;
        BleModel mBleModel = ((MyApp) BaseApplication.instance).getBleModel();
        mBleModel.sendCommandWithCallback(mBleModel.macList, command, null, null);
    }

    private void sendDyeingCanvasCmd_RGB(int color) {
        // RGB variant: the command is built with the true flag and given the colour int without
        // conversion.
        LightColorCommand command = new LightColorCommand(true);
        command.color = color;

        int macGroupNo = MyApp.DEFAULT_INT;
        BleModel mBleModel = ((MyApp) BaseApplication.instance).getBleModel();
        mBleModel.sendCommandWithCallback(mBleModel.macList, command, null, null);
    }

    private void setScrollBy(int dx, int dy) {
        scrollBy(dx, dy);
    }

    /**
     * 0 means a single-finger gesture that may paint. It becomes 2 while two fingers pinch, and
     * the UP after a pinch decrements it instead of painting, so lifting the fingers never colours
     * a bead. The next DOWN clears it.
     */
    private int zoom_flag = 2;

    /**
     * 描述：处理触摸事件：双指缩放、平移与画笔涂色。
     */
    public boolean onTouchEvent(MotionEvent event) {
        // While previewing, or when touch is off, events go to the default View handling, so no
        // editing or panning happens.
        if (!isTouch || isShow) {
            return super.onTouchEvent(event);
        }

        int pointerCount = event.getPointerCount();
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN://第一个手指触摸屏幕时触发
                Log.d("画板功能增强", "ACTION_DOWN");
                if (pointerCount != 2) {
                    mLastX = event.getX();
                    mLastY = event.getY();
                    if (getTranslationEnabled()) {
                        downX1 = event.getX(0);
                        downY1 = event.getY(0);
                    }
                }
                if (zoom_flag > 0) {
                    zoom_flag = 0;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN: //再有一个手指按在屏幕的时候触发
                if (pointerCount != 2) {
                    break;
                }
                downX1 = event.getX(0);
                downX2 = event.getX(1);
                downY1 = event.getY(0);
                downY2 = event.getY(1);
                Log.d(TAG, "ACTION_POINTER_DOWN 双指按下 downX1=" + downX1 + " downX2=" + downX2 + "  downY1=" + downY1 + " downY2=" + downY2);

                oldDist = spacing(event);
                Log.d(TAG, "双指此时为滑动");
                Log.d("画板功能增强", "pointerCount4:" + pointerCount);
                zoom_flag = pointerCount;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointerCount == 2 && enabledScale) {
                    Log.d("画板功能增强", "pointerCount3:" + pointerCount);
                    zoom_flag = pointerCount;
                    moveDist = spacing(event);
                    // oldDist is updated after every MOVE, so each event adds only the change
                    // since the previous one, relative to the width, to the current scale. For
                    // example, a 200 px spread on a 1000 px wide view adds 0.2 in total. The result
                    // is clamped to between 1 and 3.
                    double dist = moveDist - oldDist;
                    oldDist = moveDist;
                    float scale = (float) (getScaleX() + (dist / this.getWidth()));
                    zoomSize = scale;
                    if (scale < SCALE_MIN) zoomSize = SCALE_MIN;
                    else if (scale > SCALE_MAX) zoomSize = SCALE_MAX;
                    setTheZoom(zoomSize);
                    return true;
                }

                if (getTranslationEnabled()) {

                    // The delta is the previous position minus the current one, so dragging left
                    // gives a positive dx and scrolls the content left. Each axis is then clipped
                    // to its limits. Example: scrollX 100, rightMaxScroll 120 and dx 50 give dx
                    // 20; a move toward an edge already reached becomes 0.
                    int dx = (int) (downX1 - event.getX(0));
                    int dy = (int) (downY1 - event.getY(0));
                    //首先根据移动方向判断边界的最大距离

                    if (dx < 0 && getScrollX() >= -leftMaxScroll) {//左移 消耗scrollX
                        if ((getScrollX() + dx) < -leftMaxScroll)
                            dx = -leftMaxScroll - getScrollX();
                    } else if (dx > 0 && getScrollX() < rightMaxScroll) {//右移  消耗最大边界
                        if ((getScrollX() + dx) > rightMaxScroll)
                            dx = rightMaxScroll - getScrollX();
                    } else {
                        dx = 0;
                    }
                    if (dy < 0 && getScrollY() >= -topMaxScroll) {//上移  消耗scrollY
                        if ((getScrollY() + dy) < -topMaxScroll)
                            dy = -topMaxScroll - getScrollY();
                    } else if (dy > 0 && getScrollY() < bottomMaxScroll) {//下移 消耗最大边界
                        if ((getScrollY() + dy) > bottomMaxScroll)
                            dy = bottomMaxScroll - getScrollY();
                    } else {
                        dy = 0;
                    }

                    setScrollBy(dx, dy);
                    // Moving the anchor means each MOVE pans only by its own step.
                    downX1 = event.getX(0);
                    downY1 = event.getY(0);
                } else {
                    //缩放标识存在时，不执行涂色
                    if (zoom_flag != 0) {
                        break;
                    }

                    // Dragging paints every bead the finger passes over.
                    updateLampBeadColor(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_POINTER_UP://非最后一个手指离开屏幕的时候触发
                Log.d(TAG, "ACTION_POINTER_UP");
                break;
            case MotionEvent.ACTION_UP://最后一个手指离开屏幕的时候触发
                Log.d("画板功能增强", "pointerCount2:" + pointerCount);
                if (pointerCount == 2) {
                    downX1 = 0;
                    downY1 = 0;
                    downX2 = 0;
                    downY2 = 0;
                    break;
                } else if (zoom_flag > 0) {
                    zoom_flag--;
                    break;
                }

                //画板摩擦刷生效
                mLastX = event.getX();
                mLastY = event.getY();
                updateLampBeadColor(mLastX,mLastY);
                break;
        }
        return true;
    }


    /**
     * 放大缩小
     */
    public void setScale(float ratio) {
        // Scales the view and derives pan limits so the scaled content can be scrolled to its
        // edges. A side at distance d from the pivot can be reached with a scroll of d * (1 -
        // 1/ratio). Example: width 1000, pivot 500 and ratio 2 give 250 on each side; at ratio 1
        // all limits are 0.
        setScaleX(ratio);
        setScaleY(ratio);
        //影响最大边界
        int height = getHeight();
        int mRealHeight = height;

        float directionalRatio = 1 - (1 / ratio);

        leftMaxScroll = (int) (getPivotX() * directionalRatio);
        rightMaxScroll = (int) ((getWidth() - getPivotX()) * directionalRatio);

        topMaxScroll = (int) (getPivotY() * directionalRatio);
        // Bottom uses the taller of the view and the board plus its margins. Reading viewSize[1]
        // means a draw must have set the layout before scaling.
        bottomMaxScroll = (int) (((mRealHeight > viewSize[1] + gapWidth * 2 ? mRealHeight : viewSize[1] + gapWidth * 2) - getPivotY()) * directionalRatio);


        int dx = 0;
        int dy = 0;

        // The current scroll is pulled back inside the new limits, which matters after zooming
        // out.
        if (getScrollX() < -leftMaxScroll)
            dx = -leftMaxScroll - getScrollX();
        if (getScrollX() > rightMaxScroll)
            dx = rightMaxScroll - getScrollX();

        if (getScrollY() < -topMaxScroll)
            dy = -topMaxScroll - getScrollY();
        if (getScrollY() > bottomMaxScroll)
            dy = bottomMaxScroll - getScrollY();
        setScrollBy(dx, dy);

        zoomSize = ratio;
        // The ratio is also stored in the shared static DiyGlobalPictureConfig.ratio_show.
        DiyGlobalPictureConfig.ratio_show = ratio;
    }

    public int[] getRectConfig() {
        return rectConfig;
    }

    public void setPictureAnimatr(EffectMode animatorSelected) {
        // Choosing an effect restarts its animation: offsets and the flash counter return to 0 and
        // the loop length is recomputed.
        beApartCount = animatorSelected != EffectMode.LEFTLOOP && animatorSelected != EffectMode.RIGHTLOOP ? getDefaultApartCount() : 1;
        this.animatorSelected = animatorSelected;
        offsetX = 0;
        offsetY = 0;
        flashValue = 0;
    }

    public void setSelectedTool(int selectedTool) {
        this.selectedTool = selectedTool;
    }

    public int getSelectedTool() {
        return selectedTool;
    }

    public void setTranslationEnabled(boolean translationEnabled) {
        this.selectedTool = translationEnabled ? TOOL_TRANSLATION : TOOL_PEN;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    /**
     * Each call schedules the ticker 500 ms later, whatever the value of show. The ticker advances
     * only while isShow is true and pause is false.
     */
    public void setShow(boolean show) {
        isShow = show;
        mHandler.postDelayed(runnable, 500);
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * Returns the current frame's array itself, so writes to it change the picture. The call
     * throws if no frame has been set.
     */
    public int[] getPictureData() {
        return pictureData.get(currentIndex);
    }

    /**
     * Adds the array as the first frame when the list is empty; otherwise it replaces the current
     * frame.
     */
    public void setPictureData(int[] pictureData) {
        if (this.pictureData.size() == 0)
            this.pictureData.add(pictureData);
        else
            this.pictureData.set(currentIndex, pictureData);
        drawView();
    }

    /**
     * Keeps the given list itself and restarts at frame 0. null leaves an empty list, which draws
     * every bead as background.
     */
    public void setPictureData(List<int[]> pictureData) {
        if (pictureData == null)
            this.pictureData = new ArrayList<>();
        else
            this.pictureData = pictureData;
        currentIndex = 0;
        if (pictureData != null && pictureData.size() > 1)
            isDynamic = true;
        else
            isDynamic = false;
        drawView();
    }

    /**
     * Maps a drawn bead index to the index whose colour it shows under the current offsets.
     */
    public interface onOffsetCallBack {
        /**
         * @param offsetX 当前编移量
         * @param offsetY 当前偏移量
         * @return 根据偏移后重新计算偏移index
         */
        int onHandler(int index, int offsetX, int offsetY);
    }

    public void setOnOffsetCallBack(DiyLampBeadsCanvasView.onOffsetCallBack onOffsetCallBack) {
        this.onOffsetCallBack = onOffsetCallBack;
    }

    public void setOnCanvasViewChangeListener(onCanvasViewChangeListener onCanvasViewChangeListener) {
        this.onCanvasViewChangeListener = onCanvasViewChangeListener;
    }

    /**
     * In dye mode, choosing a colour at once fills every enabled bead of the current frame and
     * sends one whole-board command instead of per-bead commands.
     */
    public void setColorSelect(int colorSelect) {
        this.colorSelect = colorSelect;
        if(this.selectedTool == TOOL_DYE){

            this.postDyePicture(colorSelect);

            if(RGB_ColorBoard == 1){
                sendDyeingCanvasCmd_RGB(colorSelect);
            }else{
                sendDyeingCanvasCmd(colorSelect);
            }
        }
    }


    private void postDyePicture(int color) {
        // Dyeing writes only the current frame, and only the positions the helper reports as enabled.
        for (int i = 0; i < pictureData.get(currentIndex).length; i++) {
            if (canvasHelp.isEnable(i)) {
                pictureData.get(currentIndex)[i] = color;
            }
        }
        drawView();
    }

    public void setTouch(boolean touch) {
        isTouch = touch;
    }

    public interface onCanvasViewChangeListener {
        void onChange();

        /**
         * 滴管吸色
         */
        void onDrawColor(int color);

        default void onZoom(int percent){}
    }

    /**
     * Clearing dyes the enabled beads black, which draws as background; no device command is sent
     * here.
     */
    public void clearPicture() {
        postDyePicture(Color.BLACK);
    }

    /**
     * 获取画板图片
     */
    public Bitmap getBitmap(int width, int height) {
        //重置尺寸与半径，按位图尺寸重新计算
        viewSize = null;
        canvasHelp.setRadius(0f);

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);//创建一个指定画布大小的位图
        Canvas canvas = new Canvas(result);//使用上述位图创建画布
        this.draw(canvas);//将view内容画在上述画布上
        // The first reset makes onDraw size the beads for the bitmap. The second reset and the
        // redraw make the next screen draw size them for the view again.
        viewSize = null;
        canvasHelp.setRadius(0f);
        drawView();
        return result;
    }

    public Bitmap getBitmap() {
        return getBitmap(getWidth(), getHeight());
    }

    /*
     * 动态编译-生成图片
     * */
    public List<Bitmap> getBitmapList() {
        List<Bitmap> result = new ArrayList<>();

        //重置尺寸与半径，按位图尺寸重新计算
        viewSize = null;
        canvasHelp.setRadius(0f);
        // pause stops the ticker from moving currentIndex while the frames are captured one by
        // one. Afterwards currentIndex stays on the last frame.
        pause = true;
        for (int i = 0; i < pictureData.size(); i++) {
            currentIndex = i;
            Bitmap cbit = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);//创建一个指定画布大小的位图
            Canvas ccanvas = new Canvas(cbit);//使用上述位图创建画布
            this.draw(ccanvas);//将view内容画在上述画布上
            result.add(cbit);
        }
        pause = false;
        return result;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this removal the ticker would keep rescheduling itself on the main looper after
        // the view leaves the window.
        if (mHandler != null)
            mHandler.removeCallbacks(runnable);
    }

    /**
     * 设置缩放
     */
    public void setTheZoom(float zoomNum) {
        setScale(zoomNum);
        updatePercentageTextValue();
    }

    public void setScaleEnabled(boolean enabled) {
        enabledScale = enabled;
    }

    /**
     * 更新百分比数字
     */
    public void updatePercentageTextValue() {
        // Example: a zoom of 1.5 reports 150; the cast truncates any fraction.
        int percentage = (int) (zoomSize * 100);
        if (onCanvasViewChangeListener != null) {
            onCanvasViewChangeListener.onZoom(percentage);
        }
    }
}
