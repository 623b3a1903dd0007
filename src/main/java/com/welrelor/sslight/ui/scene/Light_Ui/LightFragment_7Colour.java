/*
 * Shows a row of five preset colour swatches and up to eight user-added swatches, and sends the
 * chosen colour with the big seek bar's brightness to a BrightnessController. The user colours are
 * kept in colorList, which is loaded from and saved back to a string preference as a JSON array of
 * ints, and refreshColorButtons rebuilds their buttons from that list. Each swatch gets an index:
 * presets use 0 to colorCount-1 and user colours use colorCount onward. createColorButton records
 * that index in colorButtons, and updateSelection uses it to draw the white ring and to show or
 * hide the delete button. Device changes arrive through onBrightnessChanged, which clears the
 * selection.
 */
package com.welrelor.sslight.ui.scene.Light_Ui;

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

import com.blankj.utilcode.util.GsonUtils;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.widget.ColorPicker_7Colour;
import com.welrelor.sslight.widget.PinView;

import app.ixmerio.BaseTopBarFragment;
import app.ixmerio.BrightnessController;
import app.light.colorpicker.ColorPickerListener;
import app.mural.MuralUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LightFragment_7Colour extends BaseTopBarFragment implements SeekBar.OnSeekBarChangeListener ,BrightnessController.BrightnessCallback {

    public ColorPicker_7Colour colorPicker;
    public RelativeLayout topBarLayout;
    public RelativeLayout rlTopBarLayout;
    public LinearLayout colorButtonContainer;
    public PinView pinView;
    public LinearLayout diyColorContainer;
    public LinearLayout seekBarTitleLayout;
    public Button addColorButton,deleteColorButton;
    public BrightnessController colorPresenter;
    public List<Integer> colorList; // 存储用户添加的颜色
    public int[] colorResIds;

    public int colorCount ;
    public String prefsKey = "light_diy_colors";
    /**
     * Weak references to swatch buttons, keyed by swatch index; building another button with the
     * same index overwrites the entry.
     */
    public SparseArray<WeakReference<Button>> colorButtons = new SparseArray<>();
    /**
     * Index of the ringed swatch, or -1 after updateSelection(-1); the delete handler acts only
     * when it is at least colorCount.
     */
    public int selectedIndex;
    @Override
    public void onInitView(View view, Bundle savedInstanceState) {
        super.onInitView(view,savedInstanceState);
        colorPresenter = new BrightnessController();
        getBarRight().setVisibility(View.INVISIBLE);
        topBarLayout = view.findViewById(R.id.top_bar);
        rlTopBarLayout = view.findViewById(R.id.rl_top_bar);
        ImageButton ibTopBarBack = view.findViewById(R.id.ibt_top_bar_back);
        ImageButton ibTopBarRight = view.findViewById(R.id.ibt_top_bar_right);
        TextView tvTopBarText = view.findViewById(R.id.tv_top_bar_text);
        colorButtonContainer = view.findViewById(R.id.ll_color_button);
        colorPicker=view.findViewById(R.id.v_color_picker_light);
        pinView=view.findViewById(R.id.v_pin_view_light);
        diyColorContainer = view.findViewById(R.id.view_diycolor_container);
        addColorButton = view.findViewById(R.id.bt_add_color);
        deleteColorButton = view.findViewById(R.id.bt_detele_color);
        seekBarTitleLayout = view.findViewById(R.id.ll_titlebar_seekbar);
        seekBarTitleLayout.setVisibility(View.GONE);
        seekBarBig.setVisibility(View.INVISIBLE);
        seekBarBig.setOnSeekBarChangeListener(this);

        colorResIds = new int[]{
                R.color.color_button1,
                R.color.color_button2,
                R.color.color_button3,
                R.color.color_button4,
                R.color.color_button5
        };
        // Must be set before refreshColorButtons runs, because user swatches are numbered from
        // this value.
        colorCount = colorResIds.length;

        // 加载已保存的颜色列表
        String saved = MuralUtils.getStringPref(prefsKey);
        // The list is created only if still null, and is emptied before the saved colors are
        // loaded into it.
        if (colorList == null) {
            colorList = new ArrayList<>();
        }
        colorList.clear();

        try {
            // If the stored text is not a JSON array of ints, the exception is printed and
            // colorList keeps whatever entries were read before the failure, possibly none.
            JSONArray arr = new JSONArray(saved);
            for (int i = 0; i < arr.length(); i++) {
                colorList.add(arr.getInt(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs only after colorCount and colorList are ready, since it reads both to number and
        // build the user swatches.
        refreshColorButtons();
        // 添加预设颜色按钮
        for (int i = 0; i < colorCount; i++) {
            int color = getResources().getColor(colorResIds[i]);
            colorButtonContainer.addView(createColorButton(i, color));
        }

        // 设置颜色选择器监听
        colorPicker.setPickerListeners(pinView,new ColorPickerListener(this));

        // 初始化颜色选择监听
        colorPresenter.observeDevice(this,this);
    }
    /**
     * Mirrors a colour reported by the controller on the top bar and picker; passing -1 to
     * updateSelection removes every ring and hides delete, since no swatch has that index.
     */
    @Override
    public void onBrightnessChanged(int colour, int brightness) {
        topBarLayout.setBackgroundColor(colour);
        colorPicker.setColor(colour);
        updateSelection(-1);
        setSeekBarBigProgress(brightness, false);
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_light_fragment7_colour;
    }

    /**
     * Shows the delete button only for user swatches (with five presets, index 5 shows it and
     * index 4 hides it), then rings the matching button white and the others transparent; empty or
     * cleared weak references are skipped.
     */
    public final void updateSelection(int index){
        selectedIndex = index;
        if(index >=colorCount){
            deleteColorButton.setVisibility(View.VISIBLE);
        }else {
            deleteColorButton.setVisibility(View.GONE);
        }
        for(int i =0; i< colorList.size()+colorCount; i++){
            WeakReference<Button> weakRef = colorButtons.get(i);
            if(weakRef !=null){
                Button btn = weakRef.get();
                if(btn !=null){
                    // The cast holds because createColorButton gives every swatch a
                    // GradientDrawable background; the stroke width of 5 is in pixels.
                    GradientDrawable bg =(GradientDrawable) btn.getBackground();
                    if(index ==i){
                        bg.setStroke(5, getResources().getColor(R.color.white));
                    }else {
                        bg.setStroke(5, getResources().getColor(R.color.color_transparent_all));
                    }
                    btn.setBackground(bg);
                }
            }
        }
    }

    /**
     * Builds a 30dp circle filled with color whose click paints the top bar, sends the colour with
     * the current seek bar progress, moves the picker and selects this index. Every index except 0
     * gets an 8dp left margin, so the first user swatch (index 5) is spaced as well.
     */
    public final View createColorButton(int index,int color) {
        int diameter = MuralUtils.dpToPx(getCtx(),30.0F);
        int margin = MuralUtils.dpToPx(getCtx(), 8.0F);

        Button btn = new Button(getContext());
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(color);
        btn.setBackground(bg);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(diameter, diameter);
        params.setMargins(index ==0? 0: margin, 0, 0, 0);
        btn.setLayoutParams(params);
        btn.setOnClickListener(v ->{
            topBarLayout.setBackgroundColor(color);
            colorPresenter.setBrightness(color, getSeekBarBigProgress());
            colorPicker.setColor(color);
            updateSelection(index);
        });

        colorButtons.put(index, new WeakReference<>(btn));
        return btn;
    }

    /**
     * Rebuilds every user swatch from colorList and re-attaches the add and delete click handlers
     * on each call.
     */
    public final void refreshColorButtons() {

        diyColorContainer.removeAllViews();
        if (colorList != null) {
            for (int i = 0; i < colorList.size(); i++) {
                int color = colorList.get(i);
                diyColorContainer.addView(createColorButton(colorCount+i, color));
            }
        }
        int diyColorSize = colorList != null ? colorList.size() : 0;
        // Equivalent to fewer than eight user colours: with 7 the add button stays visible, and
        // the rebuild after adding the eighth hides it.
        if (diyColorSize == 0 || (diyColorSize > 0 && diyColorSize < 8)) {

            addColorButton.setVisibility(View.VISIBLE);
        }else {
            addColorButton.setVisibility(View.GONE);
        }
        addColorButton.setOnClickListener(view -> {
            int selectedColor = colorPicker.getSelectedColor();
            colorList.add(selectedColor);
            refreshColorButtons();
            // The new colour is last in the list, so its index is size+colorCount-1; the first
            // user colour gets 1+5-1=5.
            updateSelection(colorList.size()+colorCount-1);
            MuralUtils.putStringPref(prefsKey, GsonUtils.toJson(colorList));
        });
        deleteColorButton.setOnClickListener(view -> {
            if(selectedIndex>= colorCount){
                // Converts the swatch index back to a list position: selectedIndex 6 with five
                // presets removes colorList entry 1. An int argument selects List.remove(int),
                // which removes by position rather than by value.
                int toDeleteIndex = selectedIndex - colorCount;
                colorList.remove(toDeleteIndex);
                refreshColorButtons(); // 重新渲染按钮
                updateSelection(-1);  // 取消当前选中状态
                MuralUtils.putStringPref(prefsKey, GsonUtils.toJson(colorList)); // 持久化存储更新后的颜色列表
            }


        });
    }

    /**
     * Ignores both the progress argument and fromUser, reading the bar through
     * getSeekBarBigProgress and sending it with the picker's colour on every change.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int selectedColor = colorPicker.getSelectedColor();
        colorPresenter.setBrightness(selectedColor, getSeekBarBigProgress());
    }

    /**
     * While dragging, the bar switches to the large thumb and track drawables and the top bar row
     * is hidden; onStopTrackingTouch restores both.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top_big));
        rlTopBarLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top));
        rlTopBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Re-sends the picker colour and current brightness whenever the fragment is shown to the
     * user.
     */
    @Override
    public void onUserShowFragment() {
        int selectedColor = colorPicker.getSelectedColor();
        colorPresenter.setBrightness(selectedColor, getSeekBarBigProgress());
    }
}
