/*
 * LSwitch subclass that mirrors the checked state in its own field and labels the switch with the
 * switch_on and switch_off strings. It dims itself while disabled and forwards the library's
 * checked callback to a listener set by the caller.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;

import com.welrelor.hellofairy.R;
import com.liys.lswitch.LSwitch;

import com.liys.lswitch.BaseSwitch;

public class MyLSwitch_1 extends LSwitch {

    public boolean checked = false;

    public final BaseSwitch.OnCheckedListener internalListener = new BaseSwitch.OnCheckedListener() {
        @Override
        public void onChecked(boolean checked) {

            MyLSwitch_1.this.checked = checked;

            if (userListener != null)
                userListener.onChecked(checked);
        }
    };
    public BaseSwitch.OnCheckedListener userListener = null;

    public MyLSwitch_1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        super.setOnCheckedListener(internalListener);
        // Starts checked; every setChecked call reaches the superclass, even when the state is
        // unchanged.
        setChecked(true);
        setTextOn(getResources().getString(R.string.switch_on));
        setTextOff(getResources().getString(R.string.switch_off));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // SRC_ATOP darkens only pixels already drawn, using half-transparent black.
        if (!isEnabled())
            canvas.drawColor(Color.parseColor("#80000000"), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        this.checked = checked;


    }

    @Override
    public void setOnCheckedListener(BaseSwitch.OnCheckedListener listener) {
        this.userListener = listener;
    }
}
