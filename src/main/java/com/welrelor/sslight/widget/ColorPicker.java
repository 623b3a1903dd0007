/*
 * Shows a circular colour panel and moves a separate pin view, supplied through ColorTarget, to
 * wherever the user touches, reading the colour under that point. onSizeChanged creates
 * colorBitmap, onDraw copies the panel into it on each draw, and colorAt samples it, so reads made
 * before the first draw get black or empty pixels. Touches, bind and selectColor all position the
 * pin through movePin and keep selectedColor and selectedPoint in step. selectColor works the
 * other way round, turning a colour's hue and saturation into a point on the panel.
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
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welrelor.hellofairy.R;

import app.ui.control.ColorPickerResetTask;
import app.ui.control.ColorPickerUpdater;

public class ColorPicker extends View {

    /**
     * Main-looper handler that onTouchEvent uses to post its delayed task.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Area the panel is drawn into, set in onSizeChanged to a square as wide as the view, at the
     * origin.
     */
    public final Rect bounds = new Rect();

    //绘制的内容
    public Paint disabledPaint;
    public Bitmap colorBitmap;
    public Bitmap panelBitmap;
    public ColorTarget target;
    /**
     * Set when onTouchEvent posts its delayed task; this class never clears it, and while it is
     * true no further task is posted.
     */
    public boolean pending = false;
    public OnColorSelectListener listener;

    public int selectedColor = Color.BLACK; // init
    /**
     * Holds fractions of the view's width and height, not pixels, e.g. (0.5, 0.5) for the centre.
     */
    public final PointF selectedPoint = new PointF();

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        disabledPaint = new Paint();
        disabledPaint.setAlpha(127);

        //将资源图片转换为bitmap
        panelBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.color_panel_1);
        panelBitmap.setHasAlpha(true);

        // A software layer gives onDraw a bitmap-backed canvas.
        setLayerType(LAYER_TYPE_SOFTWARE,null);
    }

    /**
     * A null target clears the binding and skips both the initial selection and onInit;
     * selectListener must not be null when target is not.
     */
    public void bind(ColorTarget target, OnColorSelectListener selectListener) {
        this.target = target;
        if (target != null) {
            // The first colour is read at the centre pixel. Before onSizeChanged,
            // colorBitmap is null and this returns Color.BLACK.
            int init_selectedColor = colorAt((int) (getWidth() * 0.5F), (int) (getHeight() * 0.5F));
            setSelectedColor(init_selectedColor); // init

            //为target的child view 移动  到圆心
            post(new ColorPickerUpdater(this,init_selectedColor,0.5F,0.5F));

            listener = selectListener;
            selectListener.onInit(init_selectedColor);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // disabled 事件不生效
        if(!isEnabled()){
            return true;
        }
        float x = event.getX();
        float y = event.getY();

        float cx = getWidth() / 2F;
        float cy = getHeight() / 2F;
        // Angle of the touch around the centre in degrees, moved into 0..360 by adding 360 before
        // the modulo.
        float angle = (float) ((360 + Math.toDegrees(Math.atan2(y - cy, x - cx))) % 360);
        // Radius of the ring that touches are clamped to; a 400 px wide view gives 400/2 - 2 - 0 =
        // 198.
        float r = getWidth() / 2F - 2 - getPinViewRadius();
        float newX = (float) (cx + r * Math.cos(angle * Math.PI / 180));
        float newY = (float) (cy + r * Math.sin(angle * Math.PI / 180));
        // A touch beyond the ring is moved onto it at the same angle: with width 400, a touch at
        // (400, 200) is 200 from the centre, so it becomes (398, 200).
        if (distance(x, y, cx, cy) > (bounds.width() - 2 - getPinViewRadius()) / 2F) {
            x = newX;
            y = newY;
        }
        // The colour is read and stored only when the pin moved; otherwise the event goes to
        // View's default handling.
        if (movePin(x, y)) {

            int newColor = colorAt((int) x, (int) y);
            setSelectedColor(newColor);
            if (target != null) {
                target.setSelectColor(newColor);
            }
            // Stored as a fraction of the view size, as selectColor also stores it.
            selectedPoint.set(x / getWidth(), y / getHeight());
            if (listener != null && !pending) {
                pending = true;
                handler.postDelayed(new ColorPickerResetTask(this),150);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private int getPinViewRadius() {
        return 0;
    }

    private void setSelectedColor(int newColor) {
        selectedColor = newColor;
    }

    public final double distance(float x1, float y1, float x2, float y2) {
        return Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    /**
     * Reads the panel pixel at (x, y) in view coordinates. A point more than cx - 4 from the
     * centre is first pulled onto that circle, and a saturation above 0.99 is raised to 1, so the
     * rim gives fully saturated colours: on a 400 px bitmap, (400, 200) is 200 from the centre,
     * beyond 196, and samples (396, 200). Points inside the circle go to getPixel unchanged and
     * must lie within the bitmap.
     */
    public final int colorAt(int x, int y) {
            if (colorBitmap != null) {
                float cx = colorBitmap.getWidth() / 2f;
                float cy = colorBitmap.getHeight() / 2f;
                float angle = (float) ((360 + Math.toDegrees(Math.atan2(y - cy, x - cx))) % 360);
                if (distance(cx, cy, x, y) > cx - 4) {
                    float r = cx - 4;
                    float newX = (float) (cx + r * Math.cos(angle * Math.PI / 180));
                    float newY = (float) (cy + r * Math.sin(angle * Math.PI / 180));
                    int color = colorBitmap.getPixel((int) newX, (int) newY);
                    float[] hsv = new float[3];
                    Color.colorToHSV(color, hsv);
                    if (hsv[1] > 0.99) { // 饱和度接近1时取1
                        hsv[1] = 1;
                    }
                    return Color.HSVToColor(hsv);
                } else {
                    return colorBitmap.getPixel(x, y);
                }
            }
        return Color.BLACK;
    }

    /**
     * Places the pin by polar coordinates: the negated hue gives the angle, so hue runs
     * anticlockwise on screen, and saturation times half the smaller side gives the distance,
     * while brightness is ignored. For hue 90 and saturation 1 on a 400 by 400 view, the angle is
     * -90 degrees and the distance 200, giving (200, 0). The placement is posted, so it reads the
     * view's size when that message runs.
     */
    public void selectColor(int color) {
        setSelectedColor(color);
        final float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        post(()->{
            int pinViewRadius = getPinViewRadius();
            float angle = (float) Math.toRadians(-hsv[0]);
            float max = Math.min(getWidth() / 2, getHeight() / 2);
            float dis = hsv[1] * max;
            if(dis>= (float) getWidth() / 2){
                dis= dis-pinViewRadius;
            }
            float newX = (float) ((float) getWidth() / 2 + dis * Math.cos(angle));
            float newY = (float) ((float) getHeight()/ 2 + dis * Math.sin(angle));
            selectedPoint.x = newX / getWidth();
            selectedPoint.y = newY / getHeight();
            movePin(newX, newY);
        });
        invalidate();
    }

    /**
     * @param x x
     * @param y y
     * @return 把target的view移到x,y点,成功返回true
     */
    public final boolean movePin(float x, float y) {
        if (target != null) {
            View targetView = target.getViewImpl();
            ViewGroup.LayoutParams lp = targetView.getLayoutParams();

            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).leftMargin = (int) x;
                ((ViewGroup.MarginLayoutParams) lp).topMargin = (int) y;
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
            // Draws the panel again into colorBitmap without the disabled paint, so colorAt
            // samples full-strength colours.
            new Canvas(colorBitmap).drawBitmap(panelBitmap, null, bounds, null);
        }

    }



    /**
     * The width from the spec is used for both dimensions, so the view is always laid out square.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int minw = getMeasuredWidth();
        int minh = getMeasuredHeight();
        super.onMeasure(MeasureSpec.makeMeasureSpec(minw, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(minw, MeasureSpec.EXACTLY));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, (int) (w * 1.0), (int) (w * 1.0));
        bounds.offset((w - bounds.width()) / 2, (w - bounds.height()) / 2);

        // Recreated on every size change, so it stays empty until the next onDraw fills it.
        colorBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if(target!=null){
            target.getViewImpl().setEnabled(enabled);
        }
    }

    /**
     * Listener given to bind; onInit receives the colour read at bind time.
     */
    public interface OnColorSelectListener {
        void onInit(int selectColor);

        void onSelectChangedFromUser(int selectedColor, PointF selectedColorPointPercent);
    }

    public interface ColorTarget {
        void setSelectColor(int color);

        View getViewImpl();
    }

}
