/*
 * Frame layout that becomes a square whose side is the smaller of the width and height its parent
 * offers.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout3 extends FrameLayout {
    public SquareFrameLayout3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);

        // 设置宽高为父布局或者屏幕的宽高，这里getDefaultSize方法方便判断返回一个合适的值
        setMeasuredDimension(width, height);

        // 对宽高进行判断，宽高中的较小的定为MeasureSpec
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Both specs become EXACTLY with the shorter side, and FrameLayout's onMeasure then sets
        // the measured size again; e.g. an offered 1080x600 ends as 600x600, and equal sides take
        // the else branch.
        if (width > height) {
            widthMeasureSpec = heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
                    MeasureSpec.EXACTLY);// 最后对宽高进行设置
        } else {
            widthMeasureSpec = heightMeasureSpec = MeasureSpec.makeMeasureSpec(width,
                    MeasureSpec.EXACTLY);// 最后对宽高进行设置
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
