/*
 * Acts as the movable pin for the colour pickers. getViewImpl returns the layout itself, so
 * pickers move it through its margins. It ignores colour updates, and its disabled look darkens
 * its background.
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

public class CuboidColorPicker extends RelativeLayout implements ColorPicker.ColorTarget, ColorPickerStrip.ColorTarget, GrayLevelSeekBar.PinHost, BrightSeekBar.PinViewHost {
    /**
     * Black at alpha 0x4D (77 of 255, about 30 percent), used as the DARKEN filter colour.
     */
    public static final int DARKEN_COLOR = Color.parseColor("#4D000000");

    @Override
    public void setSelectColor(int color) {
    }

    public CuboidColorPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setBackgroundResource(R.drawable.cuboidcolorpickerview);
    }

    @Override
    public View getViewImpl() {
        return this;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The background is reloaded on every call before the filter is set or cleared; a missing
        // drawable is skipped.
        setBackgroundResource(R.drawable.cuboidcolorpickerview);
        Drawable background = getBackground();
        if (enabled) {
            if (background != null) {
                background.clearColorFilter();
            }
        } else if (background != null) {
            background.setColorFilter(new PorterDuffColorFilter(DARKEN_COLOR, PorterDuff.Mode.DARKEN));
        }
    }
}
