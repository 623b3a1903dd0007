/*
 * Draws a grid of lamp beads, lets the user paint, erase, sample or select bead colours by touch,
 * pan and pinch-zoom the grid, and previews animated effects. A CanvasImpl helper supplied through
 * setCanvasHelp owns the layout. onDraw asks it for each bead's position and radius and colours
 * each bead through getPixColor. Touch points are shifted into grid coordinates and passed to the
 * helper's updateView, while updateDataOrSendCmd writes the active tool's colour into the current
 * frame. Frames live in pictureData and are indexed by currentIndex, and a main-looper Runnable
 * steps frames or offsets while dynamic display is on. When the finger lifts, either the whole
 * frame or a per-colour selection bitmask is sent to the BLE devices.
 */
package com.welrelor.sslight.AssemblyUnitDiy.CanvasView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyUtil;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ui.base.BaseApplication;
import app.ble.command2.ZoneSelectLedCmd;
import app.ble.command2.LightColorCommand;
import app.diy.model.EffectMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 画布CanvasView -- View实现
 * 自定义 画布
 */
public class DiyLampBeadsCanvasView extends View {
    /**
     * Zoom range; the pinch handler in onTouchEvent clamps to the same bounds of 1 and 3.
     */
    private static final float SCALE_MIN = 1f;
    public static final float SCALE_MAX = 3f;

    private String TAG = this.getClass().getSimpleName();
    private Context mContext;
    private Paint mPaint;
    private float startX;
    private float startY;
    /**
     * Returned by getPixColor for empty data, out-of-range indices and Color.BLACK entries, so
     * unlit beads are drawn in this colour.
     */
    private int circleBgColor = Color.rgb(62, 68, 80);
    /**
     * Cached from canvasHelp.getRectConfig(). rectConfig[1] acts as the index stride: current %
     * rectConfig[1] is the in-column part, and adding rectConfig[1] moves one step along x.
     */
    private int[] rectConfig;

    /**
     * One int array of ARGB colours per frame, indexed by bead number; Color.BLACK marks an unlit
     * bead.
     */
    private List<int[]> pictureData = new ArrayList<>();
    private int currentIndex;
    /**
     * Time of the last animation step. The runnable compares it with the speed-derived interval.
     */
    private long lastTimeills;
    /**
     * The step interval is (110 - speed) * 10 ms, e.g. speed 100 gives 100 ms and speed 10 gives
     * 1000 ms.
     */
    private int speed;
    /**
     * While true, touch input is passed to the default handler, and getPixColor applies flash and
     * offset effects.
     */
    private boolean isShow; // 是否为动态展示

    private Paint textPaint;

    private boolean enabledScale = true; // 是否开启缩放功能

    private CanvasImpl canvasHelp;

    /**
     * Reset to the current spacing on every pinch move, so each move zooms by the change since the
     * previous event.
     */
    private double oldDist = 0; // 双指按下时两个手指间距离
    private double moveDist = 0; // 移动中两个手指间距离

    private float zoomSize; // 缩放比例数值

    /**
     * Anchor for panning. CanvasViewSlide overwrites it after each step, so distances are
     * incremental.
     */
    private float downX1 = 0, downX2 = 0; // 按下时x1坐标
    private float downY1 = 0, downY2 = 0; // 按下时y1坐标

    private float mLastX;
    private float mLastY;

    private int colorSelect = Color.RED;  //选择画笔工具时的画笔颜色
    /**
     * Set to canvas width / 80 on the first draw that finds a zero radius.
     */
    private int gapWidth = 0; // 边距 - (根据view尺寸计算灯珠大小时，灯珠距离边线的距离，构建圆，以及计算触摸位置时，会用到)

    // isTouch 为true 才允许用户与画布交互
    private boolean isTouch = true;
    /**
     * Holds one of the TOOL_ constants. Only TOOL_TRANSLATION makes single-finger drags pan
     * instead of paint.
     */
    private int selectedTool = 1;  //默认画笔工具

    public static final int TOOL_TRANSLATION = 0;
    public static final int TOOL_PEN = 1;
    public static final int TOOL_ERASER = 2;
    /**
     * TOOL_DYE fills every enabled bead when a colour is chosen; TOOL_DRAW reports the touched
     * bead's colour through onDrawColor.
     */
    public static final int TOOL_DYE = 3;
    public static final int TOOL_DRAW = 4;


    /**
     * In select mode, taps toggle beads between black and colorSelect, drags apply one fixed
     * colour, two fingers pan instead of zoom, and the lift sends a selection bitmask instead of
     * the frame.
     */
    private int CanvasView_Type = CanvasView_Type_Default;
    public static final int CanvasView_Type_Default = 0;
    public static final int CanvasView_Type_Select = 1;  //DIY之——画板选择lamp_beads_canvas

    /**
     * Any ACTION_MOVE in select mode sets the flag. Move_Colour is fixed by the first bead of a
     * drag; -1 means not yet fixed.
     */
    public  boolean Move_Flag_Global=false;
    public  int Move_Colour=-1;

    /**
     * Called on ACTION_UP, so the next gesture starts with no drag colour.
     */
    public  void Reset_Move_Colour(){
        Move_Flag_Global=false;
        Move_Colour=-1;
    }

