/*
 * An editing screen for one DIY light preset. It loads a DiyModel from the launching intent and
 * shows its colors in a grid, its changing mode as a radio choice, and its speed and brightness on
 * sliders. On open it sends the settings over BLE. It also sends each run of equal adjacent grid
 * colors as one DiyColorCmd covering a 1-based position range. Changes to speed or brightness
 * store the clamped value in the model and resend the settings. Pen, eraser, grid, mode, palette
 * and save behaviour live in separate listener classes that receive this activity and use its
 * public fields.
 */
package com.welrelor.sslight.ui.diy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.model.DiyModel;
import com.welrelor.sslight.widget.DiyGridLayout;
import com.welrelor.sslight.widget.PaddingRectangleColorPicker;
import com.welrelor.sslight.widget.PinView2;
import com.welrelor.sslight.widget.SetSpeedView;

import app.ble.command2.DiyColorCmd;
import app.ble.command2.SetDiy1SettingCmd;
import app.ui.base.BaseApplication;
import app.ui.control.ColorPickerView;
import e.h.c.q.brightness.SimpleBrightnessActivity;
import app.diy.listener.Diy1EraserClickListener;
import app.diy.listener.Diy1ForwardClickListener;
import app.diy.listener.Diy1GridColorListener;
import app.diy.listener.Diy1ModeCheckListener;
import app.diy.listener.Diy1PaletteBuilder;
import app.diy.listener.Diy1PenClickListener;
import app.diy.listener.Diy1SaveClickListener;
import app.diy.adapter.DiyCardAdapter;
import app.ixmerio.DiyLightFragment;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import timber.log.Timber;

public class Diy1Activity extends SimpleBrightnessActivity {

    public DiyGridLayout gridLayout;    // 宫格视图布局
    public RadioGroup modeGroup;        // 动态模式选择组
    public SetSpeedView speedView;        // 速度调节控件
    public View.OnClickListener titleClickListener = null;
    public DiyModel diyModel;            // DIY配置数据模型
    /**
     * The item taken from the "diy1_input" extra; diyModel is that item's model.
     */
    public DiyCardAdapter.DiyItem diyInput;
    public LinearLayout colorContainer;//颜色选择器在此容器添加颜色数据
    public PaddingRectangleColorPicker colorPicker;//颜色选择器
    public PinView2 pinView;
    /**
     * The color that new grid cells are painted with. It starts as red and is changed by the color
     * picker.
     */
    public int selectedColor = Color.RED;//选中的颜色
    public ImageView penView;
    public ImageView eraserView;
    public boolean penMode = true;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Holds up to nine palette buttons keyed by index 0 to 8, weakly, so the map does not keep
     * destroyed views alive.
     */
    public SparseArray<WeakReference<Button>> buttonMap = new SparseArray<>();

    /**
     * -1 means no button is highlighted; highlightButton compares against it to skip repeated
     * calls.
     */
    public int selectedIndex = -1;


    /**
     * 高亮第 index 个按钮（白色描边），其余按钮描边透明；index 为 -1 时全部取消高亮
     */
    public static void highlightButton(Diy1Activity diy1Activity, int index) {
        // Returns at once when the index is unchanged; for example, two calls with 3 restroke the
        // buttons only on the first call.
        if (diy1Activity.selectedIndex != index) {
            diy1Activity.selectedIndex = index;
            for (int i = 0; i < 9; i++) {
                Button button1 = diy1Activity.buttonMap.get(i) != null ? diy1Activity.buttonMap.get(i).get() : null;
                if (button1 != null) {
                    Drawable background = button1.getBackground();
                    // Requires each button's background to be a GradientDrawable; any other
                    // drawable type makes this cast throw.
                    GradientDrawable gradientDrawable = (GradientDrawable) background;
                    int color1 = diy1Activity.getResources().getColor(index == i ? R.color.white : R.color.color_transparent_all);
                    // A stroke 5 px wide, white for the chosen index and transparent for the
                    // others, so the highlight moves without changing the button size.
                    gradientDrawable.setStroke(5, color1);
                    button1.setBackground(gradientDrawable);
                }
            }
        }
    }

