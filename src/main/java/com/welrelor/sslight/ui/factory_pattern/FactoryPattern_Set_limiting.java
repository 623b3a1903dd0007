/*
 * Fragment for a factory color screen. A color picker, five preset color buttons and saved DIY
 * color buttons set color and brightness on a BrightnessController together with the big seek bar.
 * Device state returns through onBrightnessChanged. Color buttons share one position space,
 * presets 0 to presetCount-1 and DIY colors after them, which selectedIndex, buttonRefs and the
 * delete button all use. DIY colors are kept as a JSON array in preferences under the key also
 * used by FactoryPattern_Set_dimming, and picker changes go to FactoryLimitColorListener.
 */
package com.welrelor.sslight.ui.factory_pattern;

import com.blankj.utilcode.util.GsonUtils;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.widget.ColorPicker;
import com.welrelor.sslight.widget.PinView;

import app.mural.MuralUtils;
import app.ixmerio.BrightnessController;
import app.ixmerio.BaseTopBarFragment;
import app.factory.listeners.FactoryLimitColorListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Listens to seekBarBig and receives brightness callbacks from its own controller.
 */
public class FactoryPattern_Set_limiting extends BaseTopBarFragment implements SeekBar.OnSeekBarChangeListener, BrightnessController.BrightnessCallback{
    /**
     * 各类控件定义与map
     */
    // 顶部栏区域
    public RelativeLayout topBar;
    public RelativeLayout topBarLayout;
    // 颜色按钮容器
    public LinearLayout colorButtonContainer;
    // 颜色选取器
    public ColorPicker colorPicker;
    public PinView pinView;
    // DIY颜色容器
    public LinearLayout diyColorContainer;
    // 统一调光管理类
    public BrightnessController lightController;
    // 缓存当前DIY颜色
    public List<Integer> diyColors;
    /**
     * FactoryPattern_Set_dimming uses the same key, so both screens share one DIY color list.
     */
    public String diyColorsKey = "light_diy_colors";
    // 预设颜色数组与数量
    public int[] presetColors;
    public int presetCount;
    // 添加颜色 & 删除颜色 按钮
    public Button addColorButton;
    public Button deleteColorButton;
    // 当前选中的按钮下标
    public int selectedIndex;
    // 存储按钮引用的数组
    public SparseArray<WeakReference<Button>> buttonRefs = new SparseArray<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_factory_pattern__set_limiting;
    }

    @Override
    public void onInitView(View view, Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        // 调光管理类
        lightController = new BrightnessController();
        // 屏蔽标题栏的点击按钮
        getBarRight().setVisibility(View.INVISIBLE);
        // 获取顶部栏
        topBar = (RelativeLayout) view.findViewById(R.id.top_bar);
        topBarLayout = (RelativeLayout) view.findViewById(R.id.rl_top_bar);
        ImageButton btnBack = (ImageButton) view.findViewById(R.id.ibt_top_bar_back);
        ImageButton btnForward = (ImageButton) view.findViewById(R.id.ibt_top_bar_right);
        TextView tvText = (TextView) view.findViewById(R.id.tv_top_bar_text);
        // 获取颜色按钮容器
        colorButtonContainer = (LinearLayout) view.findViewById(R.id.ll_color_button);
        // 初始化取色器
        colorPicker = (ColorPicker) view.findViewById(R.id.v_color_picker_light);
        pinView = (PinView) view.findViewById(R.id.v_pin_view_light);
        // 获取DIY颜色容器
        diyColorContainer = (LinearLayout) view.findViewById(R.id.view_diycolor_container);
        // 颜色选择按钮
        addColorButton = (Button)view.findViewById(R.id.bt_add_color);
        deleteColorButton = (Button)view.findViewById(R.id.bt_detele_color);
        // 获取滑动条并设置监听
        seekBarBig.setVisibility(View.VISIBLE);
        // Only seekBarBig gets this listener here, which is why the seek bar callbacks below do
        // not check the view ID.
        seekBarBig.setOnSeekBarChangeListener(this);

        // 预设按钮
        presetColors = new int[]{
                R.color.color_button1,
                R.color.color_button2,
                R.color.color_button3,
                R.color.color_button4,
                R.color.color_button5
        };
        presetCount = presetColors.length;

        // 获取存储的自定义颜色
        String diyColorsStr = MuralUtils.getStringPref(diyColorsKey);
        diyColors = new ArrayList<>();
        try {
            // If the stored string fails to parse as a JSON array of ints, the exception is only
            // logged and diyColors keeps what was read before the failure.
            JSONArray jsonArray = new JSONArray(diyColorsStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                diyColors.add(jsonArray.getInt(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Needs presetCount set above, because DIY buttons are created at positions presetCount
        // onward.
        refreshDiyColors();

        // 添加预设按钮
        for (int ii = 0; ii < presetCount; ii++) {
            colorButtonContainer.addView(createColorButton(ii, getResources().getColor(presetColors[ii])));
        }

        //取色器监听
        colorPicker.bind(pinView, new FactoryLimitColorListener(this));
        //亮度调节监听
        lightController.observeDevice(getViewLifecycleOwner(), this);

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int nowColor = colorPicker.getSelectedColor();
        // Ignores progress and reads getSeekBarBigProgress instead. It sends that value with the
        // picker color on every change, user or not.
        lightController.setBrightness(nowColor, getSeekBarBigProgress());
    }

    @Override
    public void onBrightnessChanged(int color, int brightness) {
        // Mirrors device state: it colors the top bar and moves the picker. It then clears the
        // button selection with -1 and sets the big seek bar.
        topBar.setBackgroundColor(color);
        colorPicker.selectColor(color);
        updateSelection(-1);
        setSeekBarBigProgress(brightness, false);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While dragging, the seek bar switches to its big style and the top bar layout is hidden
        // until onStopTrackingTouch.
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top_big));
        topBarLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top));
        topBarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUserShowFragment() {
        // Re-sends the picker color and brightness each time the fragment is shown to the user.
        int nowColor = colorPicker.getSelectedColor();
        lightController.setBrightness(nowColor, getSeekBarBigProgress());
    }

    public final void updateSelection(int index) {
        // Example with 5 presets and 3 DIY colors: index 7 shows the delete button and gives only
        // button 7 a white 5 px stroke. Index -1 or 0 to 4 hides the delete button.
        selectedIndex = index;
        if (index >= presetCount) {
            deleteColorButton.setVisibility(View.VISIBLE);
        } else {
            deleteColorButton.setVisibility(View.GONE);
        }

        // 遍历所有按钮并更新状态
        for (int i = 0; i < presetCount + diyColors.size(); i++) {
            WeakReference<Button> buttonRef = buttonRefs.get(i);
            if (buttonRef != null) {
                Button button = buttonRef.get();
                if (button != null) {
                    // The cast holds because createColorButton always sets a GradientDrawable
                    // background.
                    GradientDrawable drawable = (GradientDrawable) button.getBackground();
                    drawable.setStroke(5, getResources().getColor(index == i ? R.color.white : R.color.color_transparent_all));
                    button.setBackground(drawable);
                }
            }
        }
    }

    /**
     * 生成颜色按钮
     */
    public final View createColorButton(final int position, int color) {
        // Buttons are 30 dp circles. Every position except 0 gets an 8 dp left margin, including
        // the first DIY button at position presetCount.
        int sizeDp = 30;
        int sizePx = MuralUtils.dpToPx(getCtx(), sizeDp);
        int marginPx = MuralUtils.dpToPx(getCtx(), 8);

        final Button button = new Button(getContext());
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        button.setBackground(drawable);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sizePx, sizePx);
        params.setMargins(position == 0 ? 0 : marginPx, 0, 0, 0);
        button.setLayoutParams(params);

        // A tap sends this color with the big seek bar brightness, syncs the top bar and picker,
        // and selects this position.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 更新顶部栏和调光逻辑
                topBar.setBackgroundColor(color);
                lightController.setBrightness(color, getSeekBarBigProgress());
                colorPicker.selectColor(color);

                // 更新选中样式
                updateSelection(position);
            }
        });

        // 存储按钮引用
        buttonRefs.put(position, new WeakReference<>(button));

        return button;
    }

    /**
     * 刷新DIY颜色列表
     */
    public final void refreshDiyColors() {
        // Every call also sets the add and delete click listeners again.
        diyColorContainer.removeAllViews(); // 清除旧按钮
        if(diyColors != null) {
            for (int i = 0; i < diyColors.size(); i++) {
                diyColorContainer.addView(createColorButton(i + presetCount, diyColors.get(i)));
            }
        }

        // 动态更新 “添加颜色” 按钮的可见性
        int diyCount = diyColors != null ? diyColors.size() : 0;
        // Works out to diyCount < 8: the add button shows for 0 to 7 DIY colors and hides at 8 or
        // more.
        if (diyCount == 0 || (diyCount > 0 && diyCount < 8)) {
            addColorButton.setVisibility(View.VISIBLE); // 显示
        } else {
            addColorButton.setVisibility(View.GONE); // 隐藏
        }

        // 添加新颜色
        addColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with 5 presets and 3 DIY colors, the new color gets position 8, which
                // is then selected. The list is saved as JSON, the form onInitView parses.
                diyColors.add(colorPicker.getSelectedColor());
                refreshDiyColors();
                updateSelection(presetCount + diyColors.size() - 1);
                MuralUtils.putStringPref(diyColorsKey, GsonUtils.toJson(diyColors));
            }
        });

        deleteColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a DIY selection is deleted. The int argument makes List.remove work by
                // index, so position 7 with 5 presets removes index 2.
                if (selectedIndex >= presetCount) { // 删除DIY颜色
                    diyColors.remove(selectedIndex - presetCount);
                    refreshDiyColors();
                    // The selection is cleared because the later DIY positions have shifted down
                    // by one.
                    updateSelection(-1);
                    MuralUtils.putStringPref(diyColorsKey, GsonUtils.toJson(diyColors));
                }
            }
        });
    }
}
