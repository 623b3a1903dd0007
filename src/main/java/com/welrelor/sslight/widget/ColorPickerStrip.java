/*
 * Shows a horizontal colour strip, using a panel bitmap chosen by product category and drawn as a
 * band across the view's width, and moves a pin view, supplied through ColorTarget, to the touched
 * point, reading the colour there. onSizeChanged creates colorBitmap, onDraw copies the panel into
 * it, and colorAt samples it. selectColor maps a colour back to a strip position, treating hue 0
 * with partial saturation as a place in a short segment at the right end, and calls the listener
 * only when asked to. Touches call the listener only on ACTION_UP.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.app.ProductInfoProvider;

import app.diy.scene.LanleRioSender;
import app.ui.control.ColorPickerStripUpdater;
import app.ui.control.ColorStripDotUpdater;

/**
 * 颜色条
 */
public class ColorPickerStrip extends View {

    public final Rect bounds = new Rect();
    //绘制的内容

    public Paint disabledPaint;
    public Bitmap colorBitmap;
    public Bitmap panelBitmap;
    public ColorTarget host;
    public SelectListener listener;

    public int selectedColor = Color.BLACK; // init
    public final PointF selectedPoint = new PointF();
    /**
     * Read once, in the constructor, to choose the panel. A later change to
     * LanleRioSender.selectedIndex does not reload it.
     */
    public int  category = 0; // 默认0

    public ColorPickerStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        category = LanleRioSender.selectedIndex;

