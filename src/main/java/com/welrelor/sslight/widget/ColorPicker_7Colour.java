/*
 * Shows a circular colour wheel and picks colours from it by touch. The panel image is drawn into
 * the view and also copied into an offscreen bitmap, and pixelColorAt reads colours from that
 * copy. A touch outside the wheel is moved onto its edge. The point then moves a separate target
 * view by setting its margins, and the target receives the colour read at that point. setColor
 * works the other way, turning a colour's hue and saturation into a point on the wheel. Touches
 * only take effect once setPickerListeners has supplied a target with margin layout params, and
 * colours are read only after onSizeChanged has created the offscreen bitmap.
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

import app.light.colorpicker.ColorPickerListener;
import app.ui.control.ColorPicker7ColourUpdater;
import app.ui.control.SevenColourPickerResetTask;

public class ColorPicker_7Colour extends View {
    /**
     * The offscreen copy of the panel, recreated in onSizeChanged and redrawn in every onDraw;
     * while it is null every colour sample is opaque black.
     */
    public Bitmap gradientBitmap;
    public Paint paint;
    public Bitmap panelBitmap;
    public final Rect panelRect;
    /**
     * The target view that follows the touch and receives the picked colour; without it
     * moveSelector returns false and touches fall through to View.onTouchEvent.
     */
    public ColorPicker.ColorTarget selectListener;
    public int selectedColor;
    /**
     * The last selection as fractions of width and height, e.g. (1.0, 0.5) for the midpoint of the
     * right edge.
     */
    public final PointF selectedPoint;
    public ColorPicker.OnColorSelectListener initListener = null;
    /**
     * While this is true, further touches queue no new SevenColourPickerResetTask.
     */
    public boolean touching = false;
    public Handler handler = new Handler(Looper.getMainLooper());

    public ColorPicker_7Colour(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.panelRect = new Rect();
        // -16777216 is 0xFF000000, opaque black, the same value pixelColorAt returns when it has
        // no bitmap.
        this.selectedColor = -16777216;
        this.selectedPoint = new PointF();
        this.paint = new Paint();
        // Half alpha (127 of 255), used only when onDraw draws the disabled state.
        this.paint.setAlpha(127);
        this.panelBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.color_panel_3);
        this.panelBitmap.setHasAlpha(true);
        // Software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * A null target skips everything, including storing the listener. Otherwise the listener is
     * cast to ColorPickerListener, so it must implement that interface.
     */
    public void setPickerListeners(ColorPicker.ColorTarget target, ColorPicker.OnColorSelectListener onColorSelectListener) {
        this.selectListener = target;
        if (target != null) {
            // (int) 0.5f is 0, so pixel (0, 0) is requested; pixelColorAt moves that corner onto
            // the wheel edge at 225 degrees.
            int pixelColorAt = pixelColorAt((int) 0.5f, (int) 0.5f);
            setSelectedColor(pixelColorAt);
            post(new ColorPicker7ColourUpdater(this, pixelColorAt, 0.5f, 0.5f));
            this.initListener = onColorSelectListener;
            ((ColorPickerListener) onColorSelectListener).onInit(pixelColorAt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled()) {
            return true;
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        float centerX = getWidth() / 2.0f;
        float centerY = getHeight() / 2.0f;
        // Adding 360 before the modulo maps atan2's -180..180 range onto 0..360; a point straight
        // above the centre gives -90, which becomes 270.
        float degrees = (float) (Math.toDegrees(Math.atan2(y - centerY, x - centerX)) + 360.0d) % 360.0f;
        int pinViewRadius = getPinViewRadius();
        // The edge radius; getPinViewRadius is 0, so a 400 pixel view gets 198.
        double radius = getWidth() / 2.0f - 2 - pinViewRadius;
        double radians = degrees * 3.141592653589793d / 180.0d;
        float cos = (float) (Math.cos(radians) * radius + centerX);
        float sin = (float) (Math.sin(radians) * radius + centerY);
        // A touch outside the panel is moved onto its edge along the same angle
        if (distance(x, y, centerX, centerY) > (this.panelRect.width() - 2 - pinViewRadius) / 2.0f) {
            // With width 400, a touch at (400, 200) is 200 from the centre, beyond the limit of
            // (400 - 2) / 2 = 199, and moves to (398, 200).
            x = cos;
            y = sin;
        }
        // moveSelector moves the pin and also decides whether the touch counts; the colour and
        // point update only when it returns true.
        if (moveSelector(x, y)) {
            this.selectedColor = pixelColorAt((int) x, (int) y);
            ColorPicker.ColorTarget colorTarget = this.selectListener;
            if (colorTarget != null) {
                colorTarget.setSelectColor(this.selectedColor);
            }
            this.selectedPoint.set(x / getWidth(), y / getHeight());
            // This runs only when an init listener is set, and the first handled event queues the
            // task 150 ms ahead.
            if (this.initListener != null && !this.touching) {
                this.touching = true;
                this.handler.postDelayed(new SevenColourPickerResetTask(this), 150L);
            }
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    private void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    /**
     * Plain Euclidean distance; swapping the two points gives the same value.
     */
    public final double distance(float x1, float y1, float x2, float y2) {
        return Math.sqrt(Math.pow(y1 - y2, 2.0d) + Math.pow(x1 - x2, 2.0d));
    }

    /**
     * Sampling uses the bitmap's own centre and a radius 4 pixels short of half its width.
     */
    public final int pixelColorAt(int x, int y) {
        int pixel;
        Bitmap bitmap = this.gradientBitmap;
        if (bitmap != null) {
            float width = bitmap.getWidth() / 2.0f;
            float height = this.gradientBitmap.getHeight() / 2.0f;
            float degrees = (float) (Math.toDegrees(Math.atan2(y - height, x - width)) + 360.0d) % 360.0f;
            double radius = width - 4;
            // Points outside the circle are sampled on its edge instead
            if (distance(width, height, x, y) > radius) {
                double radians = degrees * 3.141592653589793d / 180.0d;
                // For a 400 pixel bitmap (centre 200, radius 196), point (0, 0) lies 282.8 away at
                // 225 degrees and is sampled at (61, 61).
                int cos = (int) (float) (Math.cos(radians) * radius + width);
                y = (int) (float) (Math.sin(radians) * radius + height);
                pixel = this.gradientBitmap.getPixel(cos, y);
            } else {
                pixel = this.gradientBitmap.getPixel(x, y);
            }
            return pixel;
        }
        return -16777216;
    }

    /**
     * The stored colour is the given one, not a sample. Brightness (HSV value) is ignored. The
     * move is posted so getWidth and getHeight come from a laid-out view.
     */
    public void setColor(int color) {
        setSelectedColor(color);
        float[] hsv = {0.0f, 0.0f, 1.0f};
        Color.colorToHSV(color, hsv);
        post(() -> {
            float f;
            int pinViewRadius = getPinViewRadius();
            // The hue is negated because screen y grows downward, so hue runs counterclockwise on
            // screen.
            float radians = (float) Math.toRadians(-hsv[0]);
            int min = Math.min(getWidth() / 2, getHeight() / 2);
            float width = hsv[1] * min;
            // Only full saturation in a square view reaches half the width. Pure red (hue 0,
            // saturation 1) in a 400 pixel view gives radius 200 and point (400, 200), stored as
            // (1.0, 0.5).
            if (width >= getWidth() / 2.0f) {
                f = width - pinViewRadius;
                width = f;
            }
            float cos = (float) ((Math.cos(radians) * width) + (getWidth() / 2.0f));
            float sin = (float) ((Math.sin(radians) * width) + (getHeight() / 2.0f));
            ColorPicker_7Colour.this.selectedPoint.x = cos / getWidth();
            ColorPicker_7Colour.this.selectedPoint.y = sin / getHeight();
            ColorPicker_7Colour.this.moveSelector(cos, sin);
        });
        // This redraw happens at once, before the posted move runs.
        invalidate();
    }

    /**
     * Places the target's top-left corner at (x, y), truncated to ints. Returns true only when a
     * target exists and its layout params are MarginLayoutParams.
     */
    public final boolean moveSelector(float x, float y) {
        ColorPicker.ColorTarget colorTarget = this.selectListener;
        if (colorTarget != null) {
            View viewImpl = colorTarget.getViewImpl();
            ViewGroup.LayoutParams layoutParams = viewImpl.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.leftMargin = (int) x;
                marginLayoutParams.topMargin = (int) y;
                viewImpl.setLayoutParams(marginLayoutParams);
                return true;
            }
            return false;
        }
        return false;
    }

    public int getSelectedColor() {
        return this.selectedColor;
    }

    /**
     * Returns the field itself, so callers see later touches and setColor calls.
     */
    public PointF getSelectedColorPointPercent() {
        return this.selectedPoint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEnabled()) {
            canvas.drawBitmap(this.panelBitmap, (Rect) null, this.panelRect, (Paint) null);
        } else {
            canvas.drawBitmap(this.panelBitmap, (Rect) null, this.panelRect, this.paint);
        }
        Bitmap bitmap = this.gradientBitmap;
        if (bitmap != null) {
            // The panel is drawn into the copy with no paint, so samples match the enabled look
            // even while the view is shown dimmed.
            new Canvas(bitmap).drawBitmap(this.panelBitmap, (Rect) null, this.panelRect, (Paint) null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the spec size for AT_MOST and EXACTLY but 0 for UNSPECIFIED.
        // 1073741824 below is MeasureSpec.EXACTLY.
        setMeasuredDimension(View.getDefaultSize(0, widthMeasureSpec), View.getDefaultSize(0, heightMeasureSpec));
        int measuredWidth = getMeasuredWidth();
        getMeasuredHeight();
        // Square view: the width is used for both dimensions
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(measuredWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(measuredWidth, 1073741824));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // w * 1.0 cast back is w, so both offsets are (w - w) / 2 = 0 and panelRect is the w by w
        // square at (0, 0).
        int size = (int) (w * 1.0d);
        this.panelRect.set(0, 0, size, size);
        this.panelRect.offset((w - this.panelRect.width()) / 2, (w - this.panelRect.height()) / 2);
        // A new blank bitmap on every size change; it only holds the panel after the next onDraw.
        this.gradientBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        ColorPicker.ColorTarget colorTarget = this.selectListener;
        if (colorTarget != null) {
            colorTarget.getViewImpl().setEnabled(enabled);
        }
    }

    /**
     * Always 0, so the pin offsets subtracted in onTouchEvent and setColor change nothing.
     */
    private int getPinViewRadius() {
        return 0;
    }
}
