/*
 * Binds a colour picker layout that has two tabbed slider sets, hue and saturation in one and red,
 * green and blue in the other, and keeps every control showing one colour. The constructor looks
 * up each view and seeds the HSV and RGB arrays from the starting red. It then binds each slider
 * to its pin view with a listener that receives this panel, and wires the two tabs and the
 * plus/minus buttons to click listeners that also receive this panel. setColor pushes an outside
 * colour in, refreshing the stored colour, both arrays, the sliders and the number labels
 * together.
 */
package app.colorpicker.panel;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.widget.SeekBarWidget.HSVSeekBarUtil.HueSeekBar;
import com.welrelor.sslight.widget.SeekBarWidget.HSVSeekBarUtil.PinView;
import com.welrelor.sslight.widget.SeekBarWidget.HSVSeekBarUtil.SaturationSeekBar;
import com.welrelor.sslight.widget.SeekBarWidget.RGBSeekBarUtil.BSeekBar;
import com.welrelor.sslight.widget.SeekBarWidget.RGBSeekBarUtil.GSeekBar;
import com.welrelor.sslight.widget.SeekBarWidget.RGBSeekBarUtil.RSeekBar;

import app.ui.base.BaseApplication;
import app.mural.MuralUtils;

public class ColorPickerPanel {


    /**
     * Starting colour; the constructor derives hsvValues and rgbValues from it, and setColor
     * replaces it.
     */
    public int selectedColor = Color.RED;
    /**
     * Hue is in degrees and saturation and value are fractions from 0 to 1; the initial {0, 1, 1}
     * is red, and the constructor and setColor overwrite the array in place.
     */
    public float[] hsvValues = {0f, 1f, 1f};//HSV颜色空间
    /**
     * Indices 0, 1 and 2 are read as red, green and blue; the initial all-255 values are replaced
     * by splitRgb in the constructor before anything reads them.
     */
    public int[] rgbValues = {255, 255, 255};//RGB颜色空间
    public ColorListenerTag colorPanel;//更新函数接口
    public View rootView;

    public SaturationSeekBar saturationSeekBar;
    public HueSeekBar hueSeekBar;
    public TextView hueText;
    public TextView saturationText;

    public TextView redText;
    public TextView greenText;
    public TextView blueText;
    public RSeekBar redSeekBar;
    public GSeekBar greenSeekBar;
    public BSeekBar blueSeekBar;

    public PinView redPinView;
    public PinView greenPinView;
    public PinView bluePinView;

    public LinearLayout hsvLayout;
    public LinearLayout rgbLayout;
    public TextView hsbTab;
    public TextView rgbTab;

    public LinearLayout hMinusLayout;
    public LinearLayout hAddLayout;
    public LinearLayout sMinusLayout;
    public LinearLayout sAddLayout;

    public LinearLayout rAddLayout;
    public LinearLayout gAddLayout;
    public LinearLayout bAddLayout;
    public LinearLayout rMinusLayout;
    public LinearLayout gMinusLayout;
    public LinearLayout bMinusLayout;

    public PinView saturationPinView;
    public PinView huePinView;

