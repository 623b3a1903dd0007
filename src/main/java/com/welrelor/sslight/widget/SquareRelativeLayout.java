/*
 * Relative layout made square from its offered width alone; the offered height plays no part.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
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
        // Both specs use width, so an offered 400x900 is measured as 400x400, and a 400x200 slot
        // still gets a 400-tall layout.
        super.onMeasure(widthMeasureSpec = MeasureSpec.makeMeasureSpec(width,
                MeasureSpec.EXACTLY), heightMeasureSpec = MeasureSpec.makeMeasureSpec(width,
                MeasureSpec.EXACTLY));

    }
}
