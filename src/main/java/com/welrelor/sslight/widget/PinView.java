/*
 * White circular pin that serves as the movable marker for the color and brightness widgets. It
 * acts as its own host view and darkens its background while disabled.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.welrelor.hellofairy.R;

public class PinView extends RelativeLayout implements ColorPicker.ColorTarget, ColorPickerStrip.ColorTarget, GrayLevelSeekBar.PinHost, BrightSeekBar.PinViewHost {

    public static final int shadowColor = Color.parseColor("#4D000000");

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.circle_white);
    }

    @Override
    public void setSelectColor(int selectedColor) {
    }

    @Override
    public View getViewImpl() {
        return this;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The background is reset before tinting, so the filter always goes onto the circle_white
        // drawable.
        setBackgroundResource(R.drawable.circle_white);
        Drawable background = getBackground();
        if (enabled) {
            if (background != null)
                background.clearColorFilter();
        } else {
            if (background != null)
                background.setColorFilter(new PorterDuffColorFilter(shadowColor, PorterDuff.Mode.DARKEN));
        }
    }
}
