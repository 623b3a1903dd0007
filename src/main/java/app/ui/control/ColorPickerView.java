/*
 * Shows a hue and saturation palette and turns a touch or a requested color into a selected color
 * and a selector position. onSizeChanged paints the palette bitmap at view size, and onDraw shows
 * it clipped to rounded corners and marks it ready. Touches go through selectAtPixel, which reads
 * the pixel under the finger only when the ColorSelectListener accepts the point. Selection from
 * code runs through posted tasks: selectCenter posts PickerPointSelectTask and, if
 * setColorWhenReady stored a color before the first draw, PickerPendingTask.
 */
package app.ui.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    public static final int initialIndex = 0;

    public interface ColorPickerListener {

        // 用户交互时回调
        void onSelectChangedFromUser(int color, PointF pointF);

        // 控件初始化结束后回调
        void onInit(int color);
    }

    public interface ColorSelectListener {

        // 选点是否有效
        // programmatic 是否由代码设置（触摸选点时为 false）
        boolean acceptPoint(float px, float py, boolean programmatic);

        // 选点成功回调，以便UI同步选点的颜色
        void setSelectColor(int color);
    }


    public final float radius;
    /**
     * True means roundPath already holds the rounded rectangle for the current size; onSizeChanged
     * clears it so the next draw rebuilds the path.
     */
    public boolean pathDirty;
    public final Path roundPath;
    public final Rect bounds;
    public Bitmap bitmap;
    /**
     * Set only by onDraw once the bitmap has been drawn, and cleared whenever a new bitmap is
     * made; setColorWhenReady defers its work until this is true.
     */
    public boolean bitmapReady;
    public Runnable pendingRunnable;
    public final Object lock;
    public int selectedColor;
    public ColorSelectListener colorListener;
    /**
     * Selector position as fractions of the view size, 0 to 1 on each axis; the same instance is
     * updated in place and handed to listeners and getters.
     */
    public final PointF selectedPointPercent;
    public ColorPickerListener listener;
    public boolean touchEnabled;
    /**
     * Color-apply task waiting for the first draw; only the latest setColorWhenReady call is kept,
     * and PickerPendingTask runs and clears it.
     */
    public Runnable pendingInit;

    public ColorPickerView(Context context) {
        super(context);

        this.radius = com.blankj.utilcode.util.ConvertUtils.dp2px(4.0f);
        this.pathDirty = false;
        this.roundPath = new Path();
        this.bounds = new Rect();
        this.bitmapReady = false;
        this.pendingRunnable = null;
        this.lock = new Object();
        this.selectedColor = -16777216;
        this.selectedPointPercent = new PointF();
        this.touchEnabled = true;
        this.pendingInit = null;

        // Draws this view through a software layer rather than a hardware one.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Clamps x and y onto the last valid pixel so getPixel stays in range, but asks the listener
     * about the raw px and py with programmatic false. Nothing changes and false is returned when
     * no ColorSelectListener is set or it rejects the point.
     */
    public boolean selectAtPixel(float x, float y, float px, float py) {
        if (x < 0.0f) {
            x = 0.0f;
        }

        if (y < 0.0f) {
            y = 0.0f;
        }

        if (x >= (float) getWidth()) {
            x = (float) (getWidth() - 1);
        }

        if (y >= (float) getHeight()) {
            y = (float) (getHeight() - 1);
        }

        ColorSelectListener colorSelectListener = colorListener;
        boolean userChangedColor = false;
        if (colorSelectListener != null) {
            userChangedColor = colorSelectListener.acceptPoint(px, py, false);
        }

        if (userChangedColor) {
            int pickedColor;
            int i = (int) x;
            int j = (int) y;
            if (this.bitmap != null) {
                pickedColor = this.bitmap.getPixel(i, j);
            } else {
                pickedColor = -16777216;
            }

            this.selectedColor = pickedColor;
            if (colorSelectListener != null) {
                colorSelectListener.setSelectColor(pickedColor);
            }
            // For example, on a 200-pixel-wide view a touch at x 250 is clamped to 199, which
            // gives 0.995.
            this.selectedPointPercent.set(x / (float) getWidth(), y / (float) getHeight());
            ColorPickerListener colorPickerListener = listener;
            if (colorPickerListener != null) {
                colorPickerListener.onSelectChangedFromUser(this.selectedColor, this.selectedPointPercent);
            }

            invalidate();
            return true;
        }

        return false;
    }

    /**
     * Makes the palette centre the initial color: the pixel is read now, the selector move is
     * posted, and onInit fires at once with the centre color. Any color stored by
     * setColorWhenReady is posted after that move, so its selector move runs last.
     */
    public final void selectCenter() {
        int i = (int) (getWidth() * 0.5f);
        int j = (int) (getHeight() * 0.5f);
        int pickedColor;
        if (bitmap != null) {
            pickedColor = bitmap.getPixel(i, j);
        } else {
            pickedColor = -16777216;
        }

        setSelectedColor(pickedColor);
        post(new PickerPointSelectTask(this, pickedColor, 0.5f, 0.5f));
        ColorPickerListener colorPickerListener = this.listener;
        if (colorPickerListener != null) {
            colorPickerListener.onInit(this.selectedColor);
        }

        if (this.pendingInit != null) {
            post(new PickerPendingTask(this));
        }

    }

    /**
     * Rebuilds the palette for the new size with hue falling from 360 at the left edge, saturation
     * rising from 0 at the top, and brightness at full.
     */
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.bounds.set(0, 0, w, h);
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The new bitmap counts as ready only after onDraw has drawn it.
        bitmapReady = false;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 横轴为色相，纵轴为饱和度
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // With width 360, column 90 gets hue 270; with height 100, row 50 gets saturation
                // 0.5.
                float hue = 360f - (float) x / width * 360f;
                float saturation = y / (float) height;
                float value = 1f;
                int color = Color.HSVToColor(new float[]{hue, saturation, value});
                bitmap.setPixel(x, y, color);
            }
        }

        // Makes getRoundRectPath rebuild the clip for the new size.
        this.pathDirty = false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (!this.touchEnabled) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();
        // The event position is used both for the pixel and for the listener check. Returning
        // false on a down event means the rest of that gesture is not delivered to this view.
        return this.selectAtPixel(x, y, x, y);
    }

    /**
     * Builds the clip path lazily and reuses it until pathDirty is cleared; the corners use
     * radius, which is 4 dp converted to pixels.
     */
    private Path getRoundRectPath() {
        if (pathDirty) {
            return this.roundPath;
        } else {
            this.roundPath.reset();
            int w = getWidth();
            int h = getHeight();
            RectF rectF = new RectF(0.0f, 0.0f, (float) w, (float) h);
            this.roundPath.addRoundRect(rectF, this.radius, this.radius, Path.Direction.CCW);
            pathDirty = true;
            return this.roundPath;
        }
    }

    private void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    /**
     * Stores the color at once. The selector move is posted right away only when the bitmap exists
     * and has been drawn; otherwise it is kept in pendingInit, replacing any earlier pending
     * color.
     */
    public void setColorWhenReady(int color) {
        setSelectedColor(color);
        PickerColorApplyTask applyTask = new PickerColorApplyTask(this, color);
        if (this.bitmap == null || !this.bitmapReady) {
            this.pendingInit = applyTask;
        } else {
            post(applyTask);
        }
    }

    /**
     * The selector position is handed to the ColorSelectListener; without one, false is returned.
     */
    public final boolean moveSelectorTo(float x, float y, boolean programmatic) {
        ColorSelectListener colorSelectListener = this.colorListener;
        if (colorSelectListener != null) {
            return colorSelectListener.acceptPoint(x, y, programmatic);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Stops parents from intercepting this view's touch stream, so drags across the palette
        // are not taken over by a scrolling container, for example.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clipping comes before drawing so the bitmap corners are cut round.
        canvas.clipPath(getRoundRectPath());
        if (bitmap != null) {
            // Passing bounds scales the bitmap to fill the whole view.
            canvas.drawBitmap(bitmap, null, bounds, null);
            bitmapReady = true;
            // pendingRunnable runs at most once, under lock, after a draw that had a bitmap, and
            // is cleared afterwards.
            if (pendingRunnable != null) {
                synchronized (lock) {
                    pendingRunnable.run();
                    pendingRunnable = null;
                }
            }
        }
    }

    /**
     * Width follows the parent's spec, and height is always forced to width × 0.25751072 with
     * truncation, so a 1080-pixel width gives 278 pixels.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (measuredWidth * 0.25751072f), MeasureSpec.EXACTLY));
    }

    public int getSelectedColor() {
        return this.selectedColor;
    }

    /**
     * Returns the live PointF, so changes made by a caller alter the view's stored position.
     */
    public PointF getSelectedColorPointPercent() {
        return this.selectedPointPercent;
    }

    public void setEnabledTouchEvent(boolean enabled) {
        this.touchEnabled = enabled;
    }
}
