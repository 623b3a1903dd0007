/*
 * A horizontal saturation bar with a draggable handle. renderPanel draws a bitmap with a dark
 * background, rounded caps at each end and, between them, one-pixel columns of a single hue
 * running from saturation 0 to 1 at full brightness. onSizeChanged sets the strip where the panel
 * is drawn and allocates sampleBitmap. onDraw paints the panel into that strip and copies it into
 * sampleBitmap, so pickColor reads the pixels the user sees. A touch moves the host's handle view
 * through its margins, samples the colour, updates the host and, on ACTION_UP, notifies the
 * listener. setColor repaints for a new hue and, after layout, places the handle from the colour's
 * saturation.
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
import app.colorpicker.panel.SaturationChangeListener;
import app.colorpicker.panel.SaturationSelectTask;
import app.colorpicker.panel.SelectColorTarget;

public class SaturationSeekBar extends View {

    /**
     * Last sampled colour. setColor compares against it but never assigns it, so only touches and
     * bind change it.
     */
    public int selectedColor = Color.BLACK;
    /**
     * onTouchEvent stores touch x and y here as fractions of the view size, while setColor stores
     * a pixel x and a fixed y of 50.
     */
    public final PointF selectedColorPointPercent = new PointF();


    public Bitmap panelBitmap;

    /**
     * Strip of the view the panel is stretched into, set in onSizeChanged; it stays empty until
     * the first layout, so nothing is drawn before then.
     */
    public final Rect bounds = new Rect();
    public Paint disabledPaint;
    public ColorSelectListener listener;
    public SelectColorTarget host;
    /**
     * View-sized copy of what is drawn, used only by pickColor; null until onSizeChanged runs, and
     * pickColor returns BLACK while it is null.
     */
    public Bitmap sampleBitmap;

    public SaturationSeekBar(Context context, AttributeSet attributes) {
        super(context, attributes);

        // The static selection chooses which drawable is decoded, but renderPanel on the next
        // lines replaces panelBitmap with one built from color_panel_2.
        int brightnessMode = LanleRioSender.selectedIndex;

        this.disabledPaint = new Paint();
        // Alpha 127 draws the panel at about half opacity while the view is disabled.
        disabledPaint.setAlpha(127);

        int bitmapId = R.drawable.color_panel_2;
        if (ProductInfoProvider.isObleLioCategory(brightnessMode)) {
            bitmapId = R.drawable.cold_warm_color_panel_2;
        }
        this.panelBitmap = BitmapFactory.decodeResource(getContext().getResources(), bitmapId);
        renderPanel(Color.RED);
        panelBitmap.setHasAlpha(true);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private int getPinViewRadius() {
        return 0;
    }

    /**
     * Does nothing when host is null. Otherwise listener must be a non-null
     * SaturationChangeListener: the cast throws for any other type, and a null listener fails when
     * its owner is read.
     */
    public void bind(SelectColorTarget host, ColorSelectListener listener) {
        this.host = host;
        if (host != null) {
            float defaultRatio = 0.5f;
            // Both casts give 0, so this samples pixel (0,0), and it returns BLACK when called
            // before the first layout because sampleBitmap is still null.
            int pickColor = pickColor((int) 0.5f, (int) 0.5f);
            setSelectedColor(pickColor);
            this.post(new SaturationSelectTask(this, pickColor, defaultRatio, defaultRatio));

            this.listener = listener;
            SaturationChangeListener changeListener = (SaturationChangeListener) listener;
            // Repaints the owner's saturation bar for the owner's current colour and moves the
            // handle to match it.
            changeListener.owner.saturationSeekBar.renderPanel(changeListener.owner.selectedColor);
            changeListener.owner.saturationSeekBar.setColor(changeListener.owner.selectedColor);
        }
    }

    private void setSelectedColor(int c) {
        selectedColor = c;
    }

    public int getSelectedColor() {
        return selectedColor;
    }


    /**
     * Always builds a new bitmap, so it can be called again for each new hue. White is swapped for
     * red before its hue is read.
     */
    public void renderPanel(int colorRGB) {
        if (colorRGB == Color.WHITE)
            colorRGB = Color.RED;
        // 画一个圆弧
        float round = ConvertUtils.dp2px(30f);
        // Canvas needs a mutable bitmap, so the decoded resource is copied as a mutable ARGB_8888
        // bitmap and used only for its size.
        Bitmap newBitmapPanel = BitmapFactory.decodeResource(this.getResources(), R.drawable.color_panel_2).copy(Bitmap.Config.ARGB_8888, true);
        int w = newBitmapPanel.getWidth();
        int h = newBitmapPanel.getHeight();

        Canvas canvas = new Canvas(newBitmapPanel);
        Paint p = new Paint();
        RectF rectBgView = new RectF(0, 0, w, h);
        p.setColor(Color.parseColor("#1c2029"));
        p.setAntiAlias(true);
        canvas.drawRect(rectBgView, p);

        p.setColor(Color.parseColor("#ffffff"));
        float barWidth = 50;//那个bar的宽度
        float sidePanding = 25;//这个调色板的内边距
        Path leftClipPath = new Path();
        // The white left cap and the coloured right cap are 50 px wide, but the gradient columns
        // overwrite x from 25 up to w-25, so only their outer rounded ends stay visible.
        leftClipPath.addRoundRect(new RectF(0, 0, barWidth, h), round, round, Path.Direction.CCW);
        canvas.drawPath(leftClipPath, p);
        p.setColor(colorRGB);
        if (colorRGB == Color.WHITE) {
            float[] hsvAt = new float[3];
            Color.colorToHSV(colorRGB, hsvAt); // convert to hsv
            hsvAt[2] = 1f;
            hsvAt[1] = 1f;
            Path clipPath = new Path();
            RectF rectBar = new RectF(w - barWidth, 0, w, h);
            // 绘制该圆弧;
            clipPath.addRoundRect(rectBar, round, round, Path.Direction.CCW);
            p.setColor(Color.WHITE);
            canvas.drawPath(clipPath, p);

            for (int i = (int) sidePanding; i < w - sidePanding; i += 1) {
                float cx = mapRange(i, (int) sidePanding, w - (int) sidePanding, 0, 1000);
                hsvAt[1] = cx / 1000f;
                p.setColor(Color.WHITE);
                RectF rectColor = new RectF(i, 0, i + 1, h);
                canvas.drawRect(rectColor, p);
            }
        } else {
            float[] hsvAt = new float[3];
            Color.colorToHSV(colorRGB, hsvAt); // convert to hsv
            // Brightness is forced to 1, so the bar shows only hue and saturation; brightness is
            // ignored.
            hsvAt[2] = 1f;
            hsvAt[1] = 1f;
            //开始绘制饱和度渐变
            Path clipPath = new Path();
            RectF rectBar = new RectF(w - barWidth, 0, w, h);
            // 绘制该圆弧;
            clipPath.addRoundRect(rectBar, round, round, Path.Direction.CCW);
            int cValue = colorRGB;
            if (cValue != Color.WHITE)
                cValue = Color.HSVToColor(hsvAt);
            p.setColor(cValue);
            canvas.drawPath(clipPath, p);

            // Integer mapping of each column to 0..1000. For w=1000, column 25 gives saturation 0,
            // column 500 gives 0.5 and column 974 gives 998/1000.
            for (int i = (int) sidePanding; i < w - sidePanding; i += 1) {
                float cx = mapRange(i, (int) sidePanding, w - (int) sidePanding, 0, 1000);
                hsvAt[1] = cx / 1000f;
                p.setColor(Color.HSVToColor(hsvAt));
                RectF rectColor = new RectF(i, 0, i + 1, h);
                canvas.drawRect(rectColor, p);
            }
        }
        Log.d("S色条", "bmp.getWidth():" + newBitmapPanel.getWidth());
        Log.d("S色条", "bmp.getHeight():" + newBitmapPanel.getHeight());
        Log.d("S色条", "Colour:" + colorRGB);
        // invalidate only schedules a redraw, so the bitmap assigned just after it is the one
        // drawn next when this runs on the UI thread.
        this.invalidate();
        panelBitmap = newBitmapPanel;
    }

    /**
     * x and y must lie inside sampleBitmap, or getPixel throws; onTouchEvent keeps x within 20 px
     * of the edges and y at mid-height.
     */
    public final int pickColor(int x, int y) {
        int color = Color.BLACK;
        if (sampleBitmap != null) {
            color = sampleBitmap.getPixel(x, y);
            // x of exactly 20 is the left clamp used by onTouchEvent, so a touch at or past the
            // left end reports pure red.
            if (x == 20) {
                color = Color.RED;
            } else {
                float[] hsvAt = new float[]{0, 0, 1};
                Color.colorToHSV(color, hsvAt);
                // colorToHSV gives hue 0 both to greys (white, black and the dark background) and
                // to the red hue, so all of these report WHITE.
                if (hsvAt[0] == 0) {
                    color = Color.WHITE;
                }
            }
        }
        return color;
    }

    // Linearly maps x from [x1, x2] onto [y1, y2]
    public final int mapRange(int x, int x1, int x2, int y1, int y2) {
        // Integer arithmetic truncates, and it divides by zero when x1 equals x2. Example:
        // mapRange(500, 0, 1000, 20, 780) = 760*500/1000 + 20 = 400.
        return (y2 - y1) * (x - x1) / (x2 - x1) + y1;
    }

    /**
     * pin左右圆形block中心点的左边位置
     */
    public final boolean positionHandle(float x, float y) {
        // Returns true only when host exists and its view uses MarginLayoutParams. Until bind sets
        // a host, touches neither move the handle nor pick a colour.
        boolean b = false;
        if (host != null) {
            View bgView = host.getViewImpl();
            ViewGroup.LayoutParams lp = bgView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;

                // Puts the handle's left edge 10 px left of x and centres it vertically on y.
                mlp.leftMargin = (int) x - 10;
                mlp.topMargin = (int) y - bgView.getHeight() / 2;

                Log.d("S色条", "view.getWidth():" + bgView.getWidth());
                Log.d("S色条", "view.dp2px():" + ConvertUtils.dp2px(bgView.getWidth() / 2));

                bgView.setLayoutParams(mlp);
                b = true;
            }
        }
        return b;
    }

    /**
     * 给外部获取选中数据的方法
     */
    public PointF getSelectedColorPointPercent() {
        return selectedColorPointPercent;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A disabled view draws the same panel through the half-transparent paint.
        if (!isEnabled()) {
            canvas.drawBitmap(panelBitmap, null, bounds, this.disabledPaint);
        } else {
            canvas.drawBitmap(panelBitmap, null, bounds, null);
        }
        if(sampleBitmap!=null){
            // Copies the visible panel into sampleBitmap at the same bounds, so pickColor reads
            // what the user sees.
            new Canvas(sampleBitmap).drawBitmap(panelBitmap, null, bounds, null);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = 0;
        int heightSize = 0;
        // Measures with the default size first, so getMeasuredWidth below holds the width the
        // parent offered.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        //Expand childview to match parent horizontally
        widthSize = getMeasuredWidth();

        heightSize = 100;


        Log.d("色条", "childWidthSize:" + widthSize);
        Log.d("色条", "childHeightSize:" + getMeasuredHeight());
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);


        // View.onMeasure measures again with these EXACTLY specs, so the final height is always
        // 100 px whatever the layout asks for.
        super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The strip is full width and 7% of the width tall, centred vertically. Example: w=1000
        // and h=100 give a 70 px strip offset down by 15.
        bounds.set(0, 0, (int) (1.0 * w), (int) (0.07 * w));
        bounds.offset(0, (h - bounds.height()) / 2);

        // Has the same size as the view, so pickColor can use view coordinates directly. It is
        // reallocated on every size change.
        sampleBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar still consumes the event, so views under it get no touches.
        if (!isEnabled())
            return true;

        float x = event.getX();
        float y = event.getY();
        Log.d("色条误差问题", "x:" + x);
        Log.d("色条误差问题", "y:" + y);
        float cx = x;
        // Sampling always uses the middle row, which lies inside the centred strip.
        float cy = getHeight() / 2f;


        // Clamps x to [20, width-20]. Example: width 1000 and x=990 give cx=980, and x=5 gives
        // cx=20.
        if (x > getWidth() - 20) {
            cx = getWidth() - 20;
        } else if (x <= 20) {
            cx = 20;
        }
        Log.d("色条误差问题", "cx:" + cx);
        Log.d("色条误差问题", "cy:" + cy);
        boolean b = positionHandle(cx, cy);
        Log.d("色条误差问题", "b:" + b);
        if (b) {
            selectedColor = pickColor((int) cx, (int) cy);
            if (host != null) {
                host.setSelectColor(selectedColor);
            }
            // Stores the raw, unclamped touch point, while the colour above comes from the clamped
            // point.
            this.selectedColorPointPercent.set(x / (float) getWidth(), y / (float) getHeight());
            // The host gets every move, but the listener is told only when the finger lifts.
            if (listener != null && event.getAction() == MotionEvent.ACTION_UP) {
                ((SaturationChangeListener) listener).onColorSelected(selectedColor, selectedColorPointPercent);
            }
        }
        return true;
    }

    public void setColor(int color) {
        // Skips all work when color equals selectedColor, which this method does not update.
        if (getSelectedColor() == color) {
            return;
        }
        renderPanel(color);

        float[] atHSV = {0.0f, 0.0f, 1.0f};
        Color.colorToHSV(color, atHSV);
        // Posted so that getWidth returns the laid-out width when the handle position is computed.
        post(() -> {
            getPinViewRadius();
            atHSV[1] *= 1000;
            Log.d("色条", "hsv[0]:" + atHSV[0]);
            Log.d("色条", "hsv[1]:" + atHSV[1]);
            // Example: saturation 0.5 becomes 500 and width 1000 gives endX = 990 - 20 = 970, so
            // newX = 950*500/1000 + 20 = 495.
            int endX = (int) (getWidth() * .99) - 20;
            float newX = mapRange((int) atHSV[1], 0, 1000, 20, endX);
            selectedColorPointPercent.x = newX;
            selectedColorPointPercent.y = (float) 50;
            //这是调整位置的第一种方案
            positionHandle(newX, (float) 50);
            if (listener != null && false) {
                ((SaturationChangeListener) listener).onColorSelected(selectedColor, selectedColorPointPercent);
            }
        });

        this.invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Keeps the host's handle view enabled or disabled together with the bar.
        if (host != null) {
        host.getViewImpl().setEnabled(enabled);
        }
    }

    /**
     * Callback that receives the chosen colour and the stored point.
     */
    public interface ColorSelectListener {
        void onColorSelected(int color, PointF point);
    }

}
