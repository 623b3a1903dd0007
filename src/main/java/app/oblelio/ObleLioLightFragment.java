/*
 * Builds the white-light page: a saturation picker, a brightness seek bar and three round preset
 * buttons. Picker, seek bar and preset clicks reach the device through ColorController. A device
 * status observer pushes the device's state back into the picker, the seek bar and the top bar,
 * and clears the preset highlight. selectPreset draws a white stroke on the chosen preset and a
 * transparent one on the rest.
 */
package app.oblelio;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.widget.CuboidColorPicker;
import com.welrelor.sslight.widget.RectangleObleLioColorPicker;

import app.ble.command2.GetDeviceStatusCmd;
import app.ixmerio.BaseTopBarFragment;
import app.mural.MuralUtils;
import app.ui.base.BaseApplication;
import app.ui.control.PickerDelayedInitTask;

import java.lang.ref.WeakReference;

/**
 * White light page
 */
public class ObleLioLightFragment extends BaseTopBarFragment implements ColorController.ColorSelectionListener {
    /**
     * Set to 0 in the static block.
     */
    public static final int DEFAULT_INDEX;
    public LinearLayout presetContainer;
    /**
     * Number of preset buttons built in onInitView. selectPreset loops up to this count.
     */
    public int presetCount;

    /**
     * Preset buttons keyed by index, held weakly. Entries whose button is gone are skipped.
     */
    public SparseArray<WeakReference<Button>> presetButtons =
            new SparseArray<>();
    public ColorController colorController;
    public RectangleObleLioColorPicker colorPicker;
    public CuboidColorPicker pinPicker;

    /**
     * This starts at -1, so a first selectPreset(0) still draws the stroke.
     */
    public int selectedPreset = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cold_warm_light;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onInitView(View view, Bundle bundle) {
        super.onInitView(view, bundle);
        colorPicker = (RectangleObleLioColorPicker) findViewById(R.id.v_color_picker_light);
        pinPicker = (CuboidColorPicker) findViewById(R.id.v_pin_view_light);
        presetContainer = (LinearLayout) findViewById(R.id.ll_color_button);

        // The controller must exist before any listener below can call sendColor.
        colorController = new ColorController();

        ((MyApp) BaseApplication.instance)
                .getBleModel()
                .getLiveData(GetDeviceStatusCmd.class)
                .observe(getViewLifecycleOwner(),
                        new ObleLioModelObserver(this)
                );

        ibtTopBarRight.setVisibility(View.GONE);
        seekBarBig.setVisibility(View.VISIBLE);
        seekBarBig.setOnSeekBarChangeListener(new SaturationSeekBarListener(this));
        RectangleObleLioColorPicker picker = this.colorPicker;
        picker.listener = new ObleLioColorListener(this);
        picker.pinHost = this.pinPicker;
        // The picker's delayed init is posted, so it runs after the picker has been laid out.
        picker.post(new PickerDelayedInitTask(picker));

        // presetColors and presetS are parallel arrays and must each have at least presetCount
        // entries. Index 0 pairs the warmest swatch with saturation 1000.
        int presetCount = 3;
        int[] presetColors = {
                Color.parseColor("#FFD99F"),
                Color.parseColor("#FFF9DB"),
                Color.parseColor("#F2FEFF")
        };
        int[] presetS = {1000, 500, 0};

        this.presetCount = presetCount;
        for (int i = 0; i < presetCount; i++) {
            LinearLayout container = this.presetContainer;
            int preset = presetColors[i];
            int presetSaturation = presetS[i];
            // Each button is 30dp square with an 8dp left margin. The first button gets no margin,
            // so the row starts flush.
            int size = MuralUtils.dpToPx(this.getCtx(), 30.0F);
            int margin = MuralUtils.dpToPx(this.getCtx(), 8.0F);
            Button button = new Button(this.getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(preset);
            button.setBackground(drawable);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    size, size);
            if (i == 0) {
                margin = 0;
            }
            layoutParams.setMargins(
                    margin, 0, 0, 0);
            button.setLayoutParams(layoutParams);
            button.setOnClickListener(new PresetClickListener(this,
                    presetSaturation,
                    i));
            // Index i ties the button to the same index that PresetClickListener later passes to
            // selectPreset.
            this.presetButtons.put(i, new WeakReference<>(button));
            container.addView(button);
        }
    }

    @Override
    public void onUserShowFragment() {
        int i = this.colorPicker.getSelectedSaturation();
        colorController.sendColor(i, this.getSeekBarBigProgress());
    }

    public final void selectPreset(int index) {
        // Selecting the same index again does nothing. Passing -1 matches no button, so every
        // stroke becomes transparent.
        if (selectedPreset == index) return;
        this.selectedPreset = index;
        for (int i = 0; i < this.presetCount; i++) {
            WeakReference<Button> wref = this.presetButtons.get(i);
            GradientDrawable drawable;
            Button button;
            if (wref == null || (button = wref.get()) == null) {
                continue;
            }
            drawable = ((GradientDrawable) button.getBackground());
            // The stroke is 5 px wide. The same drawable is set back on the button after its
            // stroke changes.
            drawable.setStroke(5, this.getResources().getColor(index == i ? R.color.white : R.color.color_transparent_all));
            button.setBackground(drawable);
        }
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
