/*
 * Draws a horizontal hue strip, lets the user drag an indicator view along it and reports the
 * colour under the indicator. drawPanel paints the strip into panelBitmap. onDraw scales that
 * bitmap into bounds and also copies it into canvasBitmap, which getPixelColor samples, so real
 * colours are read only after a size change and a draw. Touches move the indicator through its
 * layout margins and update selectedColor and selectedPointPercent on every event, but notify the
 * listener only on release. ColorPointUpdater and the channel updaters are runnables that place
 * the indicator from code.
 */
package app.colorpicker.view;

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

import app.colorpicker.panel.SelectColorTarget;
import app.diy.scene.LanleRioSender;
import com.blankj.utilcode.util.SizeUtils;

public class ColorPanelView extends View {
    /**
     * Area the strip is drawn into: the full width, 7% of the width high, centred vertically; it
     * is set in onSizeChanged.
     */
    public final Rect bounds;
    /**
     * Alpha 127; onDraw uses this paint only while the view is disabled, to fade the strip.
     */
    public Paint paint;

    public Bitmap panelBitmap;//调色盘
    /**
     * View-sized copy of what onDraw paints, kept so that getPixelColor can read pixels; null
     * until the first onSizeChanged.
     */
    public Bitmap canvasBitmap;//制图
    public int selectedColor;//选择的颜色
    /**
     * Holds the last touch as fractions of width and height, taken from the raw touch point, not
     * the clamped one.
     */
    public final PointF selectedPointPercent;
    public OnColorSelectListener colorSelectListener;
    public SelectColorTarget colorPicker;//色条指示器