    /**
     * Every findViewById runs before any bind or setOnClickListener call, because those calls hand
     * these fields on; an id that is absent from the layout leaves a null field, and the first
     * call on it throws.
     */
    public ColorPickerPanel(View view, ColorListenerTag color) {
        rootView = view;
        saturationSeekBar = view.findViewById(R.id.saturationSeekBar);
        hueSeekBar = view.findViewById(R.id.hueSeekBar);
        hueText = view.findViewById(R.id.h_tv);
        saturationText = view.findViewById(R.id.s_tv);

        redText = view.findViewById(R.id.R_tv);
        greenText = view.findViewById(R.id.G_tv);
        blueText = view.findViewById(R.id.B_tv);
        redSeekBar = view.findViewById(R.id.rSeekBar);
        greenSeekBar = view.findViewById(R.id.gSeekBar);
        blueSeekBar = view.findViewById(R.id.bSeekBar);

        redPinView = view.findViewById(R.id.RSeekBar_PinView1);
        greenPinView = view.findViewById(R.id.G_PinView1);
        bluePinView = view.findViewById(R.id.B_PinView1);

        hsvLayout = view.findViewById(R.id.hsv_l);
        rgbLayout = view.findViewById(R.id.rgb_l);

        hsbTab = view.findViewById(R.id.HSB_TV);
        rgbTab = view.findViewById(R.id.RGB_TV);

        hMinusLayout = view.findViewById(R.id.h_minus_l);
        hAddLayout = view.findViewById(R.id.h_add_l);
        sMinusLayout = view.findViewById(R.id.s_minus_l);
        sAddLayout = view.findViewById(R.id.s_add_l);

        rAddLayout = view.findViewById(R.id.r_add_l);
        gAddLayout = view.findViewById(R.id.g_add_l);
        bAddLayout = view.findViewById(R.id.b_add_l);
        rMinusLayout = view.findViewById(R.id.r_minus_l);
        gMinusLayout = view.findViewById(R.id.g_minus_l);
        bMinusLayout = view.findViewById(R.id.b_minus_l);

        colorPanel = color;
        Color.colorToHSV(selectedColor, hsvValues);
        // Fetched just before the bind call because bind takes it as the saturation bar's
        // indicator.
        saturationPinView = view.findViewById(R.id.sSeekBar_PinView1);
        saturationSeekBar.bind(saturationPinView, new SaturationChangeListener(this));

        huePinView = rootView.findViewById(R.id.HueSeekBar_PinView1);
        hueSeekBar.bindPinView(huePinView, new HueChangeListener(this));

        // rgbValues must be filled before the channel bars and their listeners are bound.
        MuralUtils.splitRgb(selectedColor, rgbValues);
        redSeekBar.bindColorPicker(redPinView, new RedChannelListener(this));
        greenSeekBar.bindColorPicker(greenPinView, new GreenChannelListener(this));
        blueSeekBar.bindColorPicker(bluePinView, new BlueChannelListener(this));
        // Runs after both tabs and both layouts are found, so the panel opens on the HSV sliders
        // with that tab highlighted.
        selectTab(true);//切换到HSV视图
        hsbTab.setOnClickListener(new EnableClickListener(this));

        rgbTab.setOnClickListener(new DisableClickListener(this));

        hAddLayout.setOnClickListener(new HueIncrementListener(this));

        hMinusLayout.setOnClickListener(new HueDecrementListener(this));

        sAddLayout.setOnClickListener(new SaturationIncrementListener(this));

        sMinusLayout.setOnClickListener(new SaturationDecrementListener(this));

        rAddLayout.setOnClickListener(new RedIncrementListener(this));

        rMinusLayout.setOnClickListener(new RedDecrementListener(this));

        gAddLayout.setOnClickListener(new GreenIncrementListener(this));

        gMinusLayout.setOnClickListener(new GreenDecrementListener(this));

        bAddLayout.setOnClickListener(new BlueIncrementListener(this));

        bMinusLayout.setOnClickListener(new BlueDecrementClickListener(this));
    }


    /**
     * true shows the HSV sliders and highlights their tab; false does the same for RGB. The hidden
     * layout is INVISIBLE, not GONE, so both keep their space when switching.
     * BaseApplication.instance must be a MyApp or the cast throws.
     */
    public void selectTab(boolean b) {
        if (b) {
            hsbTab.setTextColor(((MyApp) BaseApplication.instance).getColor(R.color.text_blue));
            rgbTab.setTextColor(((MyApp) BaseApplication.instance).getColor(R.color.text_white));
            hsvLayout.setVisibility(View.VISIBLE);
            rgbLayout.setVisibility(View.INVISIBLE);
        } else {
            rgbTab.setTextColor(((MyApp) BaseApplication.instance).getColor(R.color.text_blue));
            hsbTab.setTextColor(((MyApp) BaseApplication.instance).getColor(R.color.text_white));
            hsvLayout.setVisibility(View.INVISIBLE);
            rgbLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The order of steps matters: the HSV array is refilled before the hue and saturation labels
     * read it, and splitRgb fills rgbValues before the three channel labels read indices 0, 1 and
     * 2.
     */
    public void setColor(int color) {
        selectedColor = color;
        saturationSeekBar.setColor(selectedColor);
        hueSeekBar.setColour(selectedColor);
        Color.colorToHSV(color, hsvValues);
        // The labels truncate: a hue of 359.7 shows as "359", and a saturation of 0.456 becomes
        // (int) 45.6 = 45, shown as "45%".
        setHueValue((int) hsvValues[0]);
        setSaturationValue((int) (100 * hsvValues[1]));
        Log.d("颜色条123", "atHsv[1]:" + hsvValues[1]);
        MuralUtils.splitRgb(selectedColor, rgbValues);
        redSeekBar.animateToColor(selectedColor, false);
        greenSeekBar.animateToColor(selectedColor, false);
        blueSeekBar.animateToColor(selectedColor, false);
        setRedValue(rgbValues[0]);
        setGreenValue(rgbValues[1]);
        setBlueValue(rgbValues[2]);
        Log.d("颜色条", "atHsv[0]:" + hsvValues[0]);
        Log.d("颜色条", "atHsv[1]:" + hsvValues[1]);
    }


    public void setBlueValue(int r) {
        blueText.setText(String.valueOf(r));
    }

    public void setGreenValue(int r) {
        greenText.setText(String.valueOf(r));
    }

    public void setHueValue(int hue) {
        hueText.setText(String.valueOf(hue));
    }

    public void setRedValue(int r) {
        redText.setText(String.valueOf(r));
    }

    /**
     * Expects a whole percentage from 0 to 100, as setColor computes it, and appends the percent
     * sign.
     */
    public void setSaturationValue(int saturation) {
        saturationText.setText(saturation + "%");
    }

}
