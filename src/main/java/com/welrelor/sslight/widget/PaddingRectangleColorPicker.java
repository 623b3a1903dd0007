/*
 * Layout that wraps a ColorPickerView with its own touch handling disabled and feeds it touches
 * from the whole padded area. Coordinates reach the picker relative to the padding. Picked points
 * come back shifted into layout coordinates and clamped inside the padding before reaching the
 * caller's listener.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.ui.control.ColorPickerView;
import app.ui.control.PickerInitPostTask;

public class PaddingRectangleColorPicker extends RelativeLayout {
    public ColorPickerView picker = null;

    public PaddingRectangleColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new ColorPickerView(getContext());
        picker.setEnabledTouchEvent(false);
        addView(picker, -1, -2);/*ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT*/
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float x = event.getX(), y = event.getY();

        // Passes content-relative and raw coordinates; the picker's result decides whether the
        // gesture keeps arriving.
        return picker.selectAtPixel(x - getPaddingStart(), y - getPaddingTop(), x, y);
    }

    public void setColorListeners(ColorPickerView.ColorSelectListener selectListener, ColorPickerView.ColorPickerListener pickerListener) {
        picker.colorListener = new ColorPickerView.ColorSelectListener() {
            @Override
            public boolean acceptPoint(float x, float y, boolean selectedFromUser) {

                // Only user picks arrive content-relative, so only they get the padding added
                // back.
                if (selectedFromUser) {
                    x += getPaddingStart();
                    y += getPaddingTop();
                }
                // Clamp into the content area; width 300 with 16 px padding on each side maps x
                // 306 to 284.
                if (x < getPaddingStart())
                    x = getPaddingStart();
                if (x > getWidth() - getPaddingEnd())
                    x = getWidth() - getPaddingEnd();

                if (y < getPaddingTop())
                    y = getPaddingTop();
                if (y > getHeight() - getPaddingBottom())
                    y = getHeight() - getPaddingBottom();
                return selectListener.acceptPoint(x, y, selectedFromUser);
            }

            @Override
            public void setSelectColor(int selectedColor) {
                selectListener.setSelectColor(selectedColor);
            }
        };
        picker.listener = pickerListener;
        // Initialise right away when the picker is ready, otherwise leave a task for later
        if (picker.bitmap != null && picker.bitmapReady) {
            picker.selectCenter();
        } else {
            synchronized (picker.lock) {
                picker.pendingInit = new PickerInitPostTask(picker);
            }
        }
    }
}
