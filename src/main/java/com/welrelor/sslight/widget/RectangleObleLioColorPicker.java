/*
 * Shows a horizontal colour panel bitmap and turns touches along it into a value from 0 to 1000,
 * held in saturation, while moving a pin that lives in another view. Touches clamp x to the range
 * from 40 to the view width. Every event moves the pin through movePin, which writes the margins
 * of the pin host's view, but only ACTION_UP stores a new value. A stored change reaches the
 * listener through a PickerRefreshTask posted 150 ms later on the main thread. onSizeChanged
 * allocates buffer, and onDraw copies the panel into it so that getColorAt can read the colour
 * under a value.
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
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welrelor.hellofairy.R;

import com.blankj.utilcode.util.ConvertUtils;
import app.mural.MuralUtils;
import app.ui.control.PickerRefreshTask;
import app.ui.control.SelectionCallback;

public class RectangleObleLioColorPicker extends View {

    /**
     * A changed value schedules a refresh task only while this is non-null.
     */
    public SelectionCallback listener;
    /**
     * The pin's view must sit in a parent that uses margin-type params; while this is null,
     * movePin and setEnabled leave the pin alone.
     */
    public ColorPicker.ColorTarget pinHost;

    /**
     * Set when a refresh task is posted. While it is true, later changes within the delay only
     * update saturation and post no extra task.
     */
    public boolean notifyPending = false;
    public Handler handler;
    public final Rect panelBounds = new Rect();

    public Bitmap buffer;
    public Bitmap panelBitmap;
    public Paint panelPaint;

    //当前饱和度(色相 亮度)
    public int saturation = 0;


    public final PointF pinPosition = new PointF();


    public RectangleObleLioColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        this.notifyPending = false;
        this.handler = new Handler(Looper.getMainLooper());
        this.saturation = 0;
        this.panelPaint = new Paint();
        this.panelPaint.setAlpha(127);
        this.panelBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.rectangle_cold_warm_color_panel);
        this.panelBitmap.setHasAlpha(true);

        // A software layer keeps onDraw's canvas off hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);


    }


    /**
     * Values above 1000 are capped. An unchanged value returns early, so no task is scheduled for
     * it.
     */
    private void setSelectedSaturation(int value) {
        if (value > 1000)
            value = 1000;
        if (saturation == value)
            return;

        saturation = value;

        if (listener != null) {
            if (!this.notifyPending) {
                this.notifyPending = true;
                this.handler.postDelayed(new PickerRefreshTask(this), 150L);
            }

        }
    }
    private int getPinViewRadius()
    {
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return true;
        //limit

        float eventX = event.getX();
        float eventY = event.getY();

        float cx = getWidth() ;
        // The left 40 px are out of range: x below 40 is pushed to 40, so neither the pin nor the
        // value goes past that edge.
        if (eventX < 40)
            eventX = 40;
        else if (eventX > cx)
            eventX = cx;

        Log.d("矩阵暖光", "x:" + eventX);
        Log.d("矩阵暖光", "cx:" + cx);

        // The pin follows every move event at a fixed height of 20dp, while the stored value
        // changes only on release.
        movePin(eventX, ConvertUtils.dp2px(20));
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The range 40..width is paired with 1000..0, so the left end gives the highest value
            // and the right edge the lowest.
            int s = MuralUtils.mapValue((int) eventX, 40, getWidth(), 1000, 0);
            setSelectedSaturation(s);

        }

        return true;
    }


    public int getColorAt(int s) {
        if (buffer != null) {
            int width = buffer.getWidth();
            int height = buffer.getHeight();
            // Turns the value back into a column, pairing 1000..0 with 40..width-1 so that x stays
            // inside the bitmap. The row is 20dp, which must be less than the buffer height, since
            // getPixel throws for points outside the bitmap. Before the first draw the buffer is
            // still blank, so the pixel read is transparent.
            int x = MuralUtils.mapValue(s, 1000, 0, 40, width - 1);
            return buffer.getPixel(x, ConvertUtils.dp2px(20));
        } else
            return Color.BLACK;
    }

    public int selectSaturation(int s) {
        return setSaturation(s, true);
    }

    public int setSaturation(int s, boolean notify) {
        if (notify) {
            setSelectedSaturation(s);
        } else {
            // Silent path: stores the value as given, with no cap and no listener task.
            saturation = s;
        }

        // The pin is placed from s itself, so it moves even when the value was unchanged.
        float x = MuralUtils.mapValue(s, 1000, 0, 40, getWidth());

        pinPosition.x = x;
        pinPosition.y = ConvertUtils.dp2px(20);
        movePin(pinPosition.x, pinPosition.y);
        return getColorAt(s);
    }

    public final boolean movePin(float x, float y) {

        if (this.pinHost != null) {
            View view = this.pinHost.getViewImpl();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                // The margins take x and y as given, so x marks the pin's left edge rather than
                // its centre.
                params.leftMargin = (int) x;
                params.topMargin = (int) y;
                view.setLayoutParams(params);
                return true;
            }
        }
        return false;

    }

    public int getSelectedSaturation() {
        return this.saturation;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.isEnabled()) {
            // The disabled state draws the panel through panelPaint, whose alpha of 127 makes it
            // about half transparent.
            canvas.drawBitmap(this.panelBitmap, (Rect) null, this.panelBounds, this.panelPaint);
        } else {
            canvas.drawBitmap(this.panelBitmap, (Rect) null, this.panelBounds, (Paint) null);
        }

        // Also render the panel into the buffer so getColorAt can sample its pixels
        if (this.buffer != null) {
            Canvas bufferCanvas = new Canvas(this.buffer);
            bufferCanvas.drawBitmap(this.panelBitmap, (Rect) null, this.panelBounds, (Paint) null);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int measuredWidth = this.getMeasuredWidth();
        int measuredHeight = this.getMeasuredHeight();
        // 1073741824 is MeasureSpec.EXACTLY. getDefaultSize yields the spec size for EXACTLY and
        // AT_MOST and 0 for UNSPECIFIED, so the view fills the space offered and has no size of
        // its own.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, 1073741824);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, 1073741824);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.panelBounds.set(0, 0, (int) ((double) width * 1.0D), (int) ((double) height * 1.0D));
        // A new buffer replaces the old one on each size change, and a zero width or height makes
        // createBitmap throw.
        this.buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        ColorPicker.ColorTarget target = this.pinHost;
        if (target != null) {
            View view = target.getViewImpl();
            // Forwards the state so that the pin shows the same enabled or disabled look as the
            // panel.
            view.setEnabled(enabled);
        }

    }
}
