/*
 * Draws a round picker pin: a white circle background with an inset image of the same circle. The
 * inner image starts tinted red and is retinted to whatever colour the picker passes to
 * setSelectColor. The picker places the pin through acceptPoint, which rewrites the pin's margins
 * in its parent. setEnabled darkens the outer ring while the pin is disabled.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrelor.hellofairy.R;

import com.blankj.utilcode.util.ConvertUtils;
import app.ui.control.ColorPickerView;

/**
 * 视图图钉
 * <p/>
 * 一个数值选择窗口上的图钉
 */
public class PinView2 extends RelativeLayout implements ColorPickerView.ColorSelectListener {

    public ImageView pinImage = null;

    public static final int DISABLED_OVERLAY_COLOR = Color.parseColor("#4D000000");

    public PinView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        pinImage = new ImageView(getContext());

        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        // The 2dp inset on every side leaves a white ring of that width around the tinted inner
        // disc.
        int m2 = ConvertUtils.dp2px(2);

        pinImage.setColorFilter(Color.RED);
        pinImage.setImageResource(R.drawable.circle_white);
        pinImage.setScaleType(ImageView.ScaleType.FIT_XY);

        relativeLayoutParams.setMargins(m2, m2, m2, m2);
        addView(pinImage, relativeLayoutParams);
        setBackgroundResource(R.drawable.circle_white);
    }

    // Centers the pin on the given point by moving its margins
    @Override
    public boolean acceptPoint(float x, float y, boolean notify) {


        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
            MarginLayoutParams marginParams = (MarginLayoutParams) layoutParams;
            // Half sizes come from the last layout, so before the first layout they are 0 and the
            // margins equal the point. For a 40 by 40 pin at (100, 60) the margins become 60 and
            // 40.
            int halfWidth = getWidth() / 2;
            int halfHeight = getHeight() / 2;
            marginParams.leftMargin = (int) (x - halfWidth);
            marginParams.topMargin = (int) (y - halfHeight);
            setLayoutParams(marginParams);
            return true;
        }
        // A parent whose params carry no margins can't place the pin, so the point is refused.
        return false;

    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Reloads the ring background so that the filter below acts on the drawable now shown.
        setBackgroundResource(R.drawable.circle_white);
        Drawable viewBg = getBackground();

        if (enabled) {
            if (viewBg != null)
                viewBg.clearColorFilter();
        } else if (viewBg != null)
            viewBg.setColorFilter(new PorterDuffColorFilter(DISABLED_OVERLAY_COLOR, PorterDuff.Mode.DARKEN));
    }

    @Override
    public void setSelectColor(int color) {
        if (pinImage != null) {
            pinImage.setColorFilter(color);
        }
    }


}
