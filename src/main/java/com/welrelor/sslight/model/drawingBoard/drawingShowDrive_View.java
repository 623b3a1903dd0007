/*
 * Displays a DrawingBoard in a plain View and turns touches into board edits, pinch zoom and
 * panning. Two fingers change the zoom through setTheZoom, which scales both the view and the
 * board. One finger either picks LEDs through handleTouch or, while the board is looping, scrolls
 * the view within limits that setScale recomputes from the current scale. pointerMode carries
 * state between events so that lifting the last finger of a pinch is not taken as a tap.
 * drawingShow must be set before touches arrive, since onTouchEvent reads it without a null check.
 */
package com.welrelor.sslight.model.drawingBoard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.drawing.DrawingBoard;
import app.drawing.LedMatrixBoard;
import app.drawing.ViewSizeTask;

public class drawingShowDrive_View extends View {
    /**
     * Expected to be a LedMatrixBoard, because handleTouch and onDraw cast it without checking.
     */
    public DrawingBoard drawingShow;
    public int viewHeight = 0;
    public int viewWidth = 0;

    /**
     * Starts false, so onDraw paints nothing until it is set.
     */
    public boolean drawEnabled = false; // 是否启用绘图

    /**
     * Finger distance at the previous pinch event; each two-finger ACTION_MOVE stores the new span
     * here, so zoom changes by each step's increment rather than the total since the pinch began.
     */
    public double startSpan = 0;
    public double currentSpan = 0;
    public float downX1 = 0;
    public float downX2 = 0;
    public float downY1 = 0;
    public float downY2 = 0;
    public float lastX;
    public float lastY;
    public float zoom;
    /**
     * Set to 2 by ACTION_POINTER_DOWN or a two-finger move, decremented by ACTION_UP, and reset to
     * 0 by ACTION_DOWN; only 0 lets a lift or a single-finger move act on the board.
     */
    public int pointerMode = 2;// 2:双指操作；0:单指操作
    /**
     * 是否启用缩放
     */
    public boolean zoomEnabled = true;

    /**
     * Filled by setScale: scrollX is kept within -scrollLeftLimit to scrollRightLimit, and scrollY
     * within -scrollUpLimit to scrollDownLimit.
     */
    public int scrollLeftLimit;
    public int scrollRightLimit;
    public int scrollUpLimit;
    public int scrollDownLimit;

    public drawingShowDrive_View(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        post(new ViewSizeTask(this));
    }



    /**
     * 处理手指触摸
     *
     * @param x the x
     * @param y the y
     */
    public final void handleTouch(float x, float y) {
        // x,y 是手指在画板上的位置
        int num = -1;
        if (getTranslationEnabled()) { // 平移模式下不处理点选
            return;
        }
        x += getScrollX(); // view向左滑，scrollX 为正，读数 = 真实x + scrollX
        y += getScrollY(); // view向上滑，scrollY 为正，读数 = 真实y + scrollY

        // Board-local pixels come from adding the scroll offset and subtracting the board's
        // offsetX and offsetY.
        DrawingBoard ledMatrixBoard = drawingShow;
        int ax = (int) x;
        int ay = (int) y;
        ax -= ((LedMatrixBoard)ledMatrixBoard).offsetX; // 减去画板左上角横坐标
        ay -= ((LedMatrixBoard)ledMatrixBoard).offsetY; // 减去画板左上角纵坐标

        Log.d("画板功能增强", "x:" + ax);
        Log.d("画板功能增强", "y:" + ay);

        // A touch outside the board leaves num at -1, so nothing is changed or redrawn.
        if (ax >= 0 && ax < ((LedMatrixBoard) ledMatrixBoard).drawingWidth && ay >= 0 && ay <= ((LedMatrixBoard) ledMatrixBoard).drawingHeight) {
            int nax = ax / ((LedMatrixBoard) ledMatrixBoard).idealLedWidth; // 第nax列
            int nay = ay / ((LedMatrixBoard) ledMatrixBoard).idealLedHeight; // 第nay行
            // LEDs are numbered column by column: with idealLedWidth 10, idealLedHeight 10 and 8
            // rows, a point at (25, 33) lies in column 2, row 3, giving num 2 * 8 + 3 = 19.
            num = nax * ((LedMatrixBoard) ledMatrixBoard).rows + nay;
        }
        if (num >= 0) {
            drawingShow.onFrameChanged(num);
            // 状态改变了，调用这个方法会回调到 onDraw()
            invalidate();
        }
        Log.d("画板功能增强", "num:" + num);
    }

