/*
 * Vertical palette of colour squares, each as wide as the view, spaced so the column fills the
 * view height. A tap release picks a square by its y position and, when a listener is set, pushes
 * that colour into the editing activity reached through the listener: the preview circle, the
 * drawing state and the hue bar, plus a full-board fill in paint-bucket mode. The listener must be
 * a MatrixViewListenerImpl, because it is cast to that type.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_editActivity;

import app.ui.base.BaseApplication;
import app.drawing.LedMatrixBoard;
import app.matrix.paint.diy.MatrixViewListenerImpl;
import com.blankj.utilcode.util.ConvertUtils;

public class multipleMatrixView extends View {
    public static final int defaultGap = ConvertUtils.dp2px(8);
    public static final int borderInset = ConvertUtils.dp2px(3);
    public static final int strokeWidth = ConvertUtils.dp2px(1);

    public int cornerRadius = ConvertUtils.dp2px(4);
    public int gap = defaultGap;
    /**
     * -1 means no selection, so every square is drawn unframed until the first tap.
     */
    public int selectedIndex = -1;
    public OnSelectChangedListener selectListener;

    public int[] colours = new int[]{
            Color.RED,
            Color.GREEN,
            Color.BLUE
    };

    public multipleMatrixView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setViewColour(int[] newColours) {
        this.colours = newColours;
        invalidate();
    }

    public void setOnSelectChangedListener_this(OnSelectChangedListener listener) {
        this.selectListener = listener;
    }

    public int getSelect() {
        return selectedIndex;
    }

    public int[] getViewColour() {
        return this.colours;
    }

    /**
     * Uses equal bands of getHeight()/n with integer division. Example: height 200 and three
     * colours give bands of 66, so y 100 yields 1, and y 199 yields 3, clamped to 2.
     */
    public void selectAt(int y) {
        // 限制在有效范围内，避免点到底部边缘时越界
        selectedIndex = Math.max(0, Math.min(colours.length - 1, y / (getHeight() / colours.length)));
        Log.d("小方块", "Select:" + selectedIndex);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colours.length == 0) return;

        int blockSize = getHeight() / colours.length;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setStyle(Paint.Style.FILL);

        int itemSize = getWidth();
        // The space left after the squares is shared among the n-1 gaps. Example: width 40, height
        // 200, three colours give gap (200-120)/2 = 40 and tops 0, 80, 160.
        gap = getHeight() - colours.length * itemSize;
        if (colours.length > 1)
            gap /= (colours.length - 1);

        int top = 0;
        for (int i = 0; i < colours.length; i++) {
            RectF rect;
            if (selectedIndex == i) {
                paint.setStrokeWidth(strokeWidth);
                // The outline is drawn at full size, then the fill is inset by borderInset on each
                // side, so the outline shows as a frame.
                paint.setStyle(Paint.Style.STROKE);
                int appFlag = MyApp.DEFAULT_INT;
                paint.setColor(((MyApp) BaseApplication.instance).getColor(R.color.noirTheme_main_Button_Color));
                rect = new RectF(0, top, itemSize, top + itemSize);
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

                paint.setColor(colours[i]);
                // The else branch never sets the style, so without this reset the squares after
                // the selected one would be drawn as outlines.
                paint.setStyle(Paint.Style.FILL);
                rect = new RectF(borderInset, top + borderInset,
                        itemSize - borderInset, top + itemSize - borderInset);
            } else {
                paint.setColor(colours[i]);
                rect = new RectF(0, top, itemSize, top + itemSize);
            }
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            top += itemSize + gap;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return true;
        }

        int action = event.getAction();
        // Only the release acts; returning true for ACTION_DOWN too keeps the gesture coming to
        // this view so ACTION_UP arrives.
        if (action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            int y = (int) event.getY();
            selectAt(y);
            if (selectListener != null) {

                int selectColour = getViewColour()[getSelect()];

                MatrixViewListenerImpl listenerImpl = (MatrixViewListenerImpl) selectListener;
                listenerImpl.activity.circleView.setColour(selectColour);
                ixveMex_Diy_editActivity activity = listenerImpl.activity;
                activity.drawingState.color = selectColour;
                activity.hueSeekBar.setHueColour(selectColour);
                // The board is filled first, then markStep runs, and only then the matrix view is
                // redrawn and the undo/redo icons refreshed.
                if (listenerImpl.activity.drawingState.isPaintBucket()) {
                    LedMatrixBoard board = listenerImpl.activity.drawingState;
                    board.fillAll(selectColour);
                    board.markStep();
                    listenerImpl.activity.matrixView.invalidate();
                    listenerImpl.activity.updateUndoRedoIcons();
                }
            }

            invalidate();
        }

        return true;
    }

    public interface OnSelectChangedListener {
    }
}
