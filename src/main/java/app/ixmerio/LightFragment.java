/*
 * Drives a light-color screen made of five preset color buttons from color resources, a row of
 * user-saved colors stored as a JSON array of ints under diyColorsKey, a color picker bound to a
 * pin view, and the big seek bar used as brightness. The buttons, the seek bar and
 * onUserShowFragment send a color with the bar progress to BrightnessController and mirror it into
 * ColorPickerPanel's HSV and RGB state, while controller reports come back through
 * onBrightnessChanged. Presets take button indices 0 to presetCount-1 and saved colors follow
 * them, and buttonRefs, selectedIndex and refreshDiySelection all use this shared index space.
 * onInitView must run first, because it assigns every view, list and controller that the other
 * methods use.
 */
package app.ixmerio;

import com.blankj.utilcode.util.GsonUtils;
import android.graphics.Color;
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
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.widget.ColorPicker;
import com.welrelor.sslight.widget.PinView;

import app.colorpicker.panel.ColorPickerPanel;
import app.mural.MuralUtils;
import app.ui.base.BaseApplication;
import app.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LightFragment extends BaseTopBarFragment implements SeekBar.OnSeekBarChangeListener, BrightnessController.BrightnessCallback {

    public PinView pinView;

    /**
     * Color resource ids, not ARGB values; onInitView resolves each one with
     * getResources().getColor before building its button.
     */
    public int[] presetColors;
    public int presetCount;
    public static final int initialIndex = 0;

    /**
     * ARGB colors the user saved; entry i belongs to button index presetCount + i, and the whole
     * list is written back as JSON after each add or delete.
     */
    public List<Integer> diyColors;

    public RelativeLayout topBarView;
    public RelativeLayout topBarRow;
    public LinearLayout colorButtonContainer;
    public ColorPicker colorPicker;
    public LinearLayout diyColorContainer;
    public Button addColorButton;
    public Button deleteColorButton;
    public String diyColorsKey = "light_diy_colors";

    /**
     * Weak references to color buttons keyed by their shared index; a rebuilt saved-color button
     * replaces the entry at its index, and refreshDiySelection skips entries that are missing or
     * already cleared.
     */
    public SparseArray<WeakReference<Button>> buttonRefs = new SparseArray<>();
    /**
     * Index of the highlighted button, or -1 when none is highlighted; the delete button acts only
     * when this is at least presetCount.
     */
    public int selectedIndex;


    public ColorPickerPanel colorPanel;

    public BrightnessController colorPresenter;

    @Override
    public void onInitView(View v, Bundle savedInstanceState) {
        super.onInitView(v, savedInstanceState);


        colorPanel = new ColorPickerPanel(v, new PresetColorListener(this));

        colorPresenter = new BrightnessController();

        getBarRight().setVisibility(View.INVISIBLE);

        topBarView = v.findViewById(R.id.top_bar);
        topBarRow = v.findViewById(R.id.rl_top_bar);
        ImageButton BarLeft = v.findViewById(R.id.ibt_top_bar_back);
        ImageButton BarRight = v.findViewById(R.id.ibt_top_bar_right);
        TextView topTextView = v.findViewById(R.id.tv_top_bar_text);

        //颜色控件定义
        colorButtonContainer = v.findViewById(R.id.ll_color_button);
        colorPicker = v.findViewById(R.id.v_color_picker_light);
        pinView = v.findViewById(R.id.v_pin_view_light);


        //自定义颜色
        diyColorContainer = v.findViewById(R.id.view_diycolor_container);
        addColorButton = v.findViewById(R.id.bt_add_color);
        deleteColorButton = v.findViewById(R.id.bt_detele_color);

        seekBarBig.setVisibility(View.VISIBLE);
        seekBarBig.setOnSeekBarChangeListener(this);

        presetColors = new int[]{
                R.color.color_button1,R.color.color_button2, R.color.color_button3,
                R.color.color_button4,R.color.color_button5};


        presetCount = presetColors.length;

        String jsonStr = MuralUtils.getStringPref(diyColorsKey);


        // The list is created only when absent and emptied otherwise, so parsed entries replace
        // whatever it held.
        if (diyColors == null) {
            diyColors = new ArrayList<>();
        } else {
            diyColors.clear();
        }
        try {

            // A string that is not a JSON array makes the constructor throw JSONException and
            // leaves the list empty; a non-integer element stops the loop at getInt, keeping the
            // entries read before it.
            JSONArray array = new JSONArray(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                diyColors.add(array.getInt(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Saved colors are built before the presets, but their indices start at presetCount, so
        // they never collide with preset indices 0 to 4 in buttonRefs.
        reloadDiyColors();

        //初始化创建颜色按钮
        for (int i = 0; i < presetCount; i++) {
            int color = getResources().getColor(presetColors[i]);

            View button = createColorButton(i, color);
            colorButtonContainer.addView(button);
        }


        colorPicker.bind(pinView, new ColorPickerCallback2(this));


        // This fragment implements BrightnessCallback, so brightness reports from the controller
        // arrive in onBrightnessChanged.
        colorPresenter.observeDevice(this, this);

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // The controller receives the picker color with getSeekBarBigProgress(), the bar's own
        // value, while the adjusted progress below only feeds the panel.
        int argb = colorPicker.getSelectedColor();
        colorPresenter.setBrightness(argb, getSeekBarBigProgress());

        // apply the new brightness to the panel's HSV color and refresh its views
        ColorPickerPanel panel = this.colorPanel;
        // Progress 99 or above maps to full value, so the panel's brightness reaches 1.0 at the
        // top of the bar; progress 40, for example, sets V to 0.4, and the red, green and blue
        // bars and values follow the resulting color.
        if (progress >= 99) {
            progress = 100;
        }
        LogUtils.logWithValue("bright:", progress, "颜色条");
        float[] hsv = panel.hsvValues;
        hsv[2] = progress / 100.0F;
        int color = panel.selectedColor = Color.HSVToColor(hsv);
        panel.redSeekBar.animateToColor(color, false);
        panel.greenSeekBar.animateToColor(panel.selectedColor, false);
        panel.blueSeekBar.animateToColor(panel.selectedColor, false);
        MuralUtils.colorToRgb(panel.selectedColor, panel.rgbValues);
        panel.setRedValue(panel.rgbValues[0]);
        panel.setGreenValue(panel.rgbValues[1]);
        panel.setBlueValue(panel.rgbValues[2]);
    }

    @Override
    public void onResume() {
        super.onResume();

        ((MyApp) BaseApplication.instance).sysParameter.setWorkMode(1);
    }


    @Override
    public void onBrightnessChanged(int argb, int brightness) {
        topBarView.setBackgroundColor(argb);
        colorPicker.selectColor(argb);
        // -1 matches no button index, so every ring turns transparent and the delete button hides,
        // because a reported color is not tied to any button.
        refreshDiySelection(-1);

        setSeekBarBigProgress(brightness, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_light;
    }

    public final void refreshDiySelection(int index) {

        selectedIndex = index;
        // Only a saved color, at index presetCount or higher, can be deleted; -1 and preset
        // indices hide the button.
        if (index >= presetCount) {
            deleteColorButton.setVisibility(View.VISIBLE);
        } else {
            deleteColorButton.setVisibility(View.GONE);
        }

        for (int id = 0; id < (diyColors.size() + presetCount); id++) {
            WeakReference<Button> buttonReference = buttonRefs.get(id);
            if (buttonReference == null) {
                continue;
            }

            Button button = buttonReference.get();
            if (button == null) {
                continue;
            }

            // The cast relies on createColorButton giving every button a GradientDrawable
            // background; the selected index gets a 5 px white ring and every other button a
            // transparent one.
            GradientDrawable drawable = (GradientDrawable) button.getBackground();

            drawable.setStroke(5, getResources().getColor(index == id ? R.color.white : R.color.color_transparent_all));
            button.setBackground(drawable);
        }
    }

    public final View createColorButton(int index, final int color) {
        // Buttons are 30 dp circles spaced by an 8 dp left margin; index 0 gets no margin, and
        // because saved colors start at presetCount, the first saved button still gets one.
        int buttonSize = MuralUtils.dpToPx(getCtx(), 30.0F);
        int buttonSpace = MuralUtils.dpToPx(getCtx(), 8.0F);

        Button btnColor = new Button(getContext());

        final GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);

        btnColor.setBackground(drawable);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                buttonSize,
                buttonSize
        );

        params.setMargins(index == 0 ? 0 : buttonSpace, 0, 0, 0);
        btnColor.setLayoutParams(params);

        btnColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                topBarView.setBackgroundColor(color);

                // The tapped color is sent with the current bar progress; the panel then keeps its
                // hue and saturation but takes its value from the bar, so pure red at progress 40
                // becomes HSV (0, 1, 0.4).
                int progress = getSeekBarBigProgress();
                colorPresenter.setBrightness(color, progress);

                colorPicker.selectColor(color);
                ColorPickerPanel panel = colorPanel;
                Color.colorToHSV(color, panel.hsvValues);
                panel.hsvValues[2] = progress / 100.0F;
                panel.setColor(Color.HSVToColor(panel.hsvValues));

                refreshDiySelection(index);

            }
        });

        buttonRefs.put(index, new WeakReference<Button>(btnColor));
        return btnColor;

    }


    public final void reloadDiyColors() {

        // Every call rebuilds all saved-color buttons from diyColors, re-registers their
        // references and reassigns both click listeners.
        diyColorContainer.removeAllViews();

        if (diyColors != null) {
            for (int i = 0; i < diyColors.size(); i++) {
                int realIndex = presetCount + i;
                View button = createColorButton(realIndex, diyColors.get(i));

                diyColorContainer.addView(button);
            }
        }

        int count = diyColors != null ? diyColors.size() : 0;
        // For a non-negative count this reduces to count < 8, so the add button hides once eight
        // colors are saved.
        if (count == 0 || (count > 0 && count < 8)) {
            addColorButton.setVisibility(View.VISIBLE);
        } else {
            addColorButton.setVisibility(View.GONE);
        }

        addColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saves the picker's current color, rebuilds the row and selects the new last
                // button, for example index 7 with five presets and three saved colors, then
                // persists the list with Gson.
                int color = colorPicker.getSelectedColor();
                diyColors.add(color);

                reloadDiyColors();
                refreshDiySelection(presetCount + diyColors.size() - 1);

                MuralUtils.putStringPref(diyColorsKey, GsonUtils.toJson(diyColors));

            }
        });

        deleteColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIndex >= presetCount) {
                    // diyIndex is an int, so List.remove(int) removes by position and not by color
                    // value; selectedIndex 6 with five presets removes entry 1.
                    int diyIndex = selectedIndex - presetCount;
                    diyColors.remove(diyIndex);

                    reloadDiyColors();
                    refreshDiySelection(-1);

                    MuralUtils.putStringPref(diyColorsKey, GsonUtils.toJson(diyColors));
                }
            }
        });
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        // While the user drags, the bar switches to its big drawables and the top bar row hides;
        // onStopTrackingTouch restores both.
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top_big));
        topBarRow.setVisibility(View.INVISIBLE);


    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top));
        topBarRow.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUserShowFragment() {

        // Resends the picker color and bar progress each time the fragment is shown, so the
        // controller gets the color that is on screen.
        int argb = colorPicker.getSelectedColor();
        colorPresenter.setBrightness(argb, getSeekBarBigProgress());
    }
}
