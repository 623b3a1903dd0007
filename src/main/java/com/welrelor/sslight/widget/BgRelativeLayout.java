/*
 * Lets one listener watch background colour changes.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout that forward the color of background to listener
 */
public class BgRelativeLayout extends RelativeLayout {

    public OnBackgroundColorListener listener;

    public BgRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Fires after the colour is applied, and only for setBackgroundColor; setBackground and
        // setBackgroundResource do not go through this override.
        super.setBackgroundColor(color);
        if (listener != null) {
            listener.onBackgroundColorChanged(color);
        }
    }

    public void setListener(OnBackgroundColorListener listener) {
        this.listener = listener;
    }

    public interface OnBackgroundColorListener {
        void onBackgroundColorChanged(int color);
    }
}
