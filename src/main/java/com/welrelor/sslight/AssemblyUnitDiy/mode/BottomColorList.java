/*
 * Builds one row of nine color swatch buttons inside color_container and reports taps through a
 * callback while marking the tapped swatch. show posts the build to the container so it runs with
 * a measured width. initBottomColorList splits that width evenly across the swatches, puts
 * weighted spacers between them and stores each button weakly by index. A tap sends the swatch
 * color to ColorOnClick, then clearColorSelected outlines only that swatch in white.
 */
package com.welrelor.sslight.AssemblyUnitDiy.mode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welrelor.hellofairy.R;

import app.mural.MuralUtils;

import java.lang.ref.WeakReference;

public class BottomColorList {
    public Context context;
    public View view;
    public BottomColorListCallBack BottomColorListCallBack_this;

    public LinearLayout color_container;

    /**
     * Returns this so the setter can be chained with show().
     */
    public BottomColorList setBottomColorListCallBack_this(BottomColorListCallBack diyColorListCallBack_this) {
        this.BottomColorListCallBack_this = diyColorListCallBack_this;
        return this;
    }

    public BottomColorList(Context context,View view) {
        this.context = context;
        this.view = view;
        // The given view must contain color_container, which every later build step draws into.
        color_container = view.findViewById(R.id.color_container);
    }

    public interface BottomColorListCallBack {
        /**
         * 色号点击回调
         * @param color 点击的颜色
         */
        void ColorOnClick(int color);
    }

    public BottomColorList show() {
        // Posting delays the build until the container has been laid out; run any earlier,
        // getWidth could return 0 and every slot would be 0 wide.
        color_container.post(new Runnable() {
            @Override
            public void run() {
                initBottomColorList(view);
            }
        });
        return this;
    }

    /**
     * Weak references let the map look buttons up by index without keeping them alive; a rebuild
     * replaces the entry at each index.
     */
    private SparseArray<WeakReference<Button>> colorBtnMap = new SparseArray<>();
    /**
     * 选中的索引
     */
    private int selectDiyColorIndex = -1;

    /**
     * 控制色号按钮的选中状态
     * 有一个选中其他的就没有选中
     */
    public void clearColorSelected(int index) {
        // Tapping the swatch that is already selected returns at once; the starting -1 means no
        // swatch is selected.
        if (selectDiyColorIndex == index) {
            return;
        }
        selectDiyColorIndex = index;
        // The loop bound of 9 matches the nine colors, and indices whose button is missing or
        // already collected are skipped.
        for (int i = 0; i < 9; i++) {
            int strokeColor;
            WeakReference<Button> btnWeakReference = colorBtnMap.get(i);
            if (btnWeakReference == null) continue;
            Button colorBall = btnWeakReference.get();
            if (colorBall == null) continue;

            // Every swatch gets a 5 px stroke, white when selected and transparent otherwise, so
            // selecting one changes only the outline color.
            strokeColor = (selectDiyColorIndex == i) ?
                    getContext().getResources().getColor(R.color.white) :
                    getContext().getResources().getColor(R.color.color_transparent_all);
            // The cast holds because getItemColorBall gives each button a GradientDrawable
            // background.
            GradientDrawable gradientDrawable = (GradientDrawable) colorBall.getBackground();
            gradientDrawable.setStroke(5, strokeColor);
            colorBall.setBackground(gradientDrawable);
        }

    }

    /**
     * 初始化底部色号
     */
    public void initBottomColorList(View view) {
        // The position of each color in this array is the index used for selection and for
        // colorBtnMap.
        final int[] btnIds = new int[]{
                Color.parseColor("#FF0000"),//正红
                Color.parseColor("#FF6900"),//橙色
                Color.parseColor("#FFFF00"),//黄色
                Color.parseColor("#00ff00"),//绿色
                Color.parseColor("#00ffff"),//稍蓝
                Color.parseColor("#0000ff"),//正蓝
                Color.parseColor("#ff00ff"),//正紫
                getContext().getResources().getColor(R.color.color_button1),
                getContext().getResources().getColor(R.color.color_button2),
        };
        int measuredWidth = color_container.getWidth();
        // Each swatch gets an equal slot; for example, a container 900 px wide gives 900 / 9 = 100
        // px per slot.
        int btnSize = measuredWidth / btnIds.length;
        Log.d("壁画灯",""+(measuredWidth+btnIds.length));
        // Clearing first means calling show again rebuilds the row instead of adding duplicate
        // buttons.
        color_container.removeAllViews();
        //创建色号按钮
        for (int i = 0; i < btnIds.length; i++) {
            final int index = i;
            final int colorInt = btnIds[index];
            color_container.addView(getItemColorBall(i, colorInt, btnSize));
            // Spacers go only between swatches, so nine buttons get eight weight-1 spacers that
            // share the leftover width.
            if (index == btnIds.length - 1) continue;
            View spacer = new View(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, MuralUtils.dpToPx(getContext(), 1));
            layoutParams.weight = 1;
            color_container.addView(spacer, layoutParams);

        }
    }

    public Context getContext() {
        return context;
    }

    private View getItemColorBall(int i, int colorInt, int btnSize) {
        int realBtnSize = MuralUtils.dpToPx(getContext(), 30);
        // The preferred size is capped to the slot minus MuralUtils.dpToPx(…, 4) so all buttons fit in one row.
        if (realBtnSize > btnSize) {
            // For example, at 3 px per dp the preferred size is 90 px; with an 80 px slot it drops
            // to 80 - 12 = 68 px.
            realBtnSize = btnSize - MuralUtils.dpToPx(getContext(), 4);
        }

        Button button = new Button(getContext());

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(MuralUtils.dpToPx(getContext(), 3));
        gradientDrawable.setColor(colorInt);
        button.setBackground(gradientDrawable);


        final LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        realBtnSize,
                        realBtnSize);
        button.setLayoutParams(layoutParams);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //抛出点击事件
                if (BottomColorListCallBack_this != null) {
                    // The callback fires before the selection outline changes, and a null callback
                    // skips it while still updating the outline.
                    BottomColorListCallBack_this.ColorOnClick(colorInt);
                }
                Log.d("壁画灯", "colorInt" + i + " " + colorInt);
                //改变按钮状态
                clearColorSelected(i);
            }
        });
        // Stored under the same index that the click handler passes to clearColorSelected.
        colorBtnMap.put(i, new WeakReference<>(button));
        return button;
    }
}
