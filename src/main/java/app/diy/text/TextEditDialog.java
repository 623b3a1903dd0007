/*
 * Text edit dialog whose public fields are the state its listeners share. The colour strip writes
 * colorValues and repaints the block picked by selectedIndex. The apply button copies colorValues
 * into the preset row chosen by presetIndex.
 */
package app.diy.text;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.widget.ColorPickerStrip;
import com.welrelor.sslight.widget.PinView;

import ui.dialog.HelloDialog;

/**
 * 文字编辑弹窗
 */
public class TextEditDialog extends HelloDialog {

    public PinView pinView;
    public ColorPickerStrip colorStrip;
    public LinearLayout buttonContainer;
    public Button selectedButton;                  //单击了 0,1,2
    public int selectedIndex = 0;
    public Integer[] colorResIds = new Integer[]{
            R.color.color_button1_1,
            R.color.color_button2,
            R.color.color_button3,
            R.color.color_button4
    };

    /**
     * 暂存三个色块的颜色。
     */
    public int[] colorValues = new int[3];
    /**
     * Also selects the block of three preference keys that starts at presetIndex*3.
     */
    public int presetIndex = 0;
    public GradientDrawable shapeDrawable=new GradientDrawable();

    public TextEditDialog(Context context) {
        super(context);
    }
}
