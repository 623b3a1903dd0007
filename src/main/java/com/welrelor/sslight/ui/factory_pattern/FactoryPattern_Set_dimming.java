/*
 * Fragment for factory dimming and current limiting. A color picker, five preset color buttons and
 * saved DIY color buttons work with the big seek bar to drive a BrightnessController, and device
 * state comes back through onBrightnessChanged. A second seek bar, plus and minus images, two
 * buttons and an input box control a current limit that is sent to the devices as CurrentLimitCmd,
 * and replies go to DimmingLimitObserver. Color buttons share one position space: presets take 0
 * to presetCount-1 and DIY colors follow them. selectedIndex, buttonRefs and the delete button all
 * use that space.
 */
package com.welrelor.sslight.ui.factory_pattern;

import com.blankj.utilcode.util.GsonUtils;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.widget.ColorPicker;
import com.welrelor.sslight.widget.PinView;

import app.mural.MuralUtils;
import app.ui.base.BaseApplication;
import app.ble.command2.CurrentLimitCmd;
import app.ixmerio.BrightnessController;
import app.ixmerio.BaseTopBarFragment;
import app.factory.listeners.DimmingDecrementListener;
import app.factory.listeners.DimmingIncrementListener;
import app.factory.listeners.SetDimmingListener;
import app.factory.listeners.DimmingReadInputListener;
import app.factory.listeners.ColorPickerListener;
import app.factory.listeners.DimmingApplyListener;
import app.factory.listeners.DimmingLimitObserver;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as the listener for both seek bars and as the brightness callback of its own controller.
 */
public class FactoryPattern_Set_dimming extends BaseTopBarFragment implements SeekBar.OnSeekBarChangeListener, BrightnessController.BrightnessCallback {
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
     * FactoryPattern_Set_limiting uses the same key, so both screens read and write one DIY color
     * list.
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

    // 电流限制
    public SeekBar currentLimitingSeekBar;
    public TextView currentLimitingValue;
    /**
     * Starting current value. It is shown in the label and sent once in onInitView before any user
     * change.
     */
    public int currentLimit = 3000;

    //按钮
    public Button currentLimitingButton;

    //加减按钮
    public ImageView currentLimitingMinus;
    public ImageView currentLimitingAdd;
    public Button currentLimitingButton1;

    //输入框
    public EditText currentLimitingInput;

