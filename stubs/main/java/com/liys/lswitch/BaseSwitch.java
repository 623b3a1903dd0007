/*
 * Stand-in for the LSwitch library (not served): the on/off state of a switch view. A click
 * toggles it (unless a click listener takes the click); every change of state is reported to the
 * OnCheckedListener.
 */
package com.liys.lswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseSwitch extends View {

    public interface OnCheckedListener {
        void onChecked(boolean isChecked);
    }

    protected boolean isChecked;
    protected String textOn = "";
    protected String textOff = "";
    private OnCheckedListener onCheckedListener;

    public BaseSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // a switch with a click listener is the listener's to set (the app's listeners read the state
        // before the tap and set the switch themselves, or from the device's answer)
        if (!hasOnClickListeners()) {
            setChecked(!isChecked);
        }
        return super.performClick();
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        if (this.isChecked == checked) {
            return;
        }
        this.isChecked = checked;
        invalidate();
        if (onCheckedListener != null) {
            onCheckedListener.onChecked(checked);
        }
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.onCheckedListener = listener;
    }

    public void setTextOn(String text) {
        this.textOn = text == null ? "" : text;
        invalidate();
    }

    public void setTextOff(String text) {
        this.textOff = text == null ? "" : text;
        invalidate();
    }
}
