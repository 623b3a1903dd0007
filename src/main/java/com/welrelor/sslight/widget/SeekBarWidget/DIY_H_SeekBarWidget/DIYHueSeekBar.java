/*
 * A vertical hue bar for the DIY editor. It paints a stack of hue lines and a white pin; a touch
 * moves the pin to a clamped y and turns that y into a full-saturation, full-brightness colour.
 * The colour goes straight into the editor activity reached through the listener, which must be an
 * EditorCallbackImpl. There it sets the colour circle and the drawing colour and clears the matrix
 * selection. In paint-bucket mode it also fills the board on every move and records an undo step
 * on release.
 */
package com.welrelor.sslight.widget.SeekBarWidget.DIY_H_SeekBarWidget;

import app.mural.MuralUtils;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_editActivity;
import com.welrelor.sslight.widget.multipleMatrixView;

import com.blankj.utilcode.util.ConvertUtils;
import app.drawing.LedMatrixBoard;
import app.matrix.paint.diy.EditorCallbackImpl;
import ui.color.hue.layout.HueLayoutTag;
import ui.color.hue.layout.HueLayoutTask;

public class DIYHueSeekBar extends View {
    /**
     * Top of the pin in pixels, from 0 up to maxProgress; getColour maps it to a hue.
     */
    public int pinY = ConvertUtils.dp2px(0.0F);
    public int pinHeight = ConvertUtils.dp2px(8.0F);
    public int radius = ConvertUtils.dp2px(4.0F);
    /**
     * Largest pin position. While it stays 0, every touch clamps the pin to 0.
     */
    public int maxProgress=0;

    public HueLayoutTag selectChangedListener;

    public DIYHueSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (selectChangedListener != null) {
            int colour = getColour();
            ((EditorCallbackImpl) selectChangedListener).activity.drawingState.color = colour;
        }

        // Queues HueLayoutTask to run after construction rather than inside it.
        post(new HueLayoutTask(this));

    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.RED);
        RectF backgroundRect = new RectF(0, 0, getWidth(), getHeight());
        // The red rounded rectangle lies under the gradient lines. The loop below leaves a
        // radius-high band at the top and bottom uncovered, so those bands stay red.
        canvas.drawRoundRect(backgroundRect, radius, radius, backgroundPaint);
        int top = radius;
        int bottom = getHeight() - radius;
        // One 1-pixel line per row, its hue given by MuralUtils.mapValue(y, top, bottom, 0, 360);
        // with radius 4 and height 100 the lines cover rows 4 to 95.
        for (int y = top; y < bottom; y++) {
            float[] hsvColor = new float[]{
                    MuralUtils.mapValue(y, top, bottom, 0, 360), 1f, 1f};
            backgroundPaint.setColor(Color.HSVToColor(hsvColor));
            canvas.drawLine(0, y, getWidth(), y, backgroundPaint);
        }




        Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pinPaint.setStyle(Paint.Style.FILL);
        pinPaint.setColor(Color.WHITE);
        // The pin spans the full width and pinHeight rows, starting at pinY.
        RectF pinRect = new RectF(0, pinY, getWidth(), pinY + pinHeight);
        canvas.drawRoundRect(pinRect, radius, radius, pinPaint);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return true;
        }

        float x = event.getX();
        float y = event.getY();
        // Example with maxProgress 300: a y of 450 becomes 300 and a y of -12 becomes 0, and the
        // truncated value becomes pinY.
        y=y>maxProgress?maxProgress:y;
        y=y<0?0:y;
        //y限制在0 到max
        pinY = (int) y;
        PointF pointF = new PointF(x, y);
        //通知编辑界面更新颜色
        int colour = getColour();
        EditorCallbackImpl callback = (EditorCallbackImpl) selectChangedListener;
        callback.activity.circleView.setColour(colour);
        ixveMex_Diy_editActivity activity = callback.activity;
        activity.drawingState.color = colour;
        multipleMatrixView matrixView = activity.matrixView;
        // Clears the matrix view's selection and redraws it only when a cell was selected.
        if (matrixView.selectedIndex != -1) {
            matrixView.selectedIndex = -1;
            matrixView.invalidate();
        }
        // In paint-bucket mode the board is refilled on every touch event, so the drawing follows
        // the finger.
        if (callback.activity.drawingState.isPaintBucket()) {
            callback.activity.drawingState.fillAll(colour);
            callback.activity.drawingView.invalidate();
        }
        // On release the fill is applied again and markStep is called, only here, to record it;
        // the undo and redo icons are refreshed after that.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //抬起时提交颜色
            int endColour = getColour();
            EditorCallbackImpl endCallback = (EditorCallbackImpl) selectChangedListener;
            if (endCallback.activity.drawingState.isPaintBucket()) {
                LedMatrixBoard board = endCallback.activity.drawingState;
                board.fillAll(endColour);
                board.markStep();
                endCallback.activity.drawingView.invalidate();
                endCallback.activity.updateUndoRedoIcons();
            }
        }
        invalidate();
        Log.d("DIYH滑动条","x:"+x);
        Log.d("DIYH滑动条","y:"+y);
        return true;
    }


    public void setHueColour(int mColor) {
        float[] hsv = new float[3];
        Color.colorToHSV(mColor,hsv);
        int hue=(int)hsv[0];
        // Hue is truncated to a whole degree before being mapped to a pin position between 0 and
        // maxProgress.
        pinY=MuralUtils.mapValue(hue,0,360,0,maxProgress);
        invalidate();
    }


    //y值换算成hsv中的h，得到hsv，再换算成rgb
    public int getColour() {
        float[] hsv = new float[3];
        // Saturation and brightness stay at 1, so only the pin position picks the colour.
        hsv[0] =MuralUtils.mapValue(pinY,0,maxProgress,0,360);
        hsv[1] = 1;
        hsv[2] = 1;
        //将获取到的hsv进行rgb转换
        return Color.HSVToColor(hsv);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // These values are logged before super.onMeasure runs, so the measured sizes shown are
        // from the previous pass, or 0 on the first.
        Log.d("DIYH滑动条","widthMeasureSpec:"+widthMeasureSpec);
        Log.d("DIYH滑动条","heightMeasureSpec:"+heightMeasureSpec);
        Log.d("DIYH滑动条","getMeasuredWidth():"+getMeasuredWidth());
        Log.d("DIYH滑动条","getMeasuredHeight():"+getMeasuredHeight());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * The listener must be an EditorCallbackImpl, because onTouchEvent casts it and reads its
     * activity.
     */
    public void setOnSelectChangedListener(HueLayoutTag listener) {
        this.selectChangedListener = listener;
    }


}
