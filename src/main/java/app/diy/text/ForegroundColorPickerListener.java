/*
 * Connects the text color strip to DiyTextConfig.allTextColor: on init the strip shows the stored
 * color. A user pick always marks the editor changed, but only while the text switch is on does it
 * select one color for all text (gradientFlag 1), store it, resend and clear the gradient
 * highlight.
 */
package app.diy.text;

import android.graphics.PointF;

import com.welrelor.sslight.ui.diy_text.Diy_text_edit;
import com.welrelor.sslight.widget.ColorPickerStrip;

// =============================================
// 文字颜色选择器监听器
// =============================================
public class ForegroundColorPickerListener implements ColorPickerStrip.SelectListener {
    public final Diy_text_edit editor;

    public ForegroundColorPickerListener(Diy_text_edit editActivity) {
        this.editor = editActivity;
    }

    @Override
    public void onInit(int tmpColor) {
        tmpColor = DiyTextConfig.allTextColor;
        editor.textColorPicker.selectColor(tmpColor, false);
    }

    @Override
    public void onSelectChangedFromUser(int tmpColor, PointF i) {
        editor.hasChanges = true;
        if (editor.textSwitch.checked) {
            DiyTextConfig.gradientFlag = 1;// 全局颜色
            DiyTextConfig.allTextColor = tmpColor;
            editor.sendDiyTextToDevice();
            editor.highlightSelectedGradient(-1); // 选中的直接去掉
        }
    }
}
