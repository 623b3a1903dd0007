/*
 * Frame layout that keeps exactly the width and height its parent offers, without forcing a
 * square.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout5 extends FrameLayout {

    public SquareFrameLayout5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);

        // 设置宽高为父布局或者屏幕的宽高，这里getDefaultSize方法方便判断返回一个合适的值
        setMeasuredDimension(width, height);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // As EXACTLY specs, the offered sizes make FrameLayout take the full size even under
        // AT_MOST; an UNSPECIFIED side comes out as 0.
        super.onMeasure(widthMeasureSpec = MeasureSpec.makeMeasureSpec(width,
                MeasureSpec.EXACTLY), heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
                MeasureSpec.EXACTLY));

    }
}