    @Override
    public void onInitView() {
        gridLayout = findViewById(R.id.gl_diy_container);
        penView = findViewById(R.id.iv_pen);
        eraserView = findViewById(R.id.iv_erased);
        modeGroup = findViewById(R.id.rg_diy_mode_group);
        speedView = findViewById(R.id.sb_speed);
        Intent intent = getIntent();
        // With no intent, the method returns before any view is set up or any command is sent.
        if (intent == null) {
            Timber.w("Diy1Activity intent is null!");
            return;
        }
        Serializable diy1_input = intent.getSerializableExtra("diy1_input");
        if (diy1_input instanceof DiyCardAdapter.DiyItem) {
            diyInput = (DiyCardAdapter.DiyItem) diy1_input;
            diyModel = diyInput.model;
        }

        // Everything below requires the extra to have been a DiyItem; otherwise diyModel stays
        // unset and getColors fails.
        DiyModel diyModel = this.diyModel;

        gridLayout.setNewColors(diyModel.getColors());

        int changingMode = diyModel.getChangingMode();
        // Modes 1 to 4 map to the four radio buttons; any other value leaves the group as the
        // layout set it.
        switch (changingMode) {
            case 1:
                modeGroup.check(R.id.rb_diy_mode_running_water);//流水
                break;
            case 2:
                modeGroup.check(R.id.rb_diy_mode_strobe);//频闪
                break;
            case 3:
                modeGroup.check(R.id.rb_diy_mode_gradient);//渐变
                break;
            case 4:
                modeGroup.check(R.id.rb_diy_mode_static);//静止
                break;
        }

        speedView.setProgress(diyModel.getSpeed());
        setSeekBarBigProgress(diyModel.getBrightness());

        getResources().getString(R.string.unnamed);

        titleClickListener = new Diy1SaveClickListener(this);
        resetToolIcons();
        penView.setImageResource(R.drawable.diy_pen_selected); // 初始选中画笔
        penMode = true;
        penView.setOnClickListener(new Diy1PenClickListener(this));
        eraserView.setOnClickListener(new Diy1EraserClickListener(this));
        gridLayout.setTouchEnabled(true);
        gridLayout.setRoundedCornersMode(true);
        gridLayout.setOnItemChangeListener(new Diy1GridColorListener(this));
        colorPicker = findViewById(R.id.rcp_color_picker);
        pinView = findViewById(R.id.v_pin_view_light);
        // On init the picker is moved to selectedColor, and a user pick updates selectedColor and
        // clears the palette highlight, since the color no longer matches a preset button.
        colorPicker.setColorListeners(pinView, new ColorPickerView.ColorPickerListener() {
            @Override
            public void onInit(int initColor) {
                colorPicker.picker.setColorWhenReady(selectedColor);
            }

            @Override
            public void onSelectChangedFromUser(int color, PointF position) {
                selectedColor = color;
                Timber.d("onSelectChangedFromUser selectedColor=%s", Integer.toHexString(selectedColor));
                highlightButton(Diy1Activity.this, -1);
            }
        });
        speedView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Clamps to 1..100 before storing; a slider at 0 becomes speed 1, and values above
                // 100 are cut to 100.
                if (progress <= 0) {
                    progress = 1;
                } else if (progress > 100) {
                    progress = 100;
                }
                Diy1Activity.this.diyModel.setSpeed(progress);
                sendDiyCommand(true);
            }
        });
        // The mode listener is registered after the initial check above, so restoring the saved
        // mode does not fire it.
        modeGroup.setOnCheckedChangeListener(new Diy1ModeCheckListener(this));
        // Sends the current speed, mode and brightness once when the screen opens, in
        // single-command form.
        sendDiyCommand(true);
        List<Integer> colors = diyModel.getColors();
        ArrayList<Map.Entry<Integer, Integer>> key_value = new ArrayList<>();
        // Run-length groups adjacent equal colors; for example, [red, red, blue, red] becomes
        // (red,2), (blue,1), (red,1), because only the last entry is compared.
        for (Integer integer : colors) {
            // 检查key_value是否不为空
            if (!key_value.isEmpty()) {
                // 获取最后一个元素的值（即一个Map.Entry<Integer, Integer>）
                Map.Entry<Integer, Integer> lastEntry = key_value.get(key_value.size() - 1);
                // 检查最后一个元素的key是否等于当前的integer
                if (lastEntry.getKey().equals(integer)) {
                    // 如果等于，则将其value值加1
                    lastEntry.setValue(lastEntry.getValue() + 1);
                } else {
                    // 如果不等于，则将当前的integer和value设置为1   
                    key_value.add(new AbstractMap.SimpleEntry<>(integer, 1));
                }
            } else {
                // 如果key_value为空，则将当前的integer和value设置为1
                key_value.add(new AbstractMap.SimpleEntry<>(integer, 1));
            }
        }
        StringBuffer array_value = new StringBuffer();
        int sendStart = 1;
        for (Map.Entry<Integer, Integer> integerIntegerEntry : key_value) {
            // For logging only; replaceFirst drops the first "ff" in the hex text, so opaque red
            // ffff0000 is logged as ff0000.
            array_value.append("[").append(Integer.toHexString(integerIntegerEntry.getKey()).replaceFirst("ff", "")).append(",").append(integerIntegerEntry.getValue()).append("] ");
            Integer group_color = integerIntegerEntry.getKey();
            Integer group_color_number = integerIntegerEntry.getValue();
            BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
            // Each run is sent as a range of 1-based positions; with runs (red,2), (blue,1), the
            // commands cover 1..2 and then 3..3.
            bleModel.sendCommandWithCallback(bleModel.macList, new DiyColorCmd(false, diyModel.getNumber()
                    , sendStart, sendStart + group_color_number - 1,
                    group_color), null, null);
            sendStart += group_color_number;
        }
        Timber.i("key_value size=%s, array_value=%s", key_value.size(), array_value);
        colorContainer = findViewById(R.id.color_container);
        // Posted so the palette is built after the container has been laid out.
        colorContainer.post(new Diy1PaletteBuilder(this));
    }

    /**
     * Speed and mode come from diyModel, while brightness comes from the static
     * DiyLightFragment.brightness rather than from diyModel.
     */
    @SuppressLint("WrongConstant")
    public final void sendDiyCommand(boolean fastMode) {
        BleModel bleModel;
        SetDiy1SettingCmd setDiy1SettingCmd;
        // true 时只发送一条设置指令（0），false 时依次发送两条（1、2）
        if (fastMode) {
            bleModel = ((MyApp) BaseApplication.instance).getBleModel();
            setDiy1SettingCmd = new SetDiy1SettingCmd(diyModel.getNumber(), diyModel.getSpeed(), DiyLightFragment.brightness,
                    diyModel.getChangingMode(), 0);
        } else {
            bleModel = ((MyApp) BaseApplication.instance).getBleModel();
            SetDiy1SettingCmd setDiy1SettingCmdShort = new SetDiy1SettingCmd(diyModel.getNumber(), diyModel.getSpeed(),
                    DiyLightFragment.brightness,
                    diyModel.getChangingMode(), 1);
            bleModel.sendCommandWithCallback(bleModel.macList, setDiy1SettingCmdShort, null, null);
            bleModel = ((MyApp) BaseApplication.instance).getBleModel();
            setDiy1SettingCmd = new SetDiy1SettingCmd(diyModel.getNumber(), diyModel.getSpeed(),
                    DiyLightFragment.brightness,
                    diyModel.getChangingMode(), 2);
        }
        bleModel.sendCommandWithCallback(bleModel.macList, setDiy1SettingCmd, null, null);
    }

    @Override
    public void configTitle() {
        super.configTitle();

        View topBar = findViewById(R.id.top_bar);
        TextView tvTopBarLeft = findViewById(R.id.tv_top_bar_text);
        ViewGroup llTopBarRight = findViewById(R.id.ll_top_bar_right);
        if (tvTopBarLeft != null) {
            tvTopBarLeft.setOnClickListener(null);
        }

        // The same forward listener is set on the right container and on its first child, so a tap
        // on the child also triggers it rather than being taken by the child alone.
        if (llTopBarRight != null) {
            Diy1ForwardClickListener listener = new Diy1ForwardClickListener(this);
            llTopBarRight.setOnClickListener(listener);
            View childAt = llTopBarRight.getChildAt(0);
            if (childAt != null) {
                childAt.setOnClickListener(listener);
            }
        }
        View ibtTopBarRight = findViewById(R.id.ibt_top_bar_right);
        if (ibtTopBarRight != null) {
            ibtTopBarRight.setVisibility(View.GONE);
        }
        // The right text becomes a visible white save label, and the image button next to it is
        // hidden.
        TextView tvTopBarRight = findViewById(R.id.tv_top_bar_right);
        if (tvTopBarRight != null) {
            tvTopBarRight.setTextColor(Color.WHITE);
            tvTopBarRight.setText(R.string.save);
            tvTopBarRight.setVisibility(View.VISIBLE);
        }
        if (topBar != null) {
            // A null bar color leaves the top bar's background unchanged.
            Integer titleBarBgColor = getTitleBarBgColor();
            if (titleBarBgColor != null) {
                topBar.setBackgroundColor(titleBarBgColor);
            }
        }
    }

    @Override
    public void hideTitleBar() {
        super.hideTitleBar();
    }

    // 重置工具图标状态
    public final void resetToolIcons() {
        // Both tools are set to their unselected images; the caller then marks whichever tool is
        // active.
        penView.setImageResource(R.drawable.diy_pen_unselected);
        eraserView.setImageResource(R.drawable.diy_erased_unselected);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_diy1;
    }

    @Override
    public String getTitleName() {
        return "DIY1";
    }

    /**
     * Handles the brightness slider from the base activity. The base handling runs first, then the
     * value is read, clamped to 1..100, stored in diyModel and followed by a single-command send.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);

        int progress = getSeekBarBigProgress();
        if (progress <= 0) {
            progress = 1;
        } else if (progress > 100) {
            progress = 100;
        }
        diyModel.setBrightness(progress);
        Timber.d("onStopTrackingTouch brightness=%s", progress);
        sendDiyCommand(true);
    }
}