    public ColorPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.bounds = new Rect();
        this.selectedColor = Color.BLACK;
        this.selectedPointPercent = new PointF();
        int i;
        i = LanleRioSender.selectedIndex;
        this.paint = new Paint();
        this.paint.setAlpha(127);
        if (ProductInfoProvider.isObleLioCategory(i)) {
            this.panelBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.cold_warm_color_panel_2);
            drawPanel(Color.RED);
        } else {
            this.panelBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.color_panel_2);
            drawPanel(Color.RED);
        }
        this.panelBitmap.setHasAlpha(true);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    //绑定色条
    public void bindColorPicker(SelectColorTarget colorPicker, OnColorSelectListener listener) {
        this.colorPicker = colorPicker;
        if (colorPicker != null) {
            // Samples the centre pixel; before the first size change the width and height are 0
            // and canvasBitmap is null, so the sampled colour is black.
            int x = (int) (getWidth() * 0.5f);
            int y = (int) (getHeight() * 0.5f);
            int color = getPixelColor(x, y);
            setSelectedColor(color);
            // Placing the indicator is posted to run later on the UI thread; listener must not be
            // null whenever colorPicker is non-null, since onInit is called on it directly.
            post(new ColorPointUpdater(this, color, 0.5f, 0.5f));
            this.colorSelectListener = listener;
            listener.onInit(color);
        }
    }

    public void drawPanel(int h) {
        int radius = 30;
        float rdp = SizeUtils.dp2px(radius);//圆角
        int max = 360;//最大色相
        int voffset = 25; //色条左右留白
        int bk = 50; //边缘区域宽度

        // The strip takes the drawable's pixel size, not the view's; onDraw scales it into bounds.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.color_panel_2).copy(Bitmap.Config.ARGB_8888, true);

        int width = bitmap.getWidth();//位图宽
        int height = bitmap.getHeight();//位图高
        Canvas canvas = new Canvas(bitmap);//获取画布

        Paint pFill = new Paint();//画笔
        RectF rect = new RectF(0, 0, width, height);//背景范围
        pFill.setColor(Color.parseColor("#1c2029"));//背景色
        pFill.setAntiAlias(true); //抗锯齿
        canvas.drawRect(rect, pFill);//设置背景

        //----左边缘区域
        pFill.setColor(Color.parseColor("#ff0000"));//边缘颜色
        Path mPath = new Path();
        rect = new RectF(0, 0, bk, height);//边缘范围
        mPath.addRoundRect(rect, rdp, rdp, Path.Direction. CCW);
        canvas.drawPath(mPath, pFill);//绘制边缘

        //----右边缘区域
        mPath = new Path();
        rect = new RectF(width - bk, 0, width, height);//边缘范围
        mPath.addRoundRect(rect, rdp, rdp, Path.Direction.CCW);
        canvas.drawPath(mPath, pFill);//绘制边缘

        //-----color bar region--------
        pFill.setColor(h);//标准色
        float[] atHsv = new float[3];
        Color.colorToHSV(h, atHsv);
        // Saturation and value are forced to 1 and the hue is overwritten for each column, so each
        // column's colour depends only on its x position.
        atHsv[2] = 1;
        atHsv[1] = 1;
        pFill.setColor(Color.HSVToColor(atHsv));

        int srat = voffset;
        float hval;
        // Columns from 25 up to width - 26 are painted over the red bands, leaving them visible
        // only in the outer 25 px. For a 1000 px bitmap, column 500 gets mapRange(500, 25, 975, 0,
        // 360) = 475 * 360 / 950 = hue 180.
        for (int i = srat ; i < width - voffset; ++i) {
            hval = mapRange(i, srat ,width - voffset, 0, max);
            atHsv[0] = hval;
            pFill.setColor(Color.HSVToColor(atHsv));
            rect = new RectF(i, 0, i + 1, height);
            canvas.drawRect(rect, pFill);
        }
        Log.d("S色条",  "bmp.getWidth():" + bitmap.getWidth());
        Log.d("S色条",  "bmp.getHeight():" + bitmap.getHeight());
        Log.d("S色条",  "Colour:" + h);
        invalidate(); //更新视图
        this.panelBitmap = bitmap;
    }

    public final int getPixelColor(int x, int y) {
        if (this.canvasBitmap != null) {
            int pixel = this.canvasBitmap.getPixel(x, y);
            // x of 20 is both the left clamp in onTouchEvent and the left end of the channel
            // updaters' range, so that position reports pure red.
            if (x==20) {
                return Color.RED;
            }

            float[] atHsv = {0f, 0f, 1f};
            Color.colorToHSV(pixel, atHsv);
            // A pixel whose hue computes to exactly 0, such as a transparent pixel of canvasBitmap
            // outside bounds, is reported as white.
            if (atHsv[0] == 0) {
                pixel = Color.WHITE;
            }
            return pixel;
        }

        return Color.BLACK;
    }

    /**
     * Maps value linearly from the range outStart..outEnd onto inStart..inEnd in integer
     * arithmetic, truncating. For example, 128 over 0..255 onto 20..970 gives 128 * 950 / 255 =
     * 476, plus 20, which is 496. Equal outStart and outEnd divide by zero.
     */
    public int mapRange(int value, int outStart, int outEnd, int inStart, int inEnd) {
        return ((((value - outStart) * (inEnd - inStart)) / (outEnd - outStart)) + inStart);
    }

    public boolean moveIndicator(float x, float y) {
        if (this.colorPicker != null) {
            View view = this.colorPicker.getViewImpl();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                // The indicator's left edge sits 10 px left of x, and the top margin centres its
                // height on y. The method returns false when there is no indicator or its layout
                // params have no margins, and onTouchEvent then leaves the colour unchanged.
                params.leftMargin = ((int) x) - 10;
                params.topMargin = ((int) y) - (view.getHeight() / 2);
                view.setLayoutParams(params);
                return true;
            }
        }
        return false;
    }

    public int getPinViewRadius() {
        return 0;
    }

    public int getSelectedColor() {
        return this.selectedColor;
    }

    public PointF getSelectedColorPointPercent() {
        return this.selectedPointPercent;
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEnabled())
            canvas.drawBitmap(this.panelBitmap, null, this.bounds, null);
        else {
            canvas.drawBitmap(this.panelBitmap, null, this.bounds, this.paint);
        }

        Bitmap canvasBitmap = this.canvasBitmap;
        if (canvasBitmap != null) {
            // Drawn into the same bounds without the fade paint, so sampled pixels line up with
            // the screen and stay at full alpha even while disabled.
            new Canvas(canvasBitmap).drawBitmap(this.panelBitmap, null, this.bounds, null);
        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childWidthSize = getDefaultSize(0, widthMeasureSpec);
        int childHeightSize = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(childWidthSize, childHeightSize);

        childWidthSize = getMeasuredWidth();
        // Width follows the parent's spec, but the height is always measured again as exactly 100
        // px, whatever the layout asks.
        childHeightSize = 100;

        Log.d("色条", "childWidthSize:" + childWidthSize);
        Log.d("色条", "childHeightSize:" + getMeasuredHeight());

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // For w 1000 and h 100, bounds is 1000 by 70, offset by (100 - 70) / 2 = 15, covering rows
        // 15 to 85.
        this.bounds.set(0, 0, (int) (w * 1d), (int) (w * 0.07));
        bounds.offset(0, (h - bounds.height()) / 2);

        // Created again on every size change, so it stays transparent until the next onDraw fills
        // it.
        this.canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar still consumes the touch, so the event is not passed on.
            return true;
        }
        float x = event.getX();
        float y = event.getY();

        Log.d("色条误差问题", "x:" + x);
        Log.d("色条误差问题", "y:" + y);
        float cx = x;
        // Only x comes from the finger; y is always the vertical centre, which lies inside bounds.
        float cy = getHeight() / 2.0f;
        // Clamps x to 20..width - 20: on a 1000 px bar, a touch at 5 becomes 20 and one at 990
        // becomes 980.
        if (x > getWidth() - 20) {
            cx = getWidth() - 20;
        } else if (x <= 20) { //修正色条误差
            cx = 20;
        }
        Log.d("色条误差问题", "cx:" + cx);
        Log.d("色条误差问题", "cy:" + cy);
        boolean b = moveIndicator(cx, cy);
        Log.d("色条误差问题", "b:" + b);
        if (b) {
            this.selectedColor = getPixelColor((int) cx, (int) cy);
            if (this.colorPicker != null) {
                this.colorPicker.setSelectColor(this.selectedColor);
            }
            this.selectedPointPercent.set(x / getWidth(), y / getHeight());
            // colorPicker follows every move, while the listener hears only the release.
            if (colorSelectListener != null && event.getAction() == MotionEvent.ACTION_UP) {
                colorSelectListener.onSelectChangedFromUser(selectedColor, selectedPointPercent);
            }
        }
        // Returning true for every action keeps the move and up events coming after the down.
        return true;
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (this.colorPicker != null) {
            // The indicator view follows this view's enabled state.
            this.colorPicker.getViewImpl().setEnabled(enabled);
        }
    }


    public void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    /**
     * onInit runs once per bindColorPicker with the sampled start colour; onSelectChangedFromUser
     * runs on touch release, and from the channel updaters when they are flagged as user-driven.
     */
    public interface OnColorSelectListener {
        void onInit(int color);

        void onSelectChangedFromUser(int color, PointF pointF);
    }
}
