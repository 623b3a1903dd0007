/*
 * A horizontal hue strip with a separate pin view. buildPanel draws the strip into a bitmap, and
 * onDraw scales it into panelRect and copies the same picture into pixelBitmap. Touches and
 * bindPinView read colours back from pixelBitmap. A touch clamps x to 20 pixels from each edge,
 * moves the pin through its margin layout parameters, samples the colour under it and reports it
 * to the listener on release. setColour goes the other way, placing the pin from a colour's hue.
 * The listener is cast to HueChangeListener wherever it is used.
 */
package com.welrelor.sslight.widget.SeekBarWidget.HSVSeekBarUtil;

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

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.app.ProductInfoProvider;

import com.blankj.utilcode.util.ConvertUtils;
import app.diy.scene.LanleRioSender;
import app.colorpicker.panel.ColorPickerPanel;
import app.colorpicker.panel.HueChangeListener;
import app.colorpicker.panel.HueSelectTask;
import app.colorpicker.panel.SelectColorTarget;

public class HueSeekBar extends View {

    /**
     * Area inside the view where the strip is drawn; set in onSizeChanged.
     */
    public final Rect panelRect = new Rect();

    public int selectedColor = Color.BLACK;
    public Bitmap panelBitmap;
    /**
     * View-sized copy of what onDraw shows, kept for getPixel lookups; null until the first size
     * change.
     */
    public Bitmap pixelBitmap;
    /**
     * Holds fractions of width and height after a touch, but pixel positions after setPinFromHsv.
     */
    public final PointF selectedPercent = new PointF();

    public HueSeekBar.OnColourChangeListener colourListener;

    public SelectColorTarget colorTarget;
    public Paint disabledPaint;


    public HueSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        int curMode= LanleRioSender.selectedIndex;

        //禁用画笔 暗色画笔
        disabledPaint = new Paint();
        // Alpha 127 of 255 draws the disabled strip at about half opacity.
        disabledPaint.setAlpha(127);

        //获取初始模式 如果属于冷暖 则资源替换
        int panelResId = ProductInfoProvider.isObleLioCategory(curMode) ? R.drawable.cold_warm_color_panel_2 : R.drawable.color_panel_2;

        panelBitmap = BitmapFactory.decodeResource(getContext().getResources(), panelResId);

