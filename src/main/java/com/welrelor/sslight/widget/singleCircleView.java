/*
 * Filled circle in one colour, taken from the first entry of ThemeAttrs.attrsTheme in the view's
 * attributes and replaceable through setColour, which also redraws.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.core.ThemeAttrs;

public class singleCircleView extends View {
    public Paint paint;
    public int colour = Color.BLACK;

    public singleCircleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Index 0 of the styled attributes is read with black as the fallback; the finally block
        // recycles the TypedArray even if getColor throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ThemeAttrs.attrsTheme, 0, 0);

        if (typedArray != null) {
            try {
                colour = typedArray.getColor(0, Color.BLACK);
            } finally {
                typedArray.recycle();
            }
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(colour);
    }

    public void setColour(int colour) {
        this.colour = colour;
        paint.setColor(this.colour);
        invalidate();
    }

    public int getColour() {
        return this.colour;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius comes from the width alone and the centre is the view centre; e.g. a 100x100
        // view draws radius 50 at (50,50).
        float radius = getWidth() / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
