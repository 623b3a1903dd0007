/*
 * Relative layout made square from its offered height alone; the offered width plays no part.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout2 extends RelativeLayout {

    public SquareRelativeLayout2(Context context, AttributeSet attrs) {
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
        // Both specs use height, so an offered 900x300 is measured as 300x300, and a 200x300 slot
        // still gets a 300-wide layout.
        super.onMeasure(widthMeasureSpec = MeasureSpec.makeMeasureSpec(height,
                MeasureSpec.EXACTLY), heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
                MeasureSpec.EXACTLY));

    }
}
