/*
 * Edits one DIY light preset: it loads a DiyModel from the launching intent, shows its colours in
 * a horizontal selector, paints every grid cell with the currently selected colour, and pushes
 * speed, brightness, mode and colours to the connected lights over BLE. Picking a colour on the
 * picker or tapping a selector item updates selectedColor and the grid. Releasing the speed or
 * brightness bar writes the clamped value into the model and calls sendCommands(true). Fields are
 * public, and several listener objects are built with this activity as their argument. onInitView
 * must run before any of these listeners fire, because it assigns diyModel, colorAdapter and the
 * views they use.
 */
package com.welrelor.sslight.ui.diy;

import androidx.recyclerview.widget.ItemTouchHelper;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.model.DiyModel;
import com.welrelor.sslight.widget.DiyGridLayout;
import com.welrelor.sslight.widget.PaddingRectangleColorPicker;
import com.welrelor.sslight.widget.PinView2;
import com.welrelor.sslight.widget.SetSpeedView;


import app.mural.MuralUtils;
import app.ui.base.BaseApplication;
import app.ble.command2.SetDiy2SettingCmd;
import app.ble.command2.SetDiyColorCmd;
import e.h.c.q.brightness.SimpleBrightnessActivity;
import app.diy.listener.Diy2SaveClickListener;
import app.diy.listener.Diy2PaletteBuilder;
import app.diy.listener.Diy2ForwardClickListener;
import app.diy.listener.Diy2ModeCheckListener;
import app.diy.listener.Diy2GridIgnoreListener;
import app.diy.adapter.ColorSelectorAdapter;
import app.diy.adapter.DiyCardAdapter;
import app.ixmerio.DiyLightFragment;
import app.ui.control.ColorPickerView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class Diy2Activity extends SimpleBrightnessActivity {
    public static final int defaultIndex = 0;
    public DiyGridLayout gridLayout;
    public PaddingRectangleColorPicker colorPicker;
    public PinView2 pinView;
    public DiyModel diyModel;
    public RadioGroup modeGroup;
    public SetSpeedView speedView;
    public View.OnClickListener clickListener = null;
    public DiyCardAdapter.DiyItem diyInput;
    public ColorSelectorAdapter colorAdapter;
    public RecyclerView recyclerView;


    /**
     * Selector buttons keyed by index 0 to 8, held weakly so that a button whose view is gone is
     * skipped by highlightButton.
     */
    public SparseArray<WeakReference<Button>> buttons = new SparseArray<>();
    public int selectedColor = Color.RED;
    /**
     * Index of the highlighted button, or -1 when none is highlighted; highlightButton compares
     * against it to skip redundant redraws.
     */
    public int selectedIndex = -1;


    /**
     * Gives the button at index a white 5-pixel stroke and every other registered button a
     * transparent one, so passing -1 clears all highlights. It does nothing when index already
     * equals selectedIndex, and it only visits keys 0 to 8. Each button background must be a
     * GradientDrawable or the cast fails.
     */
    public static void highlightButton(Diy2Activity diy2Activity, int index) {
        if (diy2Activity.selectedIndex != index) {
            diy2Activity.selectedIndex = index;

            for (int i = 0; i < 9; i++) {
                WeakReference<Button> buttonRef = diy2Activity.buttons.get(i);
                if (buttonRef != null) {
                    Button button = buttonRef.get();
                    if (button != null) {
                        GradientDrawable drawable = (GradientDrawable) button.getBackground();

                        if (index == i) {
                            drawable.setStroke(5, diy2Activity.getResources().getColor(R.color.white));
                        } else {
                            drawable.setStroke(5, diy2Activity.getResources().getColor(R.color.color_transparent_all));
                        }
                        button.setBackground(drawable);
                    }
                }


            }
        }
    }


    @Override
    public void onInitView() {
        recyclerView = findViewById(R.id.rv_list_single_color_selector);
        gridLayout = findViewById(R.id.gl_diy_container);
        modeGroup = findViewById(R.id.rg_diy_mode_group);
        speedView = findViewById(R.id.sb_speed);
        Intent intent = getIntent();
        if (intent == null) {
            Timber.w("Diy2Activity intent is null!");
            return;
        }
        // Everything after this reads diyModel, so the extra is expected to carry a DiyItem; any
        // other type leaves diyModel unset.
        Serializable serializableExtra = intent.getSerializableExtra("diy2_input");
        if (serializableExtra instanceof DiyCardAdapter.DiyItem) {
            diyInput = (DiyCardAdapter.DiyItem) serializableExtra;
            diyModel = diyInput.model;
        }
        Resources res = getResources();
        String unnamed = res.getString(R.string.unnamed);
        clickListener = new Diy2SaveClickListener(this);
        gridLayout.setTouchEnabled(false);//不允许自由编辑,按钮统一颜色
        gridLayout.setRoundedCornersMode(false);
        gridLayout.setOnItemChangeListener(Diy2GridIgnoreListener.INSTANCE);
        colorPicker = findViewById(R.id.rcp_color_picker);
        pinView = findViewById(R.id.v_pin_view_light);
        colorPicker.setColorListeners(pinView, new ColorPickerView.ColorPickerListener() {
                    @Override
                    public void onInit(int initColor) {
                    }

                    @Override
                    public void onSelectChangedFromUser(int color, PointF point) {
                        // A colour chosen on the picker clears every button highlight by passing
                        // -1.
                        selectedColor = color;
                        Timber.d("onSelectChangedFromUser selectedColor=%s", Integer.toHexString(selectedColor));
                        highlightButton(Diy2Activity.this, -1);

                    }
                }
        );

        speedView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Clamped into 1..100, so a released value of 0 becomes 1; the full settings and
                // colour set is then resent.
                progress = progress <= 0 ? 1 : progress > 100 ? 100 : progress;
                diyModel.setSpeed(progress);
                sendCommands(true);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });


        // 拖动方向: start | end
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(48, 0) {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int adapterSize = colorAdapter.colors.size();
                int position = viewHolder.getAdapterPosition();
                if (position == adapterSize - 1 || position == adapterSize - 2 || adapterSize == 3) { // 最后两项及只有三项时不可拖动
                    return 0;
                }
                // Other items use the START|END drag directions given to the constructor, and no
                // swipe directions because the swipe argument was 0.
                return ItemTouchHelper.Callback.makeMovementFlags(getDragDirs(recyclerView, viewHolder), getSwipeDirs(recyclerView, viewHolder));
            }

            @Override
            @SuppressLint("NotifyDataSetChanged")
            public boolean onMove(
                    @NonNull RecyclerView recyclerView,
                    @NonNull RecyclerView.ViewHolder viewHolder,
                    @NonNull RecyclerView.ViewHolder target
            ) {
                int adapterSize = colorAdapter.colors.size();
                int position = viewHolder.getAdapterPosition();
                int targetPosition = target.getAdapterPosition();
                // Dropping an item onto the second-to-last slot removes it instead of reordering,
                // and the size check keeps at least three entries afterwards. For example, with 5
                // colours, dragging index 1 onto index 3 deletes index 1 and leaves 4. No other
                // move changes the list, yet true is still returned.
                if (position >= 0 && adapterSize > 3 && targetPosition == adapterSize - 2) {
                    colorAdapter.colors.remove(position);
                    //选中项落在末尾两项时前移
                    int newSize = colorAdapter.colors.size();
                    // For example, with 5 colors and selectedIndex 3, a deletion leaves 4
                    // colors. Since 3 >= 4 - 2, the selection becomes 2. This step is skipped in diy
                    // mode.
                    if (position < colorAdapter.selectedIndex) {
                        // A removal before the selection shifts it left by one, so it keeps
                        // pointing at the same colour.
                        colorAdapter.selectedIndex--;
                    } else if (!colorAdapter.diyMode && colorAdapter.selectedIndex >= newSize - 2) {
                        colorAdapter.selectedIndex--;
                    }
                    colorAdapter.notifyDataSetChanged();
                }
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }


        }).attachToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item except the first gets a 10 dp left gap, so spacing appears only
                // between items.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = com.blankj.utilcode.util.ConvertUtils.dp2px(10.0F);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getCtx(), LinearLayoutManager.HORIZONTAL, false));
        colorAdapter = new ColorSelectorAdapter(false);
        recyclerView.setAdapter(colorAdapter);

        Timber.i("colors=%s", ((ArrayList) colorAdapter.getColors()).size());
        colorAdapter.listener = new DiyColorListener();


        DiyModel diyModel = this.diyModel;
        int selectedColor = Color.RED;
        List<Integer> colors = diyModel.getColors();
        colorAdapter.setColors(colors);
        // With saved colours, the last one becomes the selection and drives both the picker and
        // the grid; with none, the grid falls back to red.
        if (!colors.isEmpty()) {
            int selectedIndex = colors.size() - 1;
            selectedColor = colors.get(selectedIndex);
            colorAdapter.setSelected(selectedIndex, false);
            this.selectedColor = selectedColor;
            colorPicker.picker.setColorWhenReady(selectedColor);
        }
        // Every grid cell takes the same colour because free editing was turned off above.
        List<Integer> colorList = gridLayout.getColorList();
        for (int i = 0; i < colorList.size(); i++) {
            colorList.set(i, selectedColor);
        }
        gridLayout.setNewColors(colorList);

        int changingMode = diyModel.getChangingMode();
        // Mode 1 checks strobe and mode 2 checks gradient; any other value leaves the group with
        // no checked button.
        switch (changingMode) {
            case 1:
                this.modeGroup.check(R.id.rb_diy_mode_strobe);
                break;
            case 2:
                this.modeGroup.check(R.id.rb_diy_mode_gradient);
                break;
        }

        // Speed and brightness controls start from the values saved in the preset.
        speedView.setProgress(diyModel.getSpeed());
        setSeekBarBigProgress(diyModel.getBrightness());

        // Attached after the initial check, so restoring the saved mode does not fire
        // Diy2ModeCheckListener.
        modeGroup.setOnCheckedChangeListener(new Diy2ModeCheckListener(this));

        // Pushes the loaded preset to the lights as soon as the screen opens.
        sendCommands(true);


        colorContainer = findViewById(R.id.color_container);
        // Posted to the container's queue, so the palette is built after the current
        // initialisation has returned rather than inline.
        colorContainer.post(new Diy2PaletteBuilder(this));
    }


    public LinearLayout colorContainer;

    /**
     * With isLeft true, sends one settings command with last argument 0, then the normalised
     * colours as two three-colour commands. The first is flagged true and carries items 0 to 2;
     * the second is flagged false and carries items 3 to 5. The normalised list must hold at least
     * six entries or subList throws. With isLeft false, sends two settings commands, with last
     * argument 1 then 2, and no colours. Every command goes to bleModel.macList without callbacks,
     * and brightness is read from DiyLightFragment.brightness.
     */
    @SuppressLint("WrongConstant")
    public final void sendCommands(boolean isLeft) {

        if (isLeft) {
            int defaultInt = MyApp.DEFAULT_INT;
            BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
            SetDiy2SettingCmd diy2SettingCmd = new SetDiy2SettingCmd(diyModel.getNumber(), diyModel.getSpeed(), DiyLightFragment.brightness, diyModel.getChangingMode(), 0);
            bleModel.sendCommandWithCallback(bleModel.macList, diy2SettingCmd, null, null);
            List<Integer> normalizeColors = (ArrayList) MuralUtils.normalizeColors(diyModel.getColors());
            List<Integer> list0 = ((ArrayList) normalizeColors).subList(0, 3);
            List<Integer> list1 = ((ArrayList) normalizeColors).subList(3, 6);
            BleModel bleModel0 = ((MyApp) BaseApplication.instance).getBleModel();
            SetDiyColorCmd diyColorCmd0 = new SetDiyColorCmd(true, diyModel.getNumber(), list0);
            bleModel0.sendCommandWithCallback(bleModel0.macList, diyColorCmd0, null, null);
            BleModel bleModel1 = ((MyApp) BaseApplication.instance).getBleModel();
            SetDiyColorCmd diyColorCmd1 = new SetDiyColorCmd(false, diyModel.getNumber(), list1);
            bleModel1.sendCommandWithCallback(bleModel1.macList, diyColorCmd1, null, null);
        } else {
            int defaultInt = MyApp.DEFAULT_INT;
            BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
            SetDiy2SettingCmd diy2SettingCmd = new SetDiy2SettingCmd(diyModel.getNumber(), diyModel.getSpeed(), DiyLightFragment.brightness, diyModel.getChangingMode(), 1);
            bleModel.sendCommandWithCallback(bleModel.macList, diy2SettingCmd, null, null);
            BleModel bleModel1 = ((MyApp) BaseApplication.instance).getBleModel();
            SetDiy2SettingCmd diy2SettingCmd1 = new SetDiy2SettingCmd(diyModel.getNumber(), diyModel.getSpeed(), DiyLightFragment.brightness, diyModel.getChangingMode(), 2);
            bleModel1.sendCommandWithCallback(bleModel1.macList, diy2SettingCmd1, null, null);
        }

    }

    /**
     * Clamps the big seek bar into 1..100, so 0 becomes 1, stores the result as the preset
     * brightness and resends through sendCommands(true); super runs first.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        int progress = getSeekBarBigProgress();
        progress = progress <= 0 ? 1 : progress > 100 ? 100 : progress;
        diyModel.setBrightness(progress);
        Timber.d("onStopTrackingTouch brightness=%s", progress);
        sendCommands(true);

    }

    /**
     * Reworks the top bar for this screen. The title stops responding to taps, and the right area
     * and its first child share one Diy2ForwardClickListener. The image button is hidden and a
     * white save label is shown. Each view is null-checked, so a layout lacking any of them still
     * works. The bar background is set only when getTitleBarBgColor returns non-null.
     */
    @Override
    public void configTitle() {
        super.configTitle();
        View topbar_view = findViewById(R.id.top_bar);
        //标题
        TextView tv_top_bar_text = findViewById(R.id.tv_top_bar_text);
        ViewGroup ll_top_bar_right_root = findViewById(R.id.ll_top_bar_right);
        {
            if (tv_top_bar_text != null) {
                tv_top_bar_text.setOnClickListener(null);
            }

            if (ll_top_bar_right_root != null) {
                Diy2ForwardClickListener listener = new Diy2ForwardClickListener(this);
                ll_top_bar_right_root.setOnClickListener(listener);
                View ll_top_bar_right_root_child = ll_top_bar_right_root.getChildAt(0);
                if (ll_top_bar_right_root_child != null) {
                    ll_top_bar_right_root_child.setOnClickListener(listener);
                }
            }

            {
                View ibt_top_bar_right = findViewById(R.id.ibt_top_bar_right);
                if (ibt_top_bar_right != null) {
                    ibt_top_bar_right.setVisibility(View.GONE);
                }
            }
            TextView tv_top_bar_right = findViewById(R.id.tv_top_bar_right);
            if (tv_top_bar_right != null) {
                tv_top_bar_right.setTextColor(Color.WHITE);
                tv_top_bar_right.setText(R.string.save);
                tv_top_bar_right.setVisibility(View.VISIBLE);
            }
        }
        if (topbar_view != null) {
            Integer bgColor = getTitleBarBgColor();
            if (bgColor != null) {
                topbar_view.setBackgroundColor(bgColor);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_diy2;
    }

    @Override
    public String getTitleName() {
        return "DIY2";
    }

    /**
     * Colour taps of the selector; ColorItemClickListener reaches this activity through it.
     */
    public class DiyColorListener implements ColorSelectorAdapter.ColorSelectorListener {
        public final Diy2Activity activity = Diy2Activity.this;

        /**
         * Selects the tapped item, moves the picker to its colour, fills every grid cell with it
         * and records the position in the model as the selected colour index. Nothing is sent to
         * the lights here, and button highlights are left unchanged.
         */
        public void onColorClick(int position, ColorSelectorAdapter.ColorItem colorItem) {
            int color = colorItem.color;
            colorAdapter.setSelected(position, false);
            colorPicker.picker.setColorWhenReady(color);
            selectedColor = color;
            Timber.d("onItemClicked selectedColor=%s", Integer.toHexString(selectedColor));

            List<Integer> colorList = gridLayout.getColorList();
            for (int i = 0; i < colorList.size(); i++) {
                colorList.set(i, color);
            }
            gridLayout.setNewColors(colorList);

            diyModel.setSelectedColorIndex(position);
        }
    }
}
