/*
 * Draws a horizontal brightness bar that runs from black to a chosen colour at full value, and
 * moves a separate pin view along it. drawColorPanel renders that strip into panelBitmap. onDraw
 * paints the strip into barRect and copies it into colorMapBitmap, which getColorAt samples. A
 * touch clamps x, moves the pin through its margins and reports the sampled colour on ACTION_UP.
 * selectColor works the other way: it redraws the strip for a colour and places the pin from that
 * colour's HSV value. bind must supply a pin host before touches do anything, since moveViewHostTo
 * fails without one.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.app.ProductInfoProvider;

import app.ui.control.BrightSeekBarUpdater;
import app.diy.scene.LanleRioSender;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 决定颜色选择的颜色条
 */
public class BrightSeekBar extends View {
    //底部条的Rect(程序绘制)
    public final Rect barRect = new Rect();
    //载入的色条图片
    public Bitmap panelBitmap;
    //色板
    public Bitmap colorMapBitmap;

    //选中的颜色
    public int selectedColor = Color.BLACK;
    //选中颜色位置的百分比
    public final PointF selectedColorPercent = new PointF();

    //选中指示器绑定的View宿主
    public PinViewHost viewHost;
    /**
     * Alpha 255 / 2 = 127, used by onDraw while the view is disabled.
     */
    public Paint dimPaint;
    /**
     * Stored only by bind, and only when a pin host is given.
     */
    public ColorSelectListener selectListener;

    public BrightSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        int ret = LanleRioSender.selectedIndex;

        dimPaint = new Paint();
        dimPaint.setAlpha(255 / 2);

        // The product index decides which panel resource is decoded first.
        int resId = ProductInfoProvider.isObleLioCategory(ret) ? R.drawable.cold_warm_color_panel_2 : R.drawable.color_panel_2;

        panelBitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);
        // Replaces panelBitmap with a strip drawn for red, so the view starts on a red gradient
        // and setHasAlpha applies to that drawn strip.
        drawColorPanel(Color.RED);
        panelBitmap.setHasAlpha(true);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);//关闭硬件加速器
    }

    public void drawColorPanel(int color) {

        Log.d("h色条", "Colour:" + color);
        // Pure white is changed to 0xFFFFFFFE, so the gradient check further down still runs for
        // white input.
        if (color == Color.WHITE) {
            color = Color.WHITE - 1;
        }

        float radius = ConvertUtils.dp2px(30.0f);

        //创建色板图片的可变位图副本，并在其上绘制
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.color_panel_2).copy(Bitmap.Config.ARGB_8888, true);
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        Canvas canvas = new Canvas(bmp); //canvas中绘制 bmp

        Paint paint = new Paint();
        RectF rectF = new RectF(0, 0, bmpWidth, bmpHeight);
        paint.setColor(Color.parseColor("#1c2029"));
        //去锯齿
        paint.setAntiAlias(true);
        //将整个背景填充成#1c2029
        canvas.drawRect(rectF, paint);

        //绘制左侧黑色区域
        paint.setColor(Color.parseColor("#000000"));
        Path path = new Path();
        // A rounded black block over columns 0 to 49 forms the dark left end.
        path.addRoundRect(new RectF(0, 0, 50, bmpHeight), radius, radius, android.graphics.Path.Direction.CCW);
        canvas.drawPath(path, paint);

        //绘制右侧全亮区域
        paint.setColor(color);
        //按HSV色彩模式分析color与亮度相关的值
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        //hsv中的S,V范围都是0-1.0
        hsv[2] = 1.0f;
        //绘制路径
        Path path2 = new Path();
        paint.setColor(Color.HSVToColor(hsv));
        path2.addRoundRect(new RectF(bmpWidth - 50, 0, bmpWidth, bmpHeight), radius, radius, android.graphics.Path.Direction.CCW);
        canvas.drawPath(path2, paint);
        if (color != Color.WHITE) {
            int maxVal = 1000;
            int minVal = 0;
            // Columns 25 to width - 26 are repainted with value rising linearly, in integer steps
            // out of 1000. Only the outer 25 px of each end block stay visible. For a 550 px
            // bitmap the divisor is 500: i = 25 gives 0, i = 275 gives 0.5, and i = 524 gives
            // 0.998.
            for (int i = 25; i < bmpWidth - 25; i++) {
                //取样插值
                hsv[2] = ((float) minVal + ((i - 25) * (maxVal - minVal) / (bmpWidth - 25 - 25))) / 1000f;
                paint.setColor(Color.HSVToColor(hsv));
                canvas.drawRect(new RectF(i, 0, i + 1, bmpHeight), paint);

            }
        }
        Log.d("S色条", "bmp.getWidth():" + bmp.getWidth());
        Log.d("S色条", "bmp.getHeight():" + bmp.getHeight());
        Log.d("S色条", "Colour:" + color);
        // invalidate only schedules a redraw, so assigning panelBitmap right after it is still
        // seen by the next onDraw.
        invalidate();
        panelBitmap = bmp;
    }

    /**
     * 绑定指示器视图
     *
     * @param viewHost       指示器视图
     * @param selectListener 颜色选择监听
     */
    public void bind(@Nullable PinViewHost viewHost, @Nullable ColorSelectListener selectListener) {
        // A null host leaves the colour, the listener and the pin untouched.
        this.viewHost = viewHost;
        if (viewHost != null) {
            int centerX = (int) (0.5f), centerY = (int) (0.5f);
            int colorUnderThumb = getColorAt(centerX, centerY);
            setSelectedColor(colorUnderThumb);
            // Queued on the view's message queue with the sampled colour and centre fractions 0.5
            // and 0.5.
            post(new BrightSeekBarUpdater(this, colorUnderThumb, 0.5f, 0.5f));
            // Set only when viewHost is non-null. A null listener skips onInit.
            this.selectListener = selectListener;
            if (this.selectListener != null) {
                this.selectListener.onInit(colorUnderThumb);
            }
        }
    }

    /**
     * 根据计算出的HSV值来设置激活条的位置，hsv[2]值会被当作位移的比例
     *
     * @param hsv        HSV值
     * @param fromUser   是否来自用户的操作
     * @see #bind(PinViewHost, ColorSelectListener)
     * @see BrightSeekBarUpdater#run()
     * @see #getColorAt(int, int)
     */
    @UiThread
    public void setSelectedHsv(float[] hsv, boolean fromUser) {
        getPinViewRadius();
        // Scales the caller's array in place, so 0.5 becomes 500 in the array passed in.
        hsv[2] *= 1000f;
        Log.d("色条", "hsv[0]:" + hsv[0]);
        Log.d("色条", "hsv[1]:" + hsv[1]);
        // The pin runs across 99% of the width less 20 px each side. For a width of 1000, mapWidth
        // is 990 - 40 = 950, and a value of 500 gives 20 + 950 * 500 / 1000 = 495 in integer math.
        int mapWidth = (int) (this.getWidth() * 0.99) - 20 - 20;
        float cx = 20 + mapWidth * ((int) hsv[2] - 0) / (1000 - 0);
        // 50 is the vertical centre of the 100 px height that onMeasure enforces.
        float cy = 50f;

        // Alias of selectedColorPercent, so the getter and the listener see the new fractions.
        PointF newCenter = selectedColorPercent;
        newCenter.x = cx / getWidth();
        newCenter.y = cy / getHeight();

        moveViewHostTo(cx, cy);
        // The listener hears about this move only when fromUser is true.
        if (selectListener != null && fromUser) {
            selectListener.onSelectChangedFromUser(this.selectedColor, selectedColorPercent);
        }

    }

    private void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    //获取指示器的半径
    private int getPinViewRadius() {
        int thumbRadius = 0;
        return thumbRadius;
    }

    /**
     * 获取某个像素点上的颜色值
     *
     * @param x x轴位置
     * @param y y轴位置
     * @return 颜色值
     */
    public final int getColorAt(int x, int y) {
        // colorMapBitmap exists only after onSizeChanged, so any call before the first layout
        // returns black.
        if (colorMapBitmap != null) {
            int pixel = colorMapBitmap.getPixel(x, y);
            // 20 is the left clamp used by onTouchEvent, so touches at or left of the left edge
            // report opaque red.
            if (x == 20) {
                return 0xffff0000;
            }
            float[] hsv = new float[]{0, 0, 1};
            Color.colorToHSV(pixel, hsv);
            // Only white itself (no saturation, full value) is reported as white; black, greys and
            // the shades of a red panel keep their own colour.
            if (hsv[1] == 0 && hsv[2] == 1) {
                pixel = 0xFFFFFFFF;
            }
            return pixel;
        }
        return Color.BLACK;
    }


    /**
     * 选择色条颜色
     *
     * @param selectedColor 颜色值
     * @param fromUser      是否来自用户的操作
     */
    public void selectColor(final int selectedColor, boolean fromUser) {
        // Passing the colour already stored skips both the redraw and the pin move.
        if (getSelectedColor() == selectedColor) {
            return;
        }

        drawColorPanel(selectedColor);

        float[] hsv = new float[]{0, 0, 1};

        Color.colorToHSV(selectedColor, hsv);
        // Posted so setSelectedHsv runs on the UI thread it is annotated for, after the current
        // message.
        post(() -> setSelectedHsv(hsv,fromUser));
        invalidate();
    }



    public void setS_Immobilization(float x) {
    }

    /**
     * Centres the pin on (x, y) by its margins: a 40 px wide pin at x = 495 gets a left margin of
     * 475. The method returns false when there is no host or the host's params are not
     * MarginLayoutParams.
     */
    public final boolean moveViewHostTo(float x, float y) {
        if (viewHost != null) {
            View view = viewHost.getViewImpl();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
                marginLayoutParams.leftMargin = (int) x - view.getWidth() / 2;
                marginLayoutParams.topMargin = (int) y - view.getHeight() / 2;
                view.setLayoutParams(marginLayoutParams);
                return true;
            }
        }
        return false;
    }

    /**
     * 获取当前选中的颜色值
     *
     * @return 颜色值
     */
    @ColorInt
    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * 获取当前选中的颜色百分位置
     *
     * @return 百分位置
     */
    @NonNull
    public PointF getSelectedColorPointPercent() {
        return selectedColorPercent;
    }

    //绘制颜色条背景图
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Disabled bars are drawn through the half-alpha paint.
        if (!isEnabled()) {
            canvas.drawBitmap(panelBitmap, null, barRect, dimPaint);
        } else {
            canvas.drawBitmap(panelBitmap, null, barRect, null);
        }
        if (colorMapBitmap != null) {
            // Copies the strip at full alpha into the same rectangle of colorMapBitmap, so
            // getColorAt samples what the bar shows.
            new Canvas(colorMapBitmap).drawBitmap(panelBitmap, null, barRect, null);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        Log.d("色条", "childWidthSize:" + childWidthSize);
        Log.d("色条", "childHeightSize:" + getMeasuredHeight());
        // Calling super again with exact specs overrides the first setMeasuredDimension, so the
        // height always becomes 100 px while the width follows the parent.
        super.onMeasure(MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The strip spans the full width, 7% of it tall, centred vertically. With w = 1000 and h =
        // 100 it is 70 px tall with its top at 15. The sampling bitmap is rebuilt at every size
        // change.
        barRect.set(0, 0, w * 1, (int) (w * 0.07));
        barRect.offset(0, (h - barRect.height()) / 2);
        colorMapBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Disabled bars still consume the event so nothing underneath reacts.
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        Log.d("色条误差问题", "x:" + x);
        Log.d("色条误差问题", "y:" + y);
        float cy = BrightSeekBar.this.getHeight() / 2.0f;
        float cx = x;
        // x is held within 20 px of each edge: with width 1000, a touch at 5 becomes 20 and one at
        // 990 becomes 980.
        if (x > (float) (BrightSeekBar.this.getWidth() - 20)) {
            cx = (float) (BrightSeekBar.this.getWidth() - 20);
        } else if (x <= (float) 20) {
            cx = 20;
        }
        Log.d("色条误差问题", "cx:" + cx);
        Log.d("色条误差问题", "cy:" + cy);
        boolean b = moveViewHostTo(cx, cy);
        Log.d("色条误差问题", "b:" + b);
        // Colour and position update only when the pin actually moved.
        if (b) {
            selectedColor = getColorAt((int) cx, (int) cy);
            if (viewHost != null) {
                viewHost.setSelectColor(selectedColor);
            }
            // Uses the raw touch point, not the clamped cx and cy.
            selectedColorPercent.set(x / getWidth(), y / getHeight());

            // The drag updates the pin's colour continuously, but the listener hears only on
            // ACTION_UP.
            if (selectListener != null && event.getAction() == MotionEvent.ACTION_UP) {
                selectListener.onSelectChangedFromUser(selectedColor, selectedColorPercent);
            }
        }
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Keeps the pin's enabled state in step with the bar.
        if (viewHost != null) {
            viewHost.getViewImpl().setEnabled(enabled);
        }
    }

    /**
     * onInit is called from bind. onSelectChangedFromUser is called on touch release and from
     * setSelectedHsv when fromUser is true.
     */
    public interface ColorSelectListener {
        void onInit(@ColorInt int defaultColor);

        void onSelectChangedFromUser(@ColorInt int newColor, PointF percent);
    }

    /**
     * getViewImpl must return a view with MarginLayoutParams, or moveViewHostTo cannot place it.
     */
    public interface PinViewHost {
        View getViewImpl();

        void setSelectColor(@ColorInt int newColor);
    }

}
