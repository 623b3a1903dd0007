/*
 * Reacts to a user pick on the colour strip. The colour is stored in the dialog slot at
 * selectedIndex, and that block's button is repainted as a white-ringed circle of the new colour.
 * ApplyColorClickListener later commits the three slots.
 */
package app.diy.text;

import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.widget.Button;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.widget.ColorPickerStrip;

import app.util.LogUtils;

/**
 * 点击了"色彩条"中的某一处，需要更新底下"渐变色按钮"的渐变颜色
 */
public class ColorStripListener implements ColorPickerStrip.SelectListener {

    public final TextEditDialog dialog;

    public ColorStripListener(TextEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelectChangedFromUser(int newColor, PointF actualPos) {
        Log.d("Diy_text_edit_4", "单击了 " + dialog.selectedIndex + "@" + dialog.buttonContainer.getChildCount());

        /**
         * 一共有三个背景色块，分别是在 0,1,2。
         * 每次单击了 0,1,2用来保存所选中的颜色。
         */
        dialog.colorValues[dialog.selectedIndex] =newColor;
        dialog.colorResIds[dialog.selectedIndex]=newColor;

        // selectedIndex is both the colorValues slot and the child position in buttonContainer.
        // The three buttons must therefore sit at positions 0 to 2 in that order, and each child
        // there must be a Button.
        dialog.selectedButton =(Button) dialog.buttonContainer.getChildAt(dialog.selectedIndex);
        // Each block gets its own drawable so earlier colours stay visible.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);

        drawable.setColor(dialog.colorValues[dialog.selectedIndex]);
        drawable.setStroke(5, com.blankj.utilcode.util.ColorUtils.getColor(R.color.white));
        dialog.selectedButton.setBackground(drawable);

        LogUtils.log(new StringBuilder().append("单击了4@"), DiyTextConfig.gradientColors[dialog.presetIndex][0],"Diy_text_edit_5");

    }

    @Override
    public void onInit(int pos) {
        dialog.colorStrip.selectColor(-65536, false);
        Log.d("Diy_text_edit_4", "初始化");
    }
}
