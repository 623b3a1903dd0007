/*
 * A round white marker that HueSeekBar moves by its margins; through SelectColorTarget it returns
 * itself as the view to move.
 */
package com.welrelor.sslight.widget.SeekBarWidget.HSVSeekBarUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.welrelor.hellofairy.R;

import app.colorpicker.panel.SelectColorTarget;

public class PinView extends RelativeLayout implements SelectColorTarget {

    /**
     * Darkening colour used for the disabled state.
     */
    public final static int SHADOW_COLOUR = Color.parseColor("#4D000000");

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.circle_white);
    }


    @Override
    public View getViewImpl() {
        return this;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The background is reloaded on each call, so the filter is set on the drawable just
        // loaded. It is darkened with SHADOW_COLOUR when disabled, and the filter is cleared when
        // enabled.
        setBackgroundResource(R.drawable.circle_white);
        Drawable drawable = getBackground();
        if (enabled) {
            if (drawable != null) {
                drawable.clearColorFilter();
            }
        } else if (drawable != null) {
            drawable.setColorFilter(new PorterDuffColorFilter(SHADOW_COLOUR, PorterDuff.Mode.DARKEN));
        }
    }

    @Override
    public void setSelectColor(int color) {
    }
}