    //HSV控件
    public EditText hueInput;
    public EditText saturationInput;
    // 保存提交
    public Button hsvButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_factory_pattern__set_dimming;
    }

    @Override
    public void onInitView(View view, Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        // 调光管理类
        lightController = new BrightnessController();
        // 屏蔽标题栏的点击按钮
        getBarRight().setVisibility(View.INVISIBLE);
        // 获取顶部栏
        topBar = view.findViewById(R.id.top_bar);
        topBarLayout = view.findViewById(R.id.rl_top_bar);
        ImageButton btnBack = view.findViewById(R.id.ibt_top_bar_back);
        ImageButton btnForward = view.findViewById(R.id.ibt_top_bar_right);
        TextView tvText = view.findViewById(R.id.tv_top_bar_text);
        // 获取颜色按钮容器
        colorButtonContainer = view.findViewById(R.id.ll_color_button);
        // 初始化取色器
        colorPicker = view.findViewById(R.id.v_color_picker_light);
        pinView = view.findViewById(R.id.v_pin_view_light);
        // 获取DIY颜色容器
        diyColorContainer = view.findViewById(R.id.view_diycolor_container);
        // 颜色选择按钮
        addColorButton = view.findViewById(R.id.bt_add_color);
        deleteColorButton = view.findViewById(R.id.bt_detele_color);
        // 获取滑动条并设置监听
        seekBarBig.setVisibility(View.VISIBLE);
        // seekBarBig is inherited. Both it and the current seek bar report to this fragment, and
        // onProgressChanged tells them apart by view ID.
        seekBarBig.setOnSeekBarChangeListener(this);

        //电流控件
        currentLimitingSeekBar = view.findViewById(R.id.sb_current_limiting);
        currentLimitingValue = view.findViewById(R.id.sb_current_limiting_value);//初始电流
        currentLimitingButton = view.findViewById(R.id.sb_current_limiting_Button);

        //输入框
        currentLimitingInput = view.findViewById(R.id.sb_current_limiting_EditText);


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
        // If the stored string fails to parse as a JSON array of ints, the exception is only
        // logged and diyColors keeps whatever was read before the failure, possibly nothing.
        try {
            JSONArray jsonArray = new JSONArray(diyColorsStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                diyColors.add(jsonArray.getInt(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This needs presetCount set above, because DIY buttons take positions presetCount onward
        // in their own container. Building them before the presets therefore leaves positions 0 to
        // presetCount-1 free.
        refreshDiyColors();

        // 添加预设按钮
        for (int ii = 0; ii < presetCount; ii++) {
            // Preset ii gets position ii, and its color resource ID is resolved to a color value
            // here.
            colorButtonContainer.addView(createColorButton(ii, getResources().getColor(presetColors[ii])));
        }

        // 显示当前电流值
        currentLimitingValue.setText(String.valueOf(currentLimit));
        // Attached after the label is set. From then on, onProgressChanged keeps the label, the
        // input box and the devices in step.
        currentLimitingSeekBar.setOnSeekBarChangeListener(this);

        // 创建一个字节输出流
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();



        //加减按钮及设置按钮
        currentLimitingMinus = view.findViewById(R.id.sb_current_limiting_minus);
        currentLimitingAdd = view.findViewById(R.id.sb_current_limiting_add);
        currentLimitingButton1 = view.findViewById(R.id.sb_current_limiting_Button1);


        // 发送电流限制指令
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        // The first argument is 0 here, with currentLimit at its default of 3000.
        // onProgressChanged sends 1 as the first argument instead.
        model.sendCommandWithCallback(
                        model.macList,
                        new CurrentLimitCmd(0, currentLimit),
                        null,
                        null
                );
        //减号
        currentLimitingMinus.setOnClickListener(new DimmingDecrementListener(this));

        //加号
        currentLimitingAdd.setOnClickListener(new DimmingIncrementListener(this));

        currentLimitingButton1.setOnClickListener(new SetDimmingListener(this));

        currentLimitingButton.setOnClickListener(new DimmingReadInputListener(this));

        ((MyApp) BaseApplication.instance).getBleModel()
                .getLiveData(CurrentLimitCmd.class)
                .observe(getViewLifecycleOwner(), new DimmingLimitObserver(this));

        //取色器监听
        colorPicker.bind(pinView, new ColorPickerListener(this));

        //HSV
        hueInput = findViewById(R.id.et_h); // 色相输入框
        saturationInput = findViewById(R.id.et_s); // 饱和度输入框
        EditText brightnessInput = findViewById(R.id.et_v); // 明度输入框
        hsvButton = findViewById(R.id.HSV_B); // 保存提交按钮

        hsvButton.setOnClickListener(new DimmingApplyListener(this));

        // Registers this fragment as the controller's callback, tied to the view lifecycle, so
        // device updates arrive in onBrightnessChanged.
        lightController.observeDevice(getViewLifecycleOwner(), this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int nowColor = colorPicker.getSelectedColor();
        switch (seekBar.getId()) {
            case R.id.seekbar_big:
                // Uses getSeekBarBigProgress rather than progress, paired with the picker's
                // current color.
                lightController.setBrightness(nowColor, getSeekBarBigProgress());
                break;

            case R.id.sb_current_limiting:
                // 更新电流值和输入框
                currentLimit = progress;
                currentLimitingValue.setText(String.valueOf(progress));
                currentLimitingInput.setText(String.valueOf(currentLimit));
                // 发送电流变化指令
                BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
                model.sendCommandWithCallback(
                                model.macList,
                                new CurrentLimitCmd(1, currentLimit),
                                null,
                                null
                        );
                break;
        }
    }

    @Override
    public void onBrightnessChanged(int color, int brightness) {
        topBar.setBackgroundColor(color);
        colorPicker.selectColor(color);
        updateSelection(-1);
        setSeekBarBigProgress(brightness, false);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Only the big seek bar changes style while dragged. The top bar layout stays hidden until
        // onStopTrackingTouch restores it.
        if (seekBar.getId() == R.id.seekbar_big) {
            seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
            seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top_big));
            topBarLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.seekbar_big) {
            seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
            seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top));
            topBarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUserShowFragment() {
        int nowColor = colorPicker.getSelectedColor();
        lightController.setBrightness(nowColor, getSeekBarBigProgress());
    }

    /**
     * Example with 5 presets and 2 DIY colors: index 6 shows the delete button, gives button 6 a
     * white 5 px stroke and gives all others a transparent stroke. Index -1 or 0 to 4 hides the
     * delete button.
     */
    public final void updateSelection(int index) {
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
                    // The cast holds because createColorButton gives every button a
                    // GradientDrawable background.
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
        // Builds a 30 dp round button. Every position except 0 gets an 8 dp left margin, so the
        // first DIY button, at position presetCount, is also offset inside its own container.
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

        // A tap sends this button's color with the current big seek bar brightness, syncs the top
        // bar and picker, and selects this position.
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
        // Rebuilds every DIY button from diyColors. The add and delete click listeners are set
        // again on each call.
        diyColorContainer.removeAllViews();
        if (diyColors != null) {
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
                // Example: with 5 presets and 2 DIY colors, the new color gets position 7, which
                // is then selected. The list is saved as JSON in the form onInitView parses.
                diyColors.add(colorPicker.getSelectedColor());
                refreshDiyColors();
                updateSelection(presetCount + diyColors.size() - 1);
                MuralUtils.putStringPref(diyColorsKey, GsonUtils.toJson(diyColors));
            }
        });

        deleteColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a DIY selection is deleted; with -1 or a preset selected the click does
                // nothing. The argument is an int, so List.remove works by index. Selected
                // position 6 with 5 presets removes index 1.
                if (selectedIndex >= presetCount) { // 删除DIY颜色
                    diyColors.remove(selectedIndex - presetCount);
                    refreshDiyColors();
                    // The selection is cleared because every DIY position after the removed one
                    // has shifted down by one.
                    updateSelection(-1);
                    MuralUtils.putStringPref(diyColorsKey, GsonUtils.toJson(diyColors));
                }
            }
        });
    }

}
