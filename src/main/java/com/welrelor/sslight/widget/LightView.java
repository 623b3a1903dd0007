/*
 * Vertical brightness bar: a grey rounded rectangle with a blue fill that rises from the bottom to
 * lightPercent of the height. Touches set the level from the finger's height. Only on finger lift
 * is the value pushed through clampAndApply to the warm-white fragment reached via the listener.
 * setLightPercent sets the level from code without triggering the fragment's brightness calls.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import e.h.c.q.o1.settings.ColorConfig;
import app.ui.warmwhite.LightChangeListener;
import app.ui.warmwhite.WarmWhiteLightFragment;
import com.blankj.utilcode.util.ConvertUtils;

/**
 * Light percentage control widget that fills from the bottom up
 */
public class LightView extends View {

    public final RectF bounds = new RectF();
    /**
     * Rounded clip rebuilt in onSizeChanged; the fill is clipped to it so its corners match the
     * background.
     */
    public final Path clipPath = new Path();
    public int cornerRadius;

    public float lightPercent = 0f;
    public OnLightChangedListener listener;   //WarmWhite...Fragment

    public Paint backgroundPaint;
    public Paint fillPaint;

    public interface OnLightChangedListener {
        void onChanged(float v);
    }

    public LightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        cornerRadius = ConvertUtils.dp2px(20.0F);

        clipPath.reset();

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#5c5b61"));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        fillPaint = new Paint();
        fillPaint.setColor(Color.parseColor("#316acc"));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        lightPercent = 1f;

    }

    /**
     * Raises progress to at least 0.01 and returns it, or returns null when no listener is set;
     * the listener must be a LightChangeListener because its fragment is read through a cast. When
     * isUserTouched is true, mode 1 configs call setBrightness with a 1 to 100 value, and other
     * configs go through brightnessModel.
     */
    public Float clampAndApply(float progress, boolean isUserTouched){
        OnLightChangedListener listener = this.listener;
        if (listener != null) {
            WarmWhiteLightFragment fragment = ((LightChangeListener) listener).fragment;
            if (progress < 0.01F)
                progress = 0.01F;
            if (isUserTouched) {
                fragment.lightText.setText(formatPercent(progress));
                ColorConfig colorConfig = fragment.productConfig;
                if (colorConfig != null && colorConfig.mode == 1) {
                    fragment.controller.setBrightness(-1, (int) (100.0F * progress));
                    // This nested setLightPercent passes isUserTouched false, so it does not
                    // re-enter this branch.
                    fragment.lightView.setLightPercent(progress);
                } else {
                    fragment.brightnessModel.applyBrightness(progress);
                }
            }
            return progress;
        }
        return null;
    }

    /**
     * Truncates rather than rounds: 0.257 gives "25%".
     */
    public static String formatPercent(Float percent) {
        if (percent == null)
            return "0%";
        int _percent = (int) (percent * 100);
        StringBuilder sb = new StringBuilder();

        return sb.append(_percent).append('%').toString();
    }

    public float getLightPercent() {
        return lightPercent;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, backgroundPaint);
        canvas.clipPath(clipPath);
        // Fill top is at height times (1 - lightPercent); height 400 with 0.25 starts the fill at
        // y 300.
        canvas.drawRect(0, getHeight() * (1 - lightPercent), getWidth(), getHeight(), fillPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, getWidth(), getHeight());


        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);

        clipPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x, y;
        x = event.getX();
        y = event.getY();
        boolean fromUser = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                fromUser = true;
                // Only the lift counts as a user change; down and move just preview the level, and
                // other actions keep the previous value.
                lightPercent = (1f - y / getHeight());
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                lightPercent = 1f - y / getHeight();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                lightPercent = 1f - y / getHeight();
                break;
            }
        }

        if (lightPercent < 0f)
            lightPercent = 0f;
        else if (lightPercent > 1f)
            lightPercent = 1f;

        if (fromUser) {
            Float optionalProgress = clampAndApply(lightPercent, fromUser);
            if (optionalProgress != null)
                lightPercent = optionalProgress;
        }
        invalidate();

        return true;
    }

    public void setLightPercent(float percent) {
        // isUserTouched is false, so only the 0.01 floor applies; without a listener the raw
        // percent is kept unclamped.
        Float optionalProgress = clampAndApply(percent, false);
        this.lightPercent = percent;
        if (optionalProgress != null)
            this.lightPercent = optionalProgress;
        invalidate();
    }
    public void setOnLightChangedListener(OnLightChangedListener listener) {
        this.listener = listener;
    }
}