    /**
     * Packs the beads equal to colorSelect into bytes, bit i % 8 of byte i / 8. Example: 10 beads
     * with beads 0 and 9 matching give [1, 2] and matchCount 2. A frame of 0 beads still yields a
     * single 0 entry. pictureData must not be empty.
     */
    public void Send_Select_Data() {

        ArrayList<Integer> Select_Data = new ArrayList<>();

        int len = pictureData.get(currentIndex).length;
        Log.d("部件DIY-画板选择颜色", "len:" + len);
        int led_index_ArrayMaxValue = 0;
        int pos = 0;
        int matchCount = 0;
        for (int i = 0; i < len; i++) {

            pos = (i) % 8;

            if (pictureData.get(currentIndex)[i] == colorSelect) {
                matchCount++;
                led_index_ArrayMaxValue |= 1 << pos;
            }
            // Each full group of 8 beads closes a byte and starts the next one at 0.
            if (pos == 7) {
                Select_Data.add(led_index_ArrayMaxValue);
                led_index_ArrayMaxValue = 0;
            }
        }
        // Flushes a trailing partial byte; when the length is a multiple of 8 the last byte was
        // already added.
        if (pos != 7) Select_Data.add(led_index_ArrayMaxValue);
        // Integer division. For example, Parts_All_Num 4 gives 89, and PartsId 2 then gives seek
        // 178.
        int seek_num = 359 / AssemblyUnitDiyUtil.Parts_All_Num;//一个部件的拥有的出灯方向
        int seek = DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.PartsId * seek_num;
        ZoneSelectLedCmd cmd_ZoneSelect = new ZoneSelectLedCmd(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.PartsId, seek, matchCount, Select_Data);

        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        // Sent to every address in macList, with no callbacks.
        bleModel.sendCommandWithCallback(bleModel.macList, cmd_ZoneSelect, null, null);
        Log.d("部件DIY-画板选择颜色", cmd_ZoneSelect.toString());

    }

    public boolean isCanvasView_Type_Select() {
        return CanvasView_Type == CanvasView_Type_Select;
    }

    public boolean getTranslationEnabled() {
        return selectedTool == TOOL_TRANSLATION;
    }

    public void setTranslationEnabled(boolean enabled) {
        // Turning translation off always returns to the pen tool, whatever tool was active before.
        selectedTool = enabled ? TOOL_TRANSLATION : TOOL_PEN;
    }

    /**
     * Animation shifts in grid steps. The runnable advances them, and they are reset to 0 once
     * their magnitude reaches the helper's maximum.
     */
    private int offsetX, offsetY;
    private boolean XscrollEnable;
    private boolean YscrollEnable;
    private boolean pause; // 动态暂停
    /**
     * Null forces onDraw to rerun initUI and recompute the start offsets; getBitmap clears it for
     * that reason.
     */
    private int[] viewSize = null; // 视图区域大小
    // 动态模式
    private EffectMode animatorSelected = EffectMode.STATIC;
    /**
     * Only the parity of flashValue matters. breathValue cycles from 0 to 195 in steps of 5.
     */
    private int flashValue = 0;
    private int breathValue = 0;
    // 动态模式下灯珠序号的偏移计算
    private onOffsetCallBack onOffsetCallBack;

    /**
     * Chooses between Send_Sketchpad_Data_All and Send_Sketchpad_Data_All_Dynamic when the frame
     * is sent.
     */
    private int isDynamic_Index = -1; // -1 时发送静态数据，否则为动态模式的帧序号


    /**
     * 发送涂色指令
     */
    private void sendDyeingCanvasCmd(int color) {
        LightColorCommand lightColorCommand = new LightColorCommand();

        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();

        bleModel.sendCommandWithCallback(bleModel.macList, lightColorCommand, null, null);
    }

    private void sendDyeingCanvasCmd_RGB(int color) {
        LightColorCommand lightColorCommand = new LightColorCommand(true);
        lightColorCommand.color = color;
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();

        bleModel.sendCommandWithCallback(bleModel.macList, lightColorCommand, null, null);
    }

    public DiyLampBeadsCanvasView(Context context) {
        this(context, null);
    }

    public DiyLampBeadsCanvasView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Every constructor funnels here, so init runs exactly once per instance.
     */
    public DiyLampBeadsCanvasView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs the animation runnable on the UI thread, where fields are also changed by touch and
     * drawing.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private void init(Context context) {
        this.mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(circleBgColor);
        mPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setColor(Color.RED);

        // 根据偏移量计算偏移后的灯珠序号
        onOffsetCallBack = new onOffsetCallBack() {
            @Override
            public int onHandler(int current, int offsetX, int offsetY) {
                if (offsetY != 0) {
                    int residueY = current % rectConfig[1];
                    int dValue = residueY + offsetY;
                    if (dValue < 0) {
                        dValue = dValue + canvasHelp.getMaxOffsetY(rectConfig[1], beApartCount);
                    } else {
                        dValue = dValue % canvasHelp.getMaxOffsetY(rectConfig[1], beApartCount);
                    }
                    if (dValue >= rectConfig[1]) {
                        return circleBgColor;
                    } else {
                        current = current - residueY + dValue;
                    }
                }
                // This runs after the Y remap, so both shifts compose; wrapping uses beApartCount
                // copies of the data size.
                if (offsetX != 0) {
                    int idx = current + rectConfig[1] * offsetX;
                    int maxSize = canvasHelp.getDataSize();
                    if (idx < 0) {
                        idx = idx + (beApartCount * maxSize);
                    }
                    idx = idx % (beApartCount * maxSize);
                    return idx;
                }
                return current;
            }
        };
    }