    /**
     * 复位缩放倍数
     * @param onlyWhenTranslating 为 true 时仅在平移模式下复位
     */
    public void resetScale(boolean onlyWhenTranslating) {
        // With onlyWhenTranslating false the scale is always reset; with true it is reset only
        // while the board is looping.
        if (!getTranslationEnabled()) {
            if (onlyWhenTranslating) {
                return;
            }
        }
        float defaultScal = drawingShow.scale;
        // Only the view's scale and scroll limits change here; unlike setTheZoom, the board's own
        // setScale is not called.
        setScale(defaultScal); // 恢复为画板规定的缩放倍数

    }

    /**
     * Panning mode is the board's looping flag, so while the board loops, single-finger moves pan
     * instead of picking LEDs.
     */
    public boolean getTranslationEnabled() {
        if (drawingShow.looping) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * On draw.
     *
     * @param canvas the canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas); // 必须调用

        if (drawEnabled) {
            LedMatrixBoard ledMatrixBoard = (LedMatrixBoard) drawingShow;
            // Clears the board's enabled flag before each draw, as the SurfaceView variant also
            // does.
            if (ledMatrixBoard.enabled) {
                ledMatrixBoard.enabled = false;
            }
            canvas.drawColor(Color.parseColor("#FF101214"));// 填充背景色
            drawingShow.draw(canvas);
        }
    }


    /**
     * 设置绘图显示类 Sets drawing show class.
     *
     * @param drawingShow the drawing show
     */
    public void setDrawingShow_class(DrawingBoard drawingShow) {
        this.drawingShow = drawingShow;

        // 设置绘图尺寸 过程中避免 width 或者 height 为 0
        if (viewWidth != 0 && viewHeight != 0) {
            drawingShow.layoutLeds(viewWidth, viewHeight);
        }
    }

    /**
     * 缩放视图
     *
     * @param v
     */
    public void setTheZoom(float v) {
        // Keeps the view's scale and the board's scale equal; setScale also recomputes the scroll
        // limits and pulls the scroll back inside them.
        setScale(v);
        drawingShow.setScale(v);
    }

    /**
     * 双指手势触摸
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("点阵屏画板多帧", "onTouchEvent");
        if (!isEnabled()) {
            // A disabled view returns false, so it does not receive the rest of the gesture.
            return false;
        }
        // Until the board reports ready, every event is declined in the same way.
        if (drawingShow.ready) {
        } else {
            return false;
        }
        int pointerCount = event.getPointerCount();
        // Masking drops the pointer index bits, so a second finger's event matches
        // ACTION_POINTER_DOWN.
        int eventMask = event.getAction() & MotionEvent.ACTION_MASK;
        switch (eventMask) {
            case MotionEvent.ACTION_DOWN:// 单指按下
                Log.d("画板功能增强", "ACTION_DOWN");
                if (pointerCount != 2) {// 不是双指
                    lastX = event.getX();
                    lastY = event.getY();
                    // In panning mode the down point becomes the anchor that each ACTION_MOVE
                    // measures from.
                    if (getTranslationEnabled()) {
                        downX1 = event.getX(0);
                        downY1 = event.getY(0);
                    }
                }

                // 重置 pointerMode
                if (pointerMode > 0) {
                    pointerMode = 0;
                }
                break;
            case MotionEvent.ACTION_UP://单指离开
                Log.d("画板功能增强", "pointerCount2:" + pointerCount);
                // Two pointers here discards the pinch anchors; otherwise a pending pinch count is
                // used up, and only when pointerMode is 0 does the lift count as a tap that edits
                // the board and then calls onReset.
                if (pointerCount == 2) {
                    // 舍弃
                    downX1 = 0;
                    downY1 = 0;
                    downX2 = 0;
                    downY2 = 0;
                } else if (pointerMode > 0) {
                    pointerMode--;
                } else {// 单指操作
                    lastX = event.getX();
                    lastY = event.getY();
                    handleTouch(lastX, lastY);
                    drawingShow.onReset();
                    Log.d("画板功能增强", "mLastX:" + lastX);
                    Log.d("画板功能增强", "mLastY:" + lastY);

                }
                break;
            case MotionEvent.ACTION_MOVE://移动
                if (pointerCount == 2 && zoomEnabled) { // 双指
                    Log.d("画板功能增强", "pointerCount3:" + pointerCount);
                    pointerMode = pointerCount;
                    // 缩放
                    currentSpan = getSpanDistance(event);// 获取最新的 双指距离
                    double span = currentSpan - startSpan;// 双指变化的距离（有正负号）
                    startSpan = currentSpan;
                    // Adds the span change relative to the view width. At scale 1.5 on a 1000px
                    // view, fingers 200px wider than at the previous move give 1.7.
                    zoom = (float) (getScaleX() + span / getWidth()); // 算出最新的放大倍数
                    if (zoom < 1) {
                        // 放大倍数不可小于 1
                        zoom = 1;
                    } else if (zoom > 3) {
                        // 放大倍数不能大于 3
                        zoom = 3;
                    }
                    setTheZoom(zoom);
                } else {// 单指
                    Log.d("画板功能增强", "pointerCount4:" + pointerCount);
                    // 十字平移
                    if (!getTranslationEnabled() || pointerMode == 2) {
                        // Outside panning mode each single-finger move edits the LED under the
                        // finger; pointerMode 2 blocks this after a pinch until the next
                        // ACTION_DOWN.
                        if (pointerMode == 0) {// 单指操作
                            handleTouch(event.getX(), event.getY());
                        }
                    } else {//单指平移
                        // moveX is positive when the finger moves left, and a positive scrollBy
                        // shifts the content left, so the content follows the finger.
                        int moveX = (int) (downX1 - event.getX(0)); // 手指在X坐标轴方向移动距离
                        int moveY = (int) (downY1 - event.getY(0)); // 手指在Y坐标轴方向移动距离
                        // Example: with scrollLeftLimit 250, scrollX -200 and moveX -80 would
                        // reach -280, so moveX is trimmed to -50 and scrollX stops at -250; a move
                        // already at the limit in its direction becomes 0.
                        if (moveX < 0 && getScrollX() >= -scrollLeftLimit) {// 向左移动后view向右移动
                            if (getScrollX() + moveX < -scrollLeftLimit) {
                                moveX = -scrollLeftLimit - getScrollX();//向左滑动最大值情况moveX要改小
                            }
                        } else if (moveX > 0 && getScrollX() < scrollRightLimit) {// 向右移动后view向左移动
                            if (getScrollX() + moveX > +scrollRightLimit) {
                                moveX = scrollRightLimit - getScrollX();//向右滑动最大值情况moveX要改小
                            }
                        } else {
                            moveX = 0;
                        }
                        if (moveY < 0 && getScrollY() >= -scrollUpLimit) {// 向上移动后view向下移动
                            if (getScrollY() + moveY < -scrollUpLimit) {
                                moveY = -scrollUpLimit - getScrollY();//向上滑动最大值情况moveY要改小
                            }
                        } else if (moveY > 0 && getScrollY() < scrollDownLimit) {// 向下移动后view向上移动
                            if (getScrollY() + moveY > scrollDownLimit) {
                                moveY = scrollDownLimit - getScrollY();
                            }
                        } else {
                            moveY = 0;
                        }
                        scrollBy(moveX, moveY);
                        // Resetting the anchor on each move makes every scroll step relative to
                        // the previous event, not to the first touch.
                        downX1 = event.getX(0);
                        downY1 = event.getY(0);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN: //多指按下
                // Only the second finger's arrival starts a pinch; a third finger leaves the
                // anchors and pointerMode as they are.
                if (pointerCount == 2) { // 两指
                    downX1 = event.getX(0);
                    downX2 = event.getX(1);
                    downY1 = event.getY(0);
                    downY2 = event.getY(1);
                    Log.d("画板功能增强", "ACTION_POINTER_DOWN 双指按下"
                            + " downX1=" + downX1
                            + " downX2=" + downX2
                            + "  downY1=" + downY1
                            + " downY2=" + downY2
                    );
                    startSpan = getSpanDistance(event);//多点按下，计算初始双指距离
                    Log.d("画板功能增强", "双指此时为滑动");
                    Log.d("画板功能增强", "pointerCount4:" + pointerCount);
                    pointerMode = pointerCount;
                }
                break;
            default:
                break;
        }
        return true;//没有return则只有第一次ACTION_DOWN
    }

    // 放大比例
    public void setScale(float scale){
        setScaleX(scale);
        setScaleY(scale);

        // 拿到view的宽高
        int viewHeight=getHeight();
        int viewWidth=getWidth();
        // 各方向可滚动的最大距离
        float ratio = 1f - 1f / scale;
        // At scale 2 the ratio is 0.5, so with pivotX 500 on a 1000px-wide view, scrollLeftLimit
        // and scrollRightLimit are both 250; at scale 1 every limit is 0 and any scroll is pulled
        // back to zero.
        scrollLeftLimit = (int)(getPivotX() * ratio);
        scrollRightLimit = (int)((viewWidth-getPivotX()) * ratio);
        scrollUpLimit = (int)(getPivotY() * ratio);
        scrollDownLimit = (int)((viewHeight-getPivotY()) * ratio);

        // 超过布局的边界，超过多少像素，滑回此时的边界
        int moveX = 0;
        int moveY = 0;
        // Zooming out shrinks the limits, so a scroll already beyond them is moved back onto the
        // nearest edge.
        if (getScrollX()<-scrollLeftLimit) {// 已经超过左边界
            moveX = -scrollLeftLimit - getScrollX();
        }
        if (getScrollX()>+scrollRightLimit) {// 已经超过右边界
            moveX = scrollRightLimit - getScrollX();
        }
        if (getScrollY()<-scrollUpLimit) {// 已经超过上边界
            moveY = -scrollUpLimit - getScrollY();
        }
        if (getScrollY()>+scrollDownLimit) {// 已经超过下边界
            moveY = scrollDownLimit - getScrollY();
        }
        scrollBy(moveX, moveY);

        zoom=scale;
    }

    /**
     * 双指操作间距
     *
     * @param event 触摸事件
     * @return double 双指间距
     */
    public final double getSpanDistance(MotionEvent event) {
        // Returns the Euclidean distance between the first two pointers; for example, (0, 0) and
        // (30, 40) give 50. Any other pointer count gives 0.
        if (event.getPointerCount() == 2) {
            float dx = event.getX(0) - event.getX(1);
            float dy = event.getY(0) - event.getY(1);
            return Math.sqrt(dx * dx + dy * dy);
        } else {
            return 0.0D;
        }
    }

    /**
     * Only defers to View; the same holds for onSizeChanged below.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 当窗口可见性发生改变时
     *
     * @param visibility 窗口可见性
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        // Only logs the new visibility value.
        Log.d("点阵屏", "visibility:" + visibility);
    }
}
