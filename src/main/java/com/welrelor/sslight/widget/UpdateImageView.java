/*
 * setLoading switches between the loading drawable, spun by one shared animation, and the static
 * update_new drawable with the animation cleared.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

import com.welrelor.hellofairy.R;

/**
 * 用于实现一个图标加载时旋转动效功能
 */
public class UpdateImageView extends AppCompatImageView {
    public boolean loading = false;
    /**
     * Built once in the constructor: one full turn about the view's centre every 1000 ms at
     * constant speed, repeating without end until clearAnimation stops it.
     */
    public final RotateAnimation rotateAnimation;

    public void setLoading(boolean isLoading) {
        this.loading = isLoading;
        if (loading) {
            startAnimation(rotateAnimation);
            setImageResource(R.drawable.loading);
        } else {
            clearAnimation();
            setImageResource(R.drawable.update_new);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public UpdateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator()); // 旋转匀速
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }
}