    /**
     * Multiplies the wrap range in the offset math, so a shifted image crosses an empty stretch
     * before it reappears. It is 1 for loop modes and otherwise the helper's default.
     */
    private int beApartCount = 2;
    private int RGB_ColorBoard = 0;


    public void setRGB_ColorBoard(int RGB_ColorBoard) {
        this.RGB_ColorBoard = RGB_ColorBoard;
    }

    /**
     * 定时刷新动态效果
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastTimeills > (110 - speed) * 10) {
                lastTimeills = currentTimeMillis;
                if (!pause) {
                    // Multi-frame data only advances currentIndex and leaves offsets untouched.
                    if (pictureData != null && pictureData.size() > 1) {
                        currentIndex++;
                        if (currentIndex >= pictureData.size()) {
                            currentIndex = 0;
                        }
                    } else {
                        if (EffectMode.JudgeUP(animatorSelected)) {
                            offsetY++;
                        } else if (EffectMode.JudgeDOWM(animatorSelected)) {
                            offsetY--;
                        } else if (EffectMode.JudgeLEFT(animatorSelected)) {
                            offsetX++;
                        } else if (EffectMode.JudgeRIGHT(animatorSelected)) {
                            offsetX--;
                        } else if (EffectMode.JudgeFLASH(animatorSelected)) {
                            flashValue++;
                            Log.d("LampBeadsCanvas", "flashValue===" + flashValue);
                        } else if (EffectMode.JudgeBREATH(animatorSelected)) {
                            breathValue = breathValue + 5;
                            // Breath value wraps, e.g. 195 + 5 = 200, which exceeds 199 and
                            // becomes 0.
                            if (breathValue > 199) {
                                breathValue = 0;
                            }
                        }
                        // An offset that reaches plus or minus the helper's maximum snaps back to
                        // 0, restarting the scroll.
                        if (offsetX != 0) {
                            if (offsetX >= canvasHelp.getMaxOffsetX(rectConfig[0], beApartCount) || offsetX <= -canvasHelp.getMaxOffsetX(rectConfig[0], beApartCount)) {
                                offsetX = 0;
                            }
                        }
                        if (offsetY != 0) {
                            if (offsetY >= canvasHelp.getMaxOffsetY(rectConfig[1], beApartCount) || offsetY <= -canvasHelp.getMaxOffsetY(rectConfig[1], beApartCount)) {
                                offsetY = 0;
                            }
                        }
                        Log.d("LampBeadsCanvas", "offsetX===" + offsetX);
                    }
                    drawView();
                }
            }
            // Reposted even when paused or before the interval elapses, so the loop runs until
            // onDetachedFromWindow removes it.
            mHandler.postDelayed(runnable, 100);
        }
    };

    public void setOnCanvasViewChangeListener(onCanvasViewChangeListener onCanvasViewChangeListener) {
        this.onCanvasViewChangeListener = onCanvasViewChangeListener;
    }

    private onCanvasViewChangeListener onCanvasViewChangeListener;

    /**
     * onChange fires after every onDraw. onTouchEvent returning true consumes the event before the
     * view handles it. onZoom receives the zoom as a percentage.
     */
    public interface onCanvasViewChangeListener {
        /**
         * 确定画布有变化（滑动、缩放、触摸操作等）
         */
        void onChange();

        boolean onTouchEvent(MotionEvent event);

        void onDrawColor(int color);

        default void onZoom(int zoom) {

        }
    }

    public interface onOffsetCallBack {
        int onHandler(int current, int offsetX, int offsetY);
    }

    public void setOnOffsetCallBack(onOffsetCallBack onOffsetCallBack) {
        this.onOffsetCallBack = onOffsetCallBack;
    }

    /**
     * The runnable keeps ticking while paused but neither steps nor redraws.
     */
    public void setPause(boolean pause) {
        this.pause = pause;
    }

