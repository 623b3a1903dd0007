/*
 * Connects the background color strip to DiyTextConfig: on init the strip shows the stored
 * background color, and each user pick marks the editor changed, stores the new color and resends
 * the text to the device.
 */
package app.diy.text;

import android.graphics.PointF;

import com.welrelor.sslight.ui.diy_text.Diy_text_edit;
import com.welrelor.sslight.widget.ColorPickerStrip;

// =============================================
// 背景颜色选择器监听器
// =============================================
public class BackgroundColorPickerListener implements ColorPickerStrip.SelectListener {
    public final Diy_text_edit editor;

    public BackgroundColorPickerListener(Diy_text_edit editActivity) {
        this.editor = editActivity;
    }

    @Override
    public void onInit(int tmpColor) {
        // The color passed in is overwritten, so the strip always starts from
        // DiyTextConfig.backgroundColor.
        tmpColor = DiyTextConfig.backgroundColor;
        editor.backgroundColorPicker.selectColor(tmpColor, false);
    }

    @Override
    public void onSelectChangedFromUser(int tmpColor, PointF i) {
        editor.hasChanges = true;
        DiyTextConfig.backgroundColor = tmpColor;
        editor.sendDiyTextToDevice();
    }
}
