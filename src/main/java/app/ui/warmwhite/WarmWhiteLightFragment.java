/*
 * Dimming screen for warm-white lights, built from a slider, a percentage label and four preset
 * buttons. Slider moves go through LightChangeListener and preset taps through
 * BrightnessPresetClickListener. Both send commands, either through BrightnessViewModel or, when
 * the first product's color config has mode 1, through a BrightnessController. Values coming back,
 * from the view model's LiveData or from device status reports, redraw the slider and label
 * without sending anything. Each time the page is shown, the current level is pushed to the device
 * again.
 */
package app.ui.warmwhite;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.widget.LightView;

import app.ble.command2.GetDeviceStatusCmd;
import app.ixmerio.BrightnessController;
import e.h.c.q.o1.settings.ColorConfig;
import app.ui.base.BaseApplication;
import app.ui.base.BaseFragment;
import app.ui.base.UserShowFragmentListener;

/**
 * 暖白-调光
 */
public class WarmWhiteLightFragment extends BaseFragment implements UserShowFragmentListener {

    public LinearLayout colorButtons;

    /**
     * Must exist before onInitView, which registers an observer on its LiveData and gives it to
     * the listeners.
     */
    public BrightnessViewModel brightnessModel;
    public LightView lightView;
    public TextView lightText;
    /**
     * Non-null only when the product color config has mode 1. In that case the preset buttons are
     * hidden and brightness goes through this controller, not the view model.
     */
    public BrightnessController controller;
    public ColorConfig productConfig;

    @Override
    public void onInitViewModel(View view) {
        brightnessModel = new BrightnessViewModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_warmwhite_light;
    }

    @Override
    public void onInitView(View view, Bundle savedInstanceState) {
        colorButtons = view.findViewById(R.id.ll_color_button);
        lightView = view.findViewById(R.id.lv_light);
        lightText = view.findViewById(R.id.tv_light_text);
        getBarRight().setVisibility(View.INVISIBLE);

        LinearLayout colorContainer = colorButtons;
        int[] bgColors = {
                Color.parseColor("#6a5646"),
                Color.parseColor("#8d7054"),
                Color.parseColor("#b58e66"),
                Color.parseColor("#f6bf81")
        };
        int size = com.blankj.utilcode.util.ConvertUtils.dp2px(26f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        // Each preset button gets its index as its view id and a round GradientDrawable with a
        // zero-width stroke. resetStrokes and the click listener recolor that stroke.
        for (int i = 0; i < 4; i++) {
            Button btn = new Button(getContext());
            btn.setId(i);
            int btnId = btn.getId();
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(bgColors[i]);
            drawable.setStroke(0, Color.WHITE);
            btn.setBackground(drawable);
            colorContainer.addView(btn, params);
            // A weighted Space sits between buttons, but not after the last one, so the four
            // buttons spread evenly across the row.
            if (i != 3) {
                colorContainer.addView(
                        new Space(getContext()),
                        new LinearLayout.LayoutParams(0, 1, 1f)
                );
            }

            // The button is looked up again by its index id and given its preset level, 0..3.
            Button b = view.findViewById(btnId);
            b.setOnClickListener(new BrightnessPresetClickListener(this, i));
        }

        // The config is read only from the first product entry. Each link of the chain is checked
        // for null before use, and productConfig stays null if any link is missing.
        if (((MyApp) BaseApplication.instance).sysParameter.getProductInfoList() != null &&
                ((MyApp) BaseApplication.instance).sysParameter.getProductInfoList().size() > 0) {
            if (((MyApp) BaseApplication.instance).sysParameter.getProductInfoList().get(0).getPIDConfig_this() != null &&
                    ((MyApp) BaseApplication.instance).sysParameter.getProductInfoList().get(0).getPIDConfig_this().app != null &&
                    ((MyApp) BaseApplication.instance).sysParameter.getProductInfoList().get(0).getPIDConfig_this().app.color != null) {
                productConfig = ((MyApp) BaseApplication.instance).sysParameter.getProductInfoList().get(0).getPIDConfig_this().app.color;
            }
            if (productConfig != null && productConfig.mode == 1) {
                controller = new BrightnessController();
                colorButtons.setVisibility(View.GONE);
            }
        }

        // Listeners and observers are registered after the controller decision, so they see the
        // final controller value.
        lightView.setOnLightChangedListener(new LightChangeListener(this));

        brightnessModel.brightness.observe(this, new BrightnessValueObserver(this));

        final BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        // Device status reports are observed for this fragment's lifecycle.
        bleModel.getLiveData(GetDeviceStatusCmd.class).observe(this, new DeviceStateObserver(this));
        Log.d("调光亮度", "1");
    }

    /**
     * Removes the highlight from every preset button. The instanceof check skips the Space views
     * placed between them.
     */
    public final void resetStrokes() {
        for (int i = 0; i < colorButtons.getChildCount(); ++i) {
            View v = colorButtons.getChildAt(i);
            if (v instanceof Button) {
                Button btn = (Button) v;
                GradientDrawable f = (GradientDrawable) btn.getBackground();
                f.setStroke(0, getResources().getColor(R.color.white));
                btn.setBackground(f);
            }
        }
    }

    @Override
    public void onUserShowFragment() {
        // With a controller, the slider's current fraction is sent as 0..100. Otherwise the slider
        // is set from the shared brightness on the 0..100 scale and resent, so 60 becomes 0.6 and
        // then a command value of 600.
        if (controller != null) {
            controller.setBrightness(-1, (int) (lightView.getLightPercent() * 100f));
        } else {
            lightView.setLightPercent(WarmWhiteSceneFragment.brightness / 100f);
            brightnessModel.applyBrightness(lightView.getLightPercent());
        }
        Log.d("调光亮度", "getLightPercent:" + (lightView.getLightPercent() * 100));
    }

}
