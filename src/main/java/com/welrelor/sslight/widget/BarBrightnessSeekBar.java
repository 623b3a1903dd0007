/*
 * A seek bar whose real change listener is always a BrightnessSeekBarListener built around this
 * bar.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.ui.control.BrightnessSeekBarListener;

public class BarBrightnessSeekBar extends androidx.appcompat.widget.AppCompatSeekBar {

    public boolean isAnimation;

    public OnSeekBarChangeListener seekBarChangeListener;

    public TextView progressTextView;

    public BarBrightnessSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        super.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        // Does not replace the internal listener; the given one is only stored in
        // seekBarChangeListener.
        this.seekBarChangeListener = l;
    }

    public void setTvLightProgress(TextView textView) {
       this.progressTextView = textView;
    }
}
