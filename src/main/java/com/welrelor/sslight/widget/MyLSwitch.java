/*
 * LSwitch subclass that keeps its own checked flag and dims itself with a translucent black
 * overlay while disabled. It routes the library's checked callback through internalListener to
 * whatever listener a caller sets.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.liys.lswitch.LSwitch;

import com.liys.lswitch.BaseSwitch;

public class MyLSwitch extends LSwitch {

    public boolean checked = false;

    /**
     * Always attached to the superclass; it updates checked before forwarding to userListener.
     */
    public final BaseSwitch.OnCheckedListener internalListener = new BaseSwitch.OnCheckedListener() {
        @Override
        public void onChecked(boolean checked) {
            Log.i("tmp", "onChecked: " + checked);
            MyLSwitch.this.checked = checked;
            if (userListener != null)
                userListener.onChecked(checked);
        }
    };
    public BaseSwitch.OnCheckedListener userListener = null;

    public MyLSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        super.setOnCheckedListener(internalListener);
        // checked starts false, so this call goes through and turns the control on.
        setChecked(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!isEnabled())
            canvas.drawColor(Color.parseColor("#80000000"), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {  //防止重复执行
            super.setChecked(checked);
            this.checked = checked;
        }
    }

    /**
     * Changes the state with both listeners detached, then restores them. checked is still updated
     * by setChecked itself.
     */
    public void setChecked_user(boolean checked) {
        BaseSwitch.OnCheckedListener _ul = this.userListener;
        this.userListener = null;
        super.setOnCheckedListener(null);
        setChecked(checked);
        this.userListener = _ul;
        super.setOnCheckedListener(internalListener);
    }

    @Override
    public void setOnCheckedListener(BaseSwitch.OnCheckedListener listener) {
        this.userListener = listener;
    }

}
