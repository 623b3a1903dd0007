/*
 * Horizontal color strip that paints a saturation gradient for one hue into its own bitmap, and
 * lets a separate pin view be dragged along it. renderGradient builds the strip bitmap. onDraw
 * scales that bitmap into bounds and mirrors it into sourceBitmap, and pickColorAt reads colors
 * back from the mirror, so meaningful picks need onSizeChanged and at least one draw. Touches and
 * selectColor both place the pin through moveViewTo and report fractions through
 * selectedColorPoint. bindListeners attaches the pin and the listener.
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

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.app.ProductInfoProvider;

import app.ui.control.SeekBarColorTask;
import app.diy.scene.LanleRioSender;
import com.blankj.utilcode.util.ConvertUtils;

//颜色条
public class GrayLevelSeekBar extends View {
    /**
     * Target rectangle for the strip, set in onSizeChanged: full width, 7% of the width tall,
     * centred vertically. The strip is also mirrored into sourceBitmap at this rectangle.
     */
    public final Rect bounds = new Rect();
    public int selectedColor = 0xFF000000;
    /**
     * Holds fractions of the view size after a touch or selectColor.
     */
    public final PointF selectedColorPoint = new PointF();
    public GrayLevelSeekBar.ColorSelectListener listener;
    /**
     * Pin view moved by moveViewTo; while it is null, touches neither move a pin nor change the
     * color.
     */
    public PinHost pinHost;

    /**
     * View-sized copy of the drawn strip that pickColorAt samples. It is null until the first
     * onSizeChanged, and its pixels stay transparent until the next onDraw.
     */
    public Bitmap sourceBitmap;
    public Paint disabledPaint;

    public Bitmap bitmap;

    /**
     * Host for the draggable pin: it receives picked colors and supplies the view whose margins
     * are moved.
     */
    public interface PinHost {
        void setSelectColor(int selectedColor);
        View getViewImpl();
    }

    /**
     * onInit fires from bindListeners. onSelectChangedFromUser fires on touch-up, or from
     * selectColor when fromUser is true.
     */
    public interface ColorSelectListener {
        void onSelectChangedFromUser(int selectedColor, PointF percentage);
        void onInit(int selectedColor);
    }

    public GrayLevelSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Disable paint
        disabledPaint = new Paint();
        disabledPaint.setAlpha(127);
        int ty = LanleRioSender.selectedIndex;


        int resId;
        if (ProductInfoProvider.isObleLioCategory(ty)) {
            //是冷暖色
            resId = R.drawable.cold_warm_color_panel_2;
        } else {
            //普通的彩灯
            resId = R.drawable.color_panel_2;
        }

        bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);
        // renderGradient assigns a freshly built red strip to bitmap, so the alpha flag below
        // applies to that strip.
        renderGradient(Color.RED);
        bitmap.setHasAlpha(true);
        // Software rendering.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void bindListeners(PinHost pinHost, ColorSelectListener listener) {
        this.pinHost = pinHost;
        if (pinHost != null) {
            // Samples the top-left pixel: this gives black while sourceBitmap is null, and white
            // where that pixel is still transparent.
            int selectedColor = pickColorAt(0, 0);
            setSelectedColor(selectedColor);

            post(new SeekBarColorTask(this,selectedColor,0.5F,0.5F));

            this.listener = listener;
            // listener is stored only when pinHost is non-null, and it must then be non-null
            // itself because onInit is called on it directly.
            listener.onInit(selectedColor);
        }
    }

    /**
     * Always 0, so the pin offset added in selectColor changes nothing.
     */
    private int getPinViewRadius() {
        return 0;
    }

    private void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * Builds a new strip from a mutable ARGB_8888 copy of color_panel_2. It draws a dark
     * background, a white rounded cap 50 px wide on the left, a cap of the hue on the right, and
     * one-pixel columns between x=25 and width-26 whose saturation rises from 0 to 1. Example,
     * width 525: column 275 gets mapRange(275,25,500,0,1000)=526, so saturation 0.526.
     */
    public void renderGradient(int color) {

        float radius = ConvertUtils.dp2px(30.0F);
        Bitmap drawBmp = BitmapFactory.decodeResource(getResources(), R.drawable.color_panel_2);
        Bitmap bmp = drawBmp.copy(Bitmap.Config.ARGB_8888, true);
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        RectF rectBG = new RectF(0F,
                0F,
                (float) width,
                (float) height);

        paint.setColor(Color.parseColor("#1c2029"));
        paint.setAntiAlias(true);
        canvas.drawRect(rectBG, paint);
        paint.setColor(Color.parseColor("#ffffff"));


        Path leadPathLeft = new Path();
        RectF ovalPadding = new RectF(0F,
                0F,
                50f,
                (float) height);
        leadPathLeft.addRoundRect(ovalPadding,radius,radius, Path.Direction.CCW);
        canvas.drawPath(leadPathLeft,paint);

        paint.setColor(color);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // White has no hue, so every column in this branch is painted plain white.
        if(color==Color.WHITE){
            hsv[2] = 1f;
            hsv[1] = 1F;
            Path leadPath = new Path();
            paint.setColor(Color.WHITE);
            RectF monoColorRect = new RectF(width - 50f,
                    0f,
                    (float) width,
                    (float) height);
            leadPath.addRoundRect(monoColorRect,radius,radius, Path.Direction.CCW);
            canvas.drawPath(leadPath,paint);

            for (int x=25; x < width-25; x++) {
                hsv[1] = mapRange(x, 25, width-25, 0, 1000)/1000f;
                paint.setColor(Color.WHITE);
                canvas.drawRect(new RectF(x, 0f, (x+1), (float) height), paint);
            }
        }
        else{
            // Value and saturation are forced to 1, so only the input's hue survives; a dim or
            // pale input still gives the pure hue at the right cap.
            hsv[2] = 1f;
            hsv[1] = 1f;
            Path leadPath = new Path();
            paint.setColor(Color.HSVToColor(hsv));
            RectF monoColorRect = new RectF(width - 50f,
                    0f,
                    (float) width,
                    (float) height);
            leadPath.addRoundRect(monoColorRect,radius,radius, Path.Direction.CCW);
            canvas.drawPath(leadPath,paint);

            // Saturation rises from left to right
            for (int x=25; x < width-25; x++) {
                hsv[1] = mapRange(x, 25, width-25, 0, 1000)/1000f;
                paint.setColor(Color.HSVToColor(hsv));
                canvas.drawRect(new RectF(x, 0f, (x+1), (float) height), paint);
            }
        }

        Log.d("S色条", "bmp.getWidth():" + bmp.getWidth());
        Log.d("S色条", "bmp.getHeight():" + bmp.getHeight());
        Log.d("S色条", "Colour:" + color);


        invalidate();
        bitmap = bmp;
    }


    public final int pickColorAt(int x, int y) {
        if (sourceBitmap != null) {
            int _selectedColor = sourceBitmap.getPixel(x, y);
            // x=20 is where left-edge touches are clamped, so that column always reports pure red.
            if(x==20){
                return Color.RED;
            }
            // Get the HSV color values of the selected color
            float[] selectedColorHsv = new float[3] ;
            Color.colorToHSV(_selectedColor,selectedColorHsv);
            // Any pixel with saturation 0 (white or grey) is reported as white; reds keep their shade.
            return selectedColorHsv[1]==0?Color.WHITE:_selectedColor;

        } else {
            return 0xFF000000;
        }
    }

    /**
     * Linear integer mapping from [inArraySlot, inArraySize] to [outArraySlot, outArraySize],
     * truncating toward zero; an empty input range makes the division throw. Example:
     * mapRange(500,0,1000,20,970) = 20 + 500*950/1000 = 495.
     */
    public final int mapRange(int value, int inArraySlot, int inArraySize, int outArraySlot, int outArraySize) {
        return outArraySlot + (value - inArraySlot) * (outArraySize - outArraySlot) / (inArraySize - inArraySlot);
    }

    public void selectColor(int color, boolean fromUser) {
        if (getSelectedColor() == color)  //没有变化
            return;

        renderGradient(color);

        float[] hsv = new float[3];
        hsv[0]=0;hsv[2]=1;hsv[1]=0;
        Color.colorToHSV(color, hsv);



        // Posted so that getWidth and getHeight are measured values when the pin position is
        // computed.
        post(() -> {
            int pinRadius = getPinViewRadius();
            int bitmapX = (int) (hsv[1]*1000);
            hsv[1]*=1000;
            Log.d("色条", "hsv[0]:" + hsv[0]);
            Log.d("色条", "hsv[1]:" + hsv[1]);

            int LeftShift = 20;
            // Saturation maps into [20, 99% of width minus 20]. With width 1000, RightShift is 970
            // and saturation 0.5 gives 500, which maps to 495, so selectedColorPoint.x is 0.495.
            int RightShift = (int) (this.getWidth() * 0.99) - LeftShift;
            float mappedX = (float)mapRange(bitmapX,0,1000,LeftShift,RightShift);
            selectedColorPoint.x = mappedX / getWidth(); //相对于彩色条的起始位置
            // The pin always sits 50 px down, the middle of the 100 px height forced in onMeasure.
            selectedColorPoint.y = 50f / getHeight();
            moveViewTo(mappedX+pinRadius, 50);

            if (listener != null && fromUser) {
                listener.onSelectChangedFromUser(color, selectedColorPoint);
            }
        });

      invalidate();
    }

    /**
     * Centers the pin view on (newX, newY) through its left and top margins; for example, newX 495
     * with a 40 px wide pin gives leftMargin 475. Returns false without a pinHost or without
     * margin-based layout params, and onTouchEvent then skips picking.
     */
    public final boolean moveViewTo(float newX, float newY) {
        if (pinHost != null) {
            View pinView = pinHost.getViewImpl();
            ViewGroup.LayoutParams _lp = pinView.getLayoutParams();
            if (_lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) _lp);
                lp.leftMargin = (int) newX - pinView.getWidth()/2;
                lp.topMargin = (int) newY - pinView.getHeight()/2;

                pinView.setLayoutParams(lp);

                return true;
            }
        }
        return false;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public PointF getSelectedColorPointPercent() {
        return selectedColorPoint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
            if (!isEnabled())
            canvas.drawBitmap(bitmap, null, bounds, disabledPaint);
        else
            canvas.drawBitmap(bitmap, null, bounds, null);
        // The mirror uses the same bounds, so sourceBitmap pixel coordinates match the view
        // coordinates that pickColorAt receives.
        if(sourceBitmap !=null) {
            // Mirror the strip into the bitmap that colors are picked from
            // Full alpha even when disabled, so picked colors are never dimmed.
            new Canvas(sourceBitmap).drawBitmap(bitmap, null, bounds, null);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int childWidthSize = getDefaultSize(0, widthMeasureSpec);
        int childHeightSize = getDefaultSize(0, heightMeasureSpec);

        setMeasuredDimension(childWidthSize, childHeightSize);
        childWidthSize = getMeasuredWidth();
        Log.d("色条","childWidthSize:"+childWidthSize);
        Log.d("色条","childHeightSize:"+getMeasuredHeight());
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // Height is forced to exactly 100 px whatever the layout asks; width keeps the default
        // measured size.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        double scale = 1.0;
        // Example w=1000, h=100: bounds becomes 1000x70, offset down by 15 to (0,15)-(1000,85).
        bounds.set(0, 0, (int) (w * scale), (int) (w * 0.07));
        bounds.offset(0, (h - bounds.height()) / 2);

        sourceBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled the gesture is consumed, but nothing moves or changes.
        if (!isEnabled()) return true;
        float x = event.getX();
        float y = event.getY();


        float cy=getHeight()/2.0F;

        float cx;
        Log.d("色条误差问题","x:"+x);
        Log.d("色条误差问题","y:"+y);
        // Clamp x to [20, width-20]; for width 1000, x=5 becomes 20 and x=995 becomes 980.
        if(x>getWidth()-20){
            cx = getWidth()-20;
        }else{
            if(x<=20){
                cx = 20;
            }else{
                cx = x;
            }
        }

        Log.d("色条误差问题","cx:"+cx);
        Log.d("色条误差问题","cy:"+cy);

        boolean b = moveViewTo(cx, cy);
        Log.d("色条误差问题","b:"+b);
        if (b) {
            selectedColor = pickColorAt((int)cx, (int)cy);
            if (pinHost != null) pinHost.setSelectColor(selectedColor);
            // Stores the raw touch position as fractions, not the clamped cx and cy.
            selectedColorPoint.set(x / getWidth(), y / getHeight());
            if (listener != null) {
                // Color and pin update on every event, but the listener hears only about the
                // finger lift.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    listener.onSelectChangedFromUser(selectedColor, selectedColorPoint);
                }
            }
        }
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (pinHost != null) {
            View pinView = pinHost.getViewImpl();
            pinView.setEnabled(enabled);
        }
    }
}
