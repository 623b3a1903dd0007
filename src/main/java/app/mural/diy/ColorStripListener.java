/*
 * Connects the color strip to the edit dialog. A pick by the user clears the preset button
 * highlight and pushes the new color. Initialisation shows the color built from the dialog's
 * stored hue and saturation.
 */
package app.mural.diy;

import android.graphics.Color;
import android.graphics.PointF;
import android.util.Log;

import com.welrelor.sslight.ui.scene.LampType_Mural.ColorStripe_Speed_Dialog;
import com.welrelor.sslight.widget.ColorPickerStrip;

public class ColorStripListener implements ColorPickerStrip.SelectListener {
    public final ColorStripe_Speed_Dialog dialog;
    public ColorStripListener(ColorStripe_Speed_Dialog dialog) {        this.dialog = dialog;
    }
    @Override
    public void onSelectChangedFromUser(int i, PointF pointF) {
        //清除按钮高亮
        ColorStripe_Speed_Dialog.selectColorButton(dialog, -1);
        //设置颜色
        ColorStripe_Speed_Dialog.onColorChanged(dialog, i);
    }
    @Override
    public void onInit(int i) {
        //按当前参数显示颜色
        float[] hsv = new float[]{0f,0f,1f};
        // hsv[2] stays 1, so the preview is always full brightness. Saturation is kept as 0..100
        // while HSVToColor wants 0..1, so 50 becomes 0.5f.
        hsv[0] = dialog.param.hue;
        hsv[1] = dialog.param.saturation / 100f;
        int color = Color.HSVToColor(hsv);
        Log.d("ColorDialog", "hsv[0]:" + hsv[0] + "hsv[1]:" + hsv[1]);
        Log.d("ColorDialog", "color:" + color);
        dialog.colorPicker.selectColor(color, false);
        ColorStripe_Speed_Dialog.onColorChanged(dialog, color);
    }
}