        disabledPaint = new Paint();
        disabledPaint.setAlpha(127);
        //将资源图片转换为bitmap
        int panel;
        // ProductInfoProvider decides whether the cold/warm panel or the colour panel is shown.
        if(ProductInfoProvider.isObleLioCategory(category)){
            panel = R.drawable.cold_warm_color_panel_2;
        }else{
            panel = R.drawable.color_panel_2;
        }
        panelBitmap = BitmapFactory.
                decodeResource(getContext().getResources(), panel);
        panelBitmap.setHasAlpha(true);
        setLayerType(LAYER_TYPE_SOFTWARE,null);

    }

    /**
     * 外部调用
     */
    public void bind(ColorTarget host, SelectListener selectListener) {
        this.host = host;
        if (host != null) {
            // The first colour is read at the centre pixel, where the pin is placed, or
            // Color.BLACK before onSizeChanged.
            int init_selectedColor = colorAt((int) (getWidth() * 0.5F), (int) (getHeight() * 0.5F));
            setSelectedColor(init_selectedColor); // init

             post(new ColorPickerStripUpdater(this,init_selectedColor,0.5F,0.5F));
            listener = selectListener;
            selectListener.onInit(init_selectedColor);
        }
    }

    private int getPinViewRadius() {
        return 0;
    }

    private void setSelectedColor(int newColor) {
        selectedColor = newColor;
    }

    /**
     * Reads the pixel at (x, y), which must lie inside the bitmap. x equal to 20, the left clamp
     * edge in onTouchEvent and the spot where selectColor puts pure red, always returns red. A
     * pixel whose hue comes out as 0, which covers greys, white and black as well as pure reds, is
     * returned as white; any other is returned as read.
     */
    public final int colorAt(int x, int y) {
        if (colorBitmap != null) {
            int color = colorBitmap.getPixel( x,y);
            if(x==20){
                return Color.RED;
            }
            float[] hsv = new float[3];
            // These starting values are overwritten by colorToHSV.
            hsv[0]=0;hsv[1]=0;hsv[2]=1;
            Color.colorToHSV(color, hsv);
            if (hsv[0] == 0) {
                color = Color.WHITE;
            } else {
                color = colorBitmap.getPixel(x, y);
            }
            return color;
        }
        return Color.BLACK;
    }

    /**
     * 外部手动选择颜色
     * @param color 颜色
     * @param selectedChangedFromUser 是否回调监听
     */
    public void selectColor(int color,boolean selectedChangedFromUser) {
        if(getSelectedColor() == color){
            return;
        }
         setSelectedColor(color);
        final float[] hsv = new float[3];
        hsv[0]=0;
        hsv[1]=0;
        hsv[2]=1;
        Color.colorToHSV(color, hsv);
         post(() -> {
             int pinViewRadius = getPinViewRadius();
             int y = 50;
             // Saturation is scaled to 0..1000 so it fits the integer mapRange.
             hsv[1] = hsv[1]*1000;
             Log.d("色条","hsv[0]:"+hsv[0]);
             Log.d("色条","hsv[1]:"+hsv[1]);
             // Hues fill 20..m1 and the short stretch m1..m2 lies just before the right margin; on
             // a 1000 px view m1 = 970 and m2 = 980.
             int m1 = (int) (getWidth()*0.99) - 20;
             int m2 = getWidth() - 20;
             int x = m2;
             // Hue 0 below full saturation maps saturation 1000..0 onto m1..m2, so white
             // (saturation 0) lands at 980. Every other colour maps hue 0..360 onto 20..m1: hue
             // 180 gives 20 + 950 * 180 / 360 = 495, and pure red gives 20.
             if(hsv[0] == 0 && hsv[1]!=1000){
                x = mapRange((int) hsv[1],1000,0,m1,m2);
             }else{
                x = (int) hsv[0];
                x  = mapRange(x,0,360, 20,m1 );
             }
             selectedPoint.x = x / (float) getWidth();
             // y of 50 is the middle of the 100 px height that onMeasure requests.
             selectedPoint.y = y / (float) getHeight();
             //这个颜色条的y值是固定的
            movePin(x,y);
            if (listener != null &&selectedChangedFromUser) {
                listener.onSelectChangedFromUser(selectedColor,selectedPoint);
            }
         });
        invalidate();
    }

    /**
     * 映射范围
     * @param value 原值
     * @param start1 范围始
     * @param end1  范围止
     * @param start2 目标始
     * @param end2  目标止
     * @return 映射后的值
     */
    public final int mapRange(int value, int start1, int end1, int start2, int end2) {
        return start2 + (end2 - start2) * (value - start1) / (end1 - start1);
    }

    /**
     * Skips a colour equal to the current one, as selectColor does, but uses only saturation,
     * scaled to 0..1000, and passes it with the flag to the posted ColorStripDotUpdater.
     */
    public void applyColor(int color,boolean selectedChangedFromUser){
        if(getSelectedColor() == color){
            return;
        }
         selectedColor = color;
        final float[] hsv = new float[3];
        hsv[0] = 0;
        hsv[1] = 0;
        hsv[2] = 1;
        Color.colorToHSV(color, hsv);
        int position = (int) (hsv[1]*1000);
        Log.d("矩阵暖光","saturation:"+position);

        post(new ColorStripDotUpdater(this,position,selectedChangedFromUser));

    }
    /**
     * @param x x
     * @param y y
     * @return 把target的view中心移到x,y点,成功返回true
     */
    public final boolean movePin(float x, float y) {
        if (host != null) {
            View targetView = host.getViewImpl();
            ViewGroup.LayoutParams lp = targetView.getLayoutParams();

            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).leftMargin = (int) x - targetView.getWidth()/2;
                ((ViewGroup.MarginLayoutParams) lp).topMargin = (int) y - targetView.getHeight()/2;
                targetView.setLayoutParams(lp);
                return true;
            }
        }
        return false;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public PointF getSelectedColorPointPercent() {
        return selectedPoint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制底版
        if(!isEnabled()){
            canvas.drawBitmap(panelBitmap, null, bounds, disabledPaint);
        }else{
            canvas.drawBitmap(panelBitmap, null, bounds, null);
        }

        //修改colorbitmap
        if (colorBitmap != null) {
            // Draws the panel at full strength into colorBitmap for colorAt to sample.
            new Canvas(colorBitmap).drawBitmap(panelBitmap, null, bounds, null);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int minw = getMeasuredWidth();
        Log.d("色条","childWidthSize:"+minw);
        Log.d("色条","childHeightSize:"+getMeasuredHeight());
        int childHeightSize = 100;
        super.onMeasure(MeasureSpec.makeMeasureSpec(minw, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The band spans the full width and is 7% of the width tall, centred vertically: w 1000
        // gives 70 px, offset by (100 - 70) / 2 = 15 when h is 100.
        bounds.set(0, 0, (int) (w * 1.0), (int) (w *0.07));
        bounds.offset(0, (h - bounds.height()) / 2);
        colorBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // disabled 事件不生效
        if (!isEnabled()) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        Log.d("色条误差问题", "x:" + x);
        Log.d("色条误差问题", "y:" + y);
        // The pin stays on the horizontal centre line, and only x follows the finger, kept between
        // 20 and width - 20.
        float cy = getHeight() / 2F;
        float cx = x;
        // 两端各留20的边距
        if (x > getWidth() - 20) cx = getWidth() - 20;
        else if (x <= 20) cx = 20;
        Log.d("色条误差问题", "cx:" + cx);
        Log.d("色条误差问题", "cy:" + cy);
        boolean b = movePin(cx, cy);
        Log.d("色条误差问题", "b:" + b);
        if (b) {
            int newColor = colorAt((int) cx, (int) cy);
            setSelectedColor(newColor);
            if (host != null) {
                host.setSelectColor(newColor);
            }
            // Stores the raw touch point, not the clamped one, as fractions of the view size.
            selectedPoint.set(x / getWidth(), y / getHeight());
            if (listener != null&&event.getAction() == MotionEvent.ACTION_UP) {
                listener.onSelectChangedFromUser(selectedColor,selectedPoint);
            }
          }
        // Every event is consumed, including those while disabled and those where the pin did not
        // move, so the view keeps receiving the gesture.
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
         if(host!=null){
            host.getViewImpl().setEnabled(enabled);
        }
    }

     public interface SelectListener {
        void onInit(int selectColor);

        void onSelectChangedFromUser(int selectedColor,PointF selectedColorPointPercent);
    }

    public interface ColorTarget {
        void setSelectColor(int color);

        View getViewImpl();
    }

}