        // buildPanel assigns its result to panelBitmap, so the bitmap drawn from here on is the
        // one it builds.
        buildPanel(Color.RED);
        panelBitmap.setHasAlpha(true);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }



    public void buildPanel(int color) {

        float radius=ConvertUtils.dp2px(30.0F);


        // copy gives a mutable ARGB_8888 bitmap, which a Canvas needs to draw into. Every pixel is
        // then painted over, so the resource sets only the strip's size.
        Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.color_panel_2).copy( Bitmap.Config.ARGB_8888 , true);

        int width = bmp.getWidth();
        int height = bmp.getHeight();
        Canvas canvas = new Canvas(bmp);

        Paint p = new Paint();
        RectF rect = new RectF(0, 0, width, height);

        p.setColor(Color.parseColor("#1c2029"));
        p.setAntiAlias(true);
        canvas.drawRect(rect, p);

        p.setColor(Color.parseColor("#ff0000"));

        Path path2 = new Path();
        // 50-pixel red rounded caps at both ends. The hue columns start 25 pixels in, so 25 pixels
        // of each cap stay visible.
        path2.addRoundRect(new RectF(0, 0,50, height),radius, radius, Path.Direction.CCW);
        canvas.drawPath(path2, p);

        Path path3 = new Path();
        path3.addRoundRect(new RectF(width-50, 0,width, height),radius, radius, Path.Direction.CCW);
        canvas.drawPath(path3, p);

        p.setColor(color);
        int padding = 25;//色带画布中色带的左右间隙
        float[] hsvColor = new float[3];//hsv颜色 h为角度 s 饱和度 v亮度
        Color.colorToHSV(color, hsvColor);//将color转化成hsvColor
        hsvColor[2] = 1F;//v亮度
        hsvColor[1] = 1F;//s饱和度

        p.setColor(Color.HSVToColor(hsvColor));//hsv to rgb

        int from = 0;
        int to = 360;


        // Each 1-pixel column gets its hue by integer division. For a width of 410, the 360
        // columns from 25 to 384 get hues 0 to 359, one degree each.
        for (int h = padding; h < width - padding; h++) {
            hsvColor[0] = ((h - padding) * (to - from)) / (width - padding - padding) + from;
            p.setColor(Color.HSVToColor(hsvColor));
            RectF rectF = new RectF(h, 0, h + 1, height);
            canvas.drawRect(rectF, p);
        }


        Log.d("S色条", "bmp.getWidth():"+bmp.getWidth());
        Log.d("S色条", "bmp.getHeight():"+bmp.getHeight());

        Log.d("S色条", "Colour:"+color);

        // invalidate only schedules a redraw, so on the UI thread the assignment below happens
        // before onDraw reads panelBitmap.
        invalidate();


        panelBitmap=bmp;
    }

    public void bindPinView(SelectColorTarget pin, OnColourChangeListener listener) {
        this.colorTarget = pin;
        if (pin != null) {
            // Both casts give 0, so the first colour is read at pixel (0, 0), or is black if
            // pixelBitmap does not exist yet.
            final int halfWidth = (int) 0.5f;
            final int halfHeight = (int) 0.5f;
            int color = getPixelColour(halfWidth, halfHeight);
            setSelectedColor(color);
            //bitmap加载完成后执行
            post(new HueSelectTask(this, color, 0.5f, 0.5f));

            this.colourListener = listener;

            // The listener must be a non-null HueChangeListener. Its owner panel's hue bar is
            // rebuilt and set to the panel's selected colour.
            ColorPickerPanel colorPickerPanel = ((HueChangeListener) this.colourListener).owner;
            colorPickerPanel.hueSeekBar.buildPanel(colorPickerPanel.selectedColor);
            colorPickerPanel.hueSeekBar.setColour(colorPickerPanel.selectedColor);
        }

    }


    public void setPinFromHsv(float[] hsv, boolean forceUpdate) {
        // 获取假的pinview半径
        getPinViewRadius();
        // Scales the caller's array in place.
        hsv[1] *= 1000;

        Log.d("色条", "hsv[0]:" + hsv[0]);
        Log.d("色条", "hsv[1]:" + hsv[1]);

        // Integer maths: for a width of 500 and hue 180, (495 - 40) * 180 / 360 = 227, plus 20
        // gives cx 247, so hues 0 to 360 span x 20 to 475.
        float cx=((int)(getWidth()*0.99)-20-20)*(int)hsv[0]/360+20;

        float cy =50;
        selectedPercent.x=cx;
        selectedPercent.y=cy;

        //移动真pinview
        movePinView(cx, cy);

        // The listener hears only from callers passing forceUpdate; setColour passes false.
        if (this.colourListener != null && forceUpdate) {
            ((HueChangeListener) this.colourListener)
                    .onColourChanged(selectedColor, selectedPercent);
        }
    }

    public void setColour(int color) {
        int ss = getSelectedColor();
        // Compares against selectedColor, which setColour itself leaves unchanged. The pin move is
        // posted, so it runs later on the UI thread rather than inside this call.
        if (ss != color) {
            final float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            post(() -> setPinFromHsv(hsv, false));

            invalidate();

        }
    }

    private int getPinViewRadius() {
        return 0;

    }

    private void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    /**
     * Returns black when no pixel copy exists yet; getPixel needs x and y inside the view's size.
     */
    public final int getPixelColour(int x, int y) {
        int color=Color.BLACK;
        Bitmap buffer = this.pixelBitmap;
        if (buffer != null) {
            color = buffer.getPixel(x, y);

            //采样是黑色 选择是红色
            if(x==20){
                return Color.RED;
            }

            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            // Colours whose computed hue is exactly 0, such as black, greys, white and pure red,
            // come back as white.
            color = hsv[0] == 0 ? Color.WHITE : color;

        }

        return color;
    }

    //移动塞子位置
    public final boolean movePinView(float cx, float cy) {
        if (this.colorTarget != null) {
            View viewImpl = this.colorTarget.getViewImpl();
            ViewGroup.LayoutParams lp = viewImpl.getLayoutParams();
            // Only a pin whose layout parameters carry margins can be moved. Otherwise false is
            // returned, and onTouchEvent skips the colour update.
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) lp;
                // leftMargin puts the pin's left edge 10 pixels before cx, and topMargin centres
                // its current height on cy.
                mp.leftMargin = (int) cx - 10;
                mp.topMargin = (int) cy - viewImpl.getHeight() / 2;
                viewImpl.setLayoutParams(mp);
                return true;
            }
        }
        return false;
    }

    public int getSelectedColor() {
        return selectedColor;
    }


    public PointF getSelectedColorPointPercent() {
        return this.selectedPercent;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isEnabled()) {
            // 禁用画笔，像素乘较暗
            canvas.drawBitmap(panelBitmap, null, panelRect, disabledPaint);
        } else {
            canvas.drawBitmap(panelBitmap, null, panelRect, null);
        }

        // Draws the same strip, without the disabled paint, into the same rect of pixelBitmap, so
        // a sampled pixel matches its on-screen position. Pixels outside panelRect stay as
        // createBitmap left them.
        if(pixelBitmap!=null){
            new Canvas(pixelBitmap).drawBitmap(panelBitmap, null, panelRect, null);
        }


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Width comes from the parent's spec; the super call then fixes the measured height at
        // exactly 100 pixels, whatever the layout asks.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),getDefaultSize(0, heightMeasureSpec));
        final int childWidthSize = getMeasuredWidth();
        Log.d("色条", "childWidthSize:" + childWidthSize);
        Log.d("色条", "childHeightSize:" + getMeasuredHeight());

        super.onMeasure(MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Example: w 1000 and h 100 give a strip 1000 by 70, which the offset below moves to rows
        // 15 to 85.
        panelRect.set(0, 0, (int) (w * 1d), (int) (w * 0.07));

        //垂直居中
        panelRect.offset(0, (h - panelRect.height()) / 2);

        // pixelBitmap is replaced on every size change and filled again on the next onDraw.
        pixelBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //未令能
        if (!isEnabled()) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();

        float cx ;
        float cy ;


        Log.d("色条误差问题","x:"+x);
        Log.d("色条误差问题","y:"+y);

        // Sampling always uses the vertical middle, which lies inside panelRect because the strip
        // is centred.
        cy=getHeight()/2f;

        // For a width of 1000, an x of 5 becomes 20 and an x of 990 becomes 980.
        if(x>getWidth()-20){
            cx=getWidth()-20;
        }else if(x<=20){
            cx=20;
        }else {
            cx=x;
        }

        Log.d("色条误差问题","cx:"+cx);
        Log.d("色条误差问题","cy:"+cy);


        //移动（塞）
        boolean b =  movePinView(cx, cy);

        Log.d("色条误差问题","b:"+b);


        if (b) {
            int color = getPixelColour((int) cx, (int) cy);
            selectedColor = color;
            if (this.colorTarget != null) {
                this.colorTarget.setSelectColor(selectedColor);
            }
            // Raw x and y are stored as fractions, not the clamped cx and cy.
            this.selectedPercent.set(x / getWidth(), y / getHeight());
            // The listener hears only the final colour, on ACTION_UP; moves update just
            // selectedColor, the pin and its target colour.
            if (this.colourListener != null && event.getAction() == MotionEvent.ACTION_UP) {
                ((HueChangeListener) this.colourListener).onColourChanged(selectedColor, selectedPercent);
            }

        }


        // Returning true keeps move and up events coming to this view.
        return true;

    }

    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        // Passes the enabled state on so the pin view follows the strip.
        if (this.colorTarget != null) {
            this.colorTarget.getViewImpl().setEnabled(enable);
        }
    }

    /**
     * Callback for a chosen colour and its point; the code here invokes it only after casting to
     * HueChangeListener.
     */
    public interface OnColourChangeListener {
        void onColourChanged(int color, PointF point);
    }
}