    /**
     * Starts the animation loop 500 ms later; the loop then keeps reposting itself.
     */
    public void setShow(boolean isShow) {
        this.isShow = isShow;
        mHandler.postDelayed(runnable, 500);
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * Clears offsetX, offsetY and flashValue so a new effect starts from the unshifted image;
     * breathValue is not reset.
     */
    public void setPictureAnimatr(EffectMode animatorSelected) {
        if (EffectMode.JudgeLOOP(animatorSelected)) {
            beApartCount = 1;
        } else {
            beApartCount = getDefaultApartCount();
        }
        this.animatorSelected = animatorSelected;
        offsetX = 0;
        offsetY = 0;
        flashValue = 0;
    }

    /**
     * A null list becomes an empty list, so getPixColor draws background. The list reference
     * itself is stored, and display restarts at frame 0.
     */
    public void setPictureData(List<int[]> pictureData) {
        if (pictureData == null) {
            this.pictureData = new ArrayList<>();
        } else {
            this.pictureData = pictureData;
        }
        currentIndex = 0;
        if (pictureData != null) {
            pictureData.size();
        }
        drawView();
    }

    /**
     * Adds the array as frame 0 when there is no data yet; otherwise it replaces the current
     * frame.
     */
    public void setPictureData(int[] pictureDatas) {
        if (pictureData.size() == 0) {
            pictureData.add(pictureDatas);
        } else {
            pictureData.set(currentIndex, pictureDatas);
        }
        drawView();
    }


    private int shape = shape_round;
    public static int shape_square = 1, shape_round = 0;

    public void setShape(int shape) {
        this.shape = shape;
    }

    /**
     * On the first draw, or after a radius reset, the helper sizes beads to the canvas minus
     * gapWidth on each side.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 初始化画布 - 内部构建圆形灯珠
        if (canvasHelp != null) {
            if (canvasHelp.getRadius() == 0) {
                gapWidth = canvas.getWidth() / 80;
                canvasHelp.initRadius(canvas.getWidth() - gapWidth * 2, canvas.getHeight() - gapWidth * 2);
            }

            // 初始化相关数据参数
            if (viewSize == null) {
                canvasHelp.initUI();
                viewSize = canvasHelp.getViewSize();
                int rightMaxScroll_DefaultValue = -5;
                int extraW = canvas.getWidth() - viewSize[0];
                int extraH = canvas.getHeight() - viewSize[1];
                // Centres the grid when it is smaller than the canvas. Example: canvas width 800
                // and grid width 700 give startX 50. When the grid is wider, startX falls back to
                // gapWidth.
                startX = extraW > 0 ? extraW / 2 : gapWidth;
                startY = extraH > 0 ? extraH / 2 : gapWidth;
                // Horizontal scroll room. With width 800, gap 10 and grid 700: 100 - 20 = 80,
                // which is not below -5, so 0. With grid 900: -120, which becomes 120.
                rightMaxScroll = extraW - gapWidth * 2;
                rightMaxScroll = rightMaxScroll < rightMaxScroll_DefaultValue ? Math.abs(rightMaxScroll) : 0;

                bottomMaxScroll = extraH - gapWidth * 2;
                bottomMaxScroll = bottomMaxScroll < -5 ? Math.abs(bottomMaxScroll) : 0;
            }

            canvas.drawColor(Color.parseColor("#0A0B0D")); // 画布背景色

            // 绘制引导线等ui
            canvasHelp.drawBefor(canvas);

            // 绘制小圆（灯珠离散覆盖）
            for (int i = 0; i < canvasHelp.getDataSize(); i++) {
                mPaint.setColor(getPixColor(i)); // 根据数据 灯珠涂色

                PointF pos = canvasHelp.getCirclePoint(i);
                if (pos == null) {
                    continue;
                }

                if (shape == shape_square) {
                    canvas.drawRect(new RectF(startX + pos.x, startY + pos.y, startX + pos.x + canvasHelp.getRadius(i), startY + pos.y + canvasHelp.getRadius(i)), mPaint);
                } else {
                    canvas.drawCircle(startX + pos.x, startY + pos.y, canvasHelp.getRadius(i), mPaint);
                }
            }

            // 绘制灯珠之后的ui
            canvasHelp.drawAfter(new drawAfter(canvas, canvas.getWidth(), canvas.getHeight(), startX, startY));
        }

        if (onCanvasViewChangeListener != null) {
            onCanvasViewChangeListener.onChange();
        }
    }

    /**
     * Drag distance is the previous minus the current finger position, then it is clamped so the
     * scroll stays within the max scroll fields. Example: scrollX 0, rightMaxScroll 80 and a drag
     * of 100 scroll by 80.
     */
    private void CanvasViewSlide(MotionEvent event) {
        // 平移
        int distanceX = (int) (downX1 - event.getX(0));
        int distanceY = (int) (downY1 - event.getY(0));
        // 保证不超越最大边界
        if (distanceX < 0 && getScrollX() >= -leftMaxScroll) {//-要减得
            // 需要平移的距离 + 已经平移的距离 > 边界距离
            if ((getScrollX() + distanceX) < -leftMaxScroll) {
                distanceX = -leftMaxScroll - getScrollX();
            }
        } else if (distanceX > 0 && getScrollX() < rightMaxScroll) { //+要加得
            // 需要平移的距离 + 已经平移的距离 > 边界距离
            if ((getScrollX() + distanceX) > rightMaxScroll) {
                distanceX = rightMaxScroll - getScrollX();
            }
        } else {
            distanceX = 0;
        }

        if (distanceY < 0 && getScrollY() >= -topMaxScroll) {//-要减得
            // 需要平移的距离 + 已经平移的距离 > 边界距离
            if ((getScrollY() + distanceY) < -topMaxScroll) {
                distanceY = -topMaxScroll - getScrollY();
            }
        } else if (distanceY > 0 && getScrollY() < bottomMaxScroll) { //+要加得
            // 需要平移的距离 + 已经平移的距离 > 边界距离
            if ((getScrollY() + distanceY) > bottomMaxScroll) {
                distanceY = bottomMaxScroll - getScrollY();
            }
        } else {
            distanceY = 0;
        }
        setScrollBy(distanceX, distanceY);
        // 重新记录按下坐标
        downX1 = event.getX(0);
        downY1 = event.getY(0);
    }

    /**
     * 刷新画布
     */
    private void drawView() {
        postInvalidate();
    }

    /**
     * 获取当前坐标位置的颜色
     *
     * @param current 灯珠序号
     */
    private int getPixColor(int current) {
        if (pictureData.size() == 0) {
            return circleBgColor;
        }
        //计算当前坐标对应的rgb颜色
        if (isShow) {
            if (pictureData.size() == 1 && EffectMode.JudgeFLASH(animatorSelected)) {
                int value = flashValue % 2;
                if (value == 1) {
                    return circleBgColor;
                }
            }
            current = onOffsetCallBack.onHandler(current, offsetX, offsetY); // idx位置偏移后，的新坐标
        }
        if (pictureData.size() > currentIndex) {
            if (current >= pictureData.get(currentIndex).length) {
                return circleBgColor;
            }
            if (current < 0) {
                return circleBgColor;
            }
            // Breath scales the HSV value. breathValue 50 gives 0.5 times V, 100 gives full
            // brightness, 150 gives (200 - 150) / 100 = 0.5, and 0 gives dark.
            if (EffectMode.JudgeBREATH(animatorSelected)) {
                int color = pictureData.get(currentIndex)[current];
                if (color == Color.BLACK) {
                    return circleBgColor;
                } else {
                    //获取rgb颜色的hsv色彩空间
                    float[] hsv = new float[3];
                    Color.colorToHSV(color, hsv);
                    //修改v值
                    if (breathValue < 100) {
                        hsv[2] = 1f * breathValue / 100 * hsv[2];
                    } else {
                        hsv[2] = 1f * (200 - breathValue) / 100 * hsv[2];
                    }
                    //返回浮点数组对应的rgb值
                    return Color.HSVToColor(hsv);
                }
            }
            if (pictureData.get(currentIndex)[current] == Color.BLACK) {
                return circleBgColor;
            }
            return pictureData.get(currentIndex)[current];
        }
        return circleBgColor;
    }

    /**
     * Applies the active tool to one bead of the current frame. Pen writes colorSelect and eraser
     * writes black. TOOL_DRAW only reports the bead's colour, and the other tools do nothing.
     */
    public void updateDataOrSendCmd(int current) {
        Log.d("部件DIY", "updateDataOrSendCmd1");
        if (pictureData.size() <= 0) {
            return;
        }
        // Indices outside the current frame are ignored.
        if (current >= pictureData.get(currentIndex).length || currentIndex < 0) {
            return;
        }
        if (current < 0) {
            return;
        }

        int colorValue = pictureData.get(currentIndex)[current];

        int selectedColor;

        if (selectedTool == TOOL_ERASER) {  //橡皮擦
            selectedColor = Color.BLACK;
        } else if (selectedTool == TOOL_PEN) { //画笔
            selectedColor = colorSelect;
        } else if (selectedTool == TOOL_DRAW) { //吸取笔
            onCanvasViewChangeListener.onDrawColor(colorValue);
            return;
        } else
            return;

        // Select mode only acts on beads that are black or colorSelect. A tap flips the bead: one
        // already holding selectedColor goes to black, otherwise it takes selectedColor. In a
        // drag, the first bead gets selectedColor and fixes Move_Colour: black if the bead already
        // held selectedColor, colorSelect otherwise. Later beads then take Move_Colour.
        if (isCanvasView_Type_Select()) {
            if (!(colorValue == Color.BLACK || colorValue == colorSelect))
                return;

            boolean is_not_select = (colorValue == selectedColor);//点亮
            int newColor = Color.BLACK;
            if (Move_Flag_Global) {
                newColor = Move_Colour;
                if (newColor == -1) {
                    if (is_not_select)
                        Move_Colour = Color.BLACK;  //如未选择中，添加为选择中颜色选择状态
                    else
                        Move_Colour = colorSelect;
                    Log.d("部件DIY触摸", "Move_Colour：" + Move_Colour);
                    newColor = selectedColor;
                }
            } else {  //做点击反选效果
                if (!is_not_select)
                    newColor = selectedColor;
            }
            selectedColor = newColor;
        } else if (colorValue == selectedColor) {
            return;//不进行颜色刷新
        }
        pictureData.get(currentIndex)[current] = selectedColor;
        drawView();
        Log.d("部件DIY", "updateDataOrSendCmd2");
    }

    /**
     * setScale derives these limits from the pivot and zoom. onDraw also seeds rightMaxScroll and
     * bottomMaxScroll when it lays out a grid wider or taller than the view.
     */
    private int bottomMaxScroll; //view下方可滑动距离
    private int topMaxScroll;
    private int leftMaxScroll;
    private int rightMaxScroll;

    /**
     * Returns true for every handled event, so the view receives the whole gesture. When touch is
     * off or dynamic display is on, events go to the default View handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouch) {
            return super.onTouchEvent(event);
        }
        if (isShow) {
            return super.onTouchEvent(event);
        }
        if (onCanvasViewChangeListener != null) {
            if (onCanvasViewChangeListener.onTouchEvent(event)) {
                return true;
            }
        }
        int pointerCount = event.getPointerCount();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                Log.d("部件DIY触摸", "ACTION_DOWN");
                if (pointerCount != 2) {
                    mLastX = event.getX();
                    mLastY = event.getY();

                    if (getTranslationEnabled() || isCanvasView_Type_Select()) {
                        downX1 = event.getX(0);
                        downY1 = event.getY(0);
                    }
                }
                // A new first finger clears the pinch marker, so single-finger painting is allowed
                // again.
                if (zoom_flag > 0) zoom_flag = 0;
                break;
            // A second finger records both positions and the starting spacing, and sets zoom_flag
            // to 2 so painting is suppressed.
            case MotionEvent.ACTION_POINTER_DOWN: //当屏幕上已经有一个点被按住，此时再按下其他点时触发。----双指按住效果
                // 双指按下(计算两个手指之间距离)
                if (!(pointerCount == 2)) {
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
            case MotionEvent.ACTION_POINTER_UP: //有其他点未抬起时，某一个点抬起
                Log.d(TAG, "ACTION_POINTER_UP");
                break;

            case MotionEvent.ACTION_MOVE:
                //软件点击选中--拖动全选 or anti-选中
                if (isCanvasView_Type_Select())
                    Move_Flag_Global = true;

                // The pinch changes scale by the spacing change over view width. Example: width
                // 1000 and fingers spreading 100 px move 1.0 to 1.1.
                if (pointerCount == 2 && enabledScale) {
                    if (!isCanvasView_Type_Select()) {
                        Log.d("画板功能增强", "pointerCount3:" + pointerCount);

                        //记录双指方式 -> 缩放  0为单指
                        zoom_flag = pointerCount;

                        // 双指移动
                        moveDist = spacing(event); // 移动过程中的两指距离
                        double scaleSize = moveDist - oldDist;
                        oldDist = moveDist;
                        zoomSize = (float) (scaleSize / getWidth() + getScaleX());
                        if (zoomSize < 1f) {
                            zoomSize = 1f;
                        }

                        if (zoomSize > 3f) {
                            zoomSize = 3f;
                        }

                        setTheZoom(zoomSize); // 动态缩放
                    } else {
                        CanvasViewSlide(event);
                    }
                } else if (!getTranslationEnabled()) {
                    // Painting only happens while no second finger has joined since the last down.
                    if (zoom_flag == 0) updateLampBeadColor(event.getX(), event.getY());
                } else {
                    CanvasViewSlide(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.d("部件DIY触摸", "ACTION_UP");
                if (pointerCount != 2) {
                    // A lift after a pinch only counts the marker down, so no data is sent for
                    // that gesture.
                    if (zoom_flag > 0) {
                        zoom_flag -= 1;
                        break;
                    }
                    mLastX = event.getX();
                    mLastY = event.getY();


                    // A tap in select mode, with no move, toggles the bead under the lift point.
                    // Every select-mode lift then clears the drag colour and sends the selection
                    // mask.
                    if (isCanvasView_Type_Select()) {
                        if (!Move_Flag_Global)
                            updateLampBeadColor(mLastX, mLastY);
                        Reset_Move_Colour();
                        Send_Select_Data();
                    } else {
                        Send_Sketchpad_Data_All();
                    }
                } else {
                    downX1 = 0;
                    downY1 = 0;
                    downX2 = 0;
                    downY2 = 0;
                }
                break;
        }
        return true;
    }

    /**
     * Nonzero while a multi-finger gesture is being unwound.
     */
    private int zoom_flag = 2;//用于触摸中是否双指

    /**
     * 缩放比例
     */
    public void setTheZoom(float currentZoomSize) {
        setScale(currentZoomSize);
        updatePercentageTextValue();
    }

    /**
     * 设置缩放
     *
     * @param zoomSize 缩放指标
     */
    public void setScale(float zoomSize) {
        setScaleX(zoomSize);
        setScaleY(zoomSize);

        int viewHeight = getHeight();

        float pivotDistance = (1 - 1 / zoomSize);
        // 计算最左侧最大可以平移的距离
        leftMaxScroll = (int) (getPivotX() * pivotDistance);
        // 计算最右侧最大可以平移的距离
        rightMaxScroll = (int) ((getWidth() - getPivotX()) * pivotDistance);
        // 计算最顶部最大可以平移的距离
        topMaxScroll = (int) (getPivotY() * pivotDistance);
        // 计算最低部最大可以平移的距离


        viewHeight = viewHeight <= viewSize[1] + gapWidth * 2 ? viewSize[1] + gapWidth * 2 : viewHeight;
        // The height is raised to at least the grid height plus margins, so a grid taller than the
        // view can still be scrolled down.
        bottomMaxScroll = (int) ((viewHeight - getPivotY()) * pivotDistance);

        // 判断当前已经平移的位置是否超过最大值
        int scrollX = 0;
        int scrollY = 0;

        // 对于getScrollX()获取的坐标
        // getScrollX获取的是左侧往右侧移动，负数坐标
        // 右侧往左侧移动，正数坐标
        // 即为left时，获取的值是负数; 为right时，获取的值是正数，与我们常用的坐标数值正负不同
        if (getScrollX() < -leftMaxScroll) {
            scrollX = -leftMaxScroll - getScrollX();
        }
        if (getScrollX() > rightMaxScroll) {
            scrollX = rightMaxScroll - getScrollX();
        }
        if (getScrollY() < -topMaxScroll) {
            scrollY = -topMaxScroll - getScrollY();
        }
        if (getScrollY() > bottomMaxScroll) {
            scrollY = bottomMaxScroll - getScrollY();
        }

        setScrollBy(scrollX, scrollY);

        this.zoomSize = zoomSize;
    }

    /**
     * In dye mode, choosing a colour immediately fills the enabled beads and sends the frame.
     */
    public void setColorSelect(int colorSelect) {
        this.colorSelect = colorSelect;
        if (selectedTool == TOOL_DYE) { //染色桶功能 重新赋值颜色
            postDyePicture(colorSelect);
            Send_Sketchpad_Data_All();
        }
    }

    public void setIsDynamic_Index(int index) {
        isDynamic_Index = index;
    }

    public void Send_Sketchpad_Data_Dot() {
    }

    /**
     * Sends the current frame, statically when isDynamic_Index is -1, otherwise as that dynamic
     * frame.
     */
    public void Send_Sketchpad_Data_All() {
        if (isDynamic_Index == -1)
            DiyGlobalPartsConfig.Send_Sketchpad_Data_All(pictureData.get(currentIndex));
        else
            DiyGlobalPartsConfig.Send_Sketchpad_Data_All_Dynamic(isDynamic_Index, pictureData.get(currentIndex));
    }


    /**
     * Writes the colour into frame 0 for every bead the helper marks enabled; other beads keep
     * their colour.
     */
    private void postDyePicture(int colorValue) {
        for (int i = 0; i < pictureData.get(0).length; i++) {
            boolean enabled = canvasHelp.isEnable(i);
            if (enabled) { //为canvasHelp 可用区域实行涂色
                pictureData.get(0)[i] = colorValue;
            }
        }
        drawView();
    }

    private void setScrollBy(int distanceX, int distanceY) {
        scrollBy(distanceX, distanceY);
    }

    /**
     * Euclidean spacing, e.g. offsets 3 and 4 give 5. It is 0 unless exactly two pointers are
     * down.
     */
    private double spacing(MotionEvent event) {
        //获取双点触屏两点之间的距离
        float x, y;
        // 包含2个点，对第一个和第二个点的偏移量进行计算
        if (event.getPointerCount() == 2) {
            // event.getX(0),第一个点的x坐标
            x = event.getX(0) - event.getX(1);
            y = event.getY(0) - event.getY(1);
        } else {
            return 0;
        }
        return Math.sqrt(y * y + x * x);
    }

    public void setScaleEnabled(boolean enabledScale) {
        this.enabledScale = enabledScale;
    }

    /**
     * 根据触摸位置刷新灯珠颜色
     */
    private void updateLampBeadColor(float x, float y) {
        if (getTranslationEnabled()) {
            return;
        }
        if (viewSize == null) {
            return;
        }
        x = x + getScrollX(); // 滑动后的x
        y = y + getScrollY(); // 滑动后的y
        float beadX;
        float beadY;
        if (canvasHelp.isUpdateLampBeadColor_flag()) {
            beadX = x - startX;
            beadY = y - startY;
            if (canvasHelp != null) {
                canvasHelp.updateView(beadX, beadY);
            }
        } else {
            beadX = x - startX;
            beadY = y - startY;
            if (beadX > 0 && beadX <= viewSize[0] && beadY > 0 && beadY < viewSize[1]) { // 超过范围后则不响应
                if (canvasHelp != null) {
                    canvasHelp.updateView(beadX, beadY);
                }
            }
        }

        Log.d("GridCanvasHelp", "mLastX:" + x);
        Log.d("GridCanvasHelp", "mLastY:" + y);
    }


    public void setTouch(boolean touch) {
        isTouch = touch;
    }

    /**
     * Needs canvasHelp to be set.
     */
    private int getDefaultApartCount() {
        return canvasHelp.getDefaultApartCount();
    }


    /**
     * y方向idx增长
     */
    public int yDownLOOP(boolean down, int current) {
        int[] xy = this.matrixNUMToXY(current);
        int origin = offsetY / rectConfig[1];
        int residueY = offsetY % rectConfig[1];
        if (!down) {
            origin = pictureData.size() - 1 - origin;
            residueY = residueY * -1;
        }
        // An origin past the last frame restarts the scroll: offsetY and residue both go to 0.
        if (origin >= pictureData.size()) {
            origin = 0;
            offsetY = 0;
            residueY = 0;
        }
        if (down ? (xy[1] < rectConfig[1] - residueY) : (xy[1] >= residueY)) {
            int xy_num = matrixXYToNUM(xy[0], xy[1] + residueY);
            if (origin < 0 || origin >= pictureData.size()) {
                origin = pictureData.size() - 1;
            }
            if (xy_num < 0 || xy_num >= rectConfig[1] * rectConfig[0]) {
                xy_num = 0;
            }
            return pictureData.get(origin)[xy_num] == Color.BLACK ? circleBgColor : pictureData.get(origin)[xy_num];
        } else {
            int x1 = rectConfig[1];
            int y1 = residueY;
            int xy_num = matrixXYToNUM(xy[0], (xy[1] + y1 - x1));
            int idx = origin - 1;
            if (idx < 0 || idx >= pictureData.size()) {
                idx = pictureData.size() - 1;
            }
            if (xy_num < 0 || xy_num >= rectConfig[1] * rectConfig[0]) {
                xy_num = 0;
            }
            return pictureData.get(idx)[xy_num] == Color.BLACK ? circleBgColor : pictureData.get(idx)[xy_num];
        }
    }

    /**
     * Blacks out the enabled beads of frame 0 and sends the result.
     */
    public void clearPicture() {
        postDyePicture(Color.BLACK);
        Send_Sketchpad_Data_All();
    }

    public void setSelectedTool(int selectedTool) { // 动态切换画笔工具
        this.selectedTool = selectedTool;
    }

    /**
     * Gives the helper its back-reference and caches rectConfig. This must come before drawing,
     * animation or offset math.
     */
    public void setCanvasHelp(CanvasImpl canvasHelp) {
        this.canvasHelp = canvasHelp;
        if (canvasHelp != null) {
            canvasHelp.setView(this);
            rectConfig = canvasHelp.getRectConfig();
        }
    }

    public int getSelectedTool() {
        return selectedTool;
    }

    public Bitmap getBitmap() {
        return getBitmap(getWidth(), getHeight());
    }

    /**
     * Clearing viewSize and the radius makes the layout recompute for the bitmap's size. Clearing
     * them again afterwards makes the next on-screen draw recompute for the view.
     */
    public Bitmap getBitmap(int width, int height) {
        viewSize = null;
        canvasHelp.setRadius(0);
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        draw(canvas);
        viewSize = null;
        canvasHelp.setRadius(0);
        drawView();
        return bmp;
    }

    // Canvas view的百分比文字
    public void updatePercentageTextValue() {
        int userPercentage = (int) (zoomSize * 100);
        if (onCanvasViewChangeListener != null) {
            onCanvasViewChangeListener.onZoom(userPercentage);
        }
    }

    /**
     * Like yDownLOOP in the downward direction, except that beads past the residue read from the
     * next frame, wrapping to frame 0. Example with rectConfig[1] = 10 and offsetY 13: a bead at y
     * 8 reads frame 2 at y 1.
     */
    public int test(int current) {
        int[] xy = matrixNUMToXY(current);
        int origin = offsetY / rectConfig[1];
        int residueY = offsetY % rectConfig[1];
        if (origin >= pictureData.size()) {
            offsetY = 0;
            residueY = 0;
            origin = 0;
        }
        if (xy[1] < rectConfig[1] - residueY) {
            int xy_num = matrixXYToNUM(xy[0], xy[1] + residueY);
            return pictureData.get(origin)[xy_num] == Color.BLACK ? circleBgColor : pictureData.get(origin)[xy_num];
        }
        int y1 = xy[1] - rectConfig[1] + residueY;
        int xy_num = matrixXYToNUM(xy[0], y1);
        int next = origin + 1;
        if (next >= pictureData.size()) {
            next = 0;
        }
        if (xy_num >= rectConfig[1] * rectConfig[0]) {
            xy_num = 0;
        }
        return pictureData.get(next)[xy_num] == Color.BLACK ? circleBgColor : pictureData.get(next)[xy_num];
    }

    /**
     * Example: 45 gives [2, 5].
     */
    public int[] matrixNUMToXY(int NUM) {// 当前灯珠的NUM坐标值转换成XY
        int[] xY = new int[2];
        int x = NUM / 20;
        int y = NUM % 20;
        xY[0] = x;
        xY[1] = y;
        return xY;
    }

    /**
     * Inverse of matrixNUMToXY: (2, 5) gives 45.
     */
    public int matrixXYToNUM(int x, int y) {// 当前灯珠的XY转换成NUM
        return (x * 20) + y;
    }

    public int[] getRectConfig() {
        return rectConfig;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    /**
     * Returns the live frame array, so writes to it change what is drawn and sent.
     */
    public int[] getPictureData() {
        return pictureData.get(currentIndex);
    }

    /**
     * Removes the self-reposting runnable so the animation loop stops with the view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    public CanvasImpl getCanvasHelp() {
        return canvasHelp;
    }

    public void setCanvasView_Type(int canvasView_Type) {
        this.CanvasView_Type = canvasView_Type;
    }

    public int getCanvasView_Type() {
        return CanvasView_Type;
    }
}
