/*
 * Gives a TextView a rounded, stroked background with a two-colour linear gradient, read from
 * theme attributes when the view is inflated. The setters later change that same background, so
 * they work only while it is still the GradientDrawable built here.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import app.core.ThemeAttrs;

public class RoundTextView extends TextView {

    /**
     * Kept from the attributes so that setStrokeColor can redraw the stroke at the same width.
     */
    public float strokeWidth = 0;


    /**
     * Casts the background, so a background replaced with another drawable type makes this throw a
     * ClassCastException.
     */
    public void setBackgroungColor(int backgroungColor) {
        ((GradientDrawable) this.getBackground()).setColor(backgroungColor);
    }

    public void setStrokeColor(int strokeColor) {
        ((GradientDrawable) this.getBackground()).setStroke((int) strokeWidth, strokeColor);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The numeric indices below are positions in ThemeAttrs.attrsPrimary.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ThemeAttrs.attrsPrimary, 0, 0);

        if (a != null) {
            float cornerRadius = a.getDimension(4, 0f);//圆角半径
            int backgroungColor = a.getColor(1, Color.RED);//背景色 默认
            strokeWidth = a.getDimension(6, 0f);//边框宽度
            int strokeColor = a.getColor(5, Color.WHITE);//边框颜色

            // Both gradient ends default to the background colour, so with only that colour set
            // the fill is solid.
            int startColor = a.getColor(3, backgroungColor);//背景渐变色 开始色
            int endColor = a.getColor(2, backgroungColor);//背景渐变色  结束色

            int angle = a.getInteger(0, 0);//背景渐变方向 0 左->右


            // Every value is read before recycling, since the TypedArray must not be used
            // afterward.
            a.recycle();
            int[] colors = new int[]{startColor, endColor};
            GradientDrawable drawable = null;
            // Only 0, -180, 90 and -90 pick a direction; any other angle falls back to left to
            // right, the same as 0.
            if (angle == 0)
                drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            else if (angle == -180)
                drawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
            else if (angle == 90)
                drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            else if (angle == -90)
                drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
            else
                drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);

            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            drawable.setStroke((int) strokeWidth, strokeColor);
            drawable.setCornerRadius(cornerRadius);
            this.setBackgroundDrawable(drawable);


        }
    }


}
