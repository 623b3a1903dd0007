/*
 * Reacts to the color effect switch: it enables or disables the text color picker, its pin view
 * and the three gradient pickers together, and resets gradientFlag to 0 when switched off. It then
 * resends the text and marks the editor changed.
 */
package app.diy.text;

import android.util.Log;

import com.welrelor.sslight.ui.diy_text.Diy_text_edit;

import com.liys.lswitch.BaseSwitch;

// =============================================
// 颜色特效开关监听器
// =============================================
public class EffectToggleListener implements BaseSwitch.OnCheckedListener {
    public final Diy_text_edit editor;

    public EffectToggleListener(Diy_text_edit editActivity) {
        this.editor = editActivity;
    }

    @Override
    public void onChecked(boolean isChecked) {
        Log.i("tmp", "onChecked: " + isChecked);
        // 同时更改文字颜色以及其他可用性
        editor.textColorPicker.setEnabled(isChecked);
        editor.textPinView.setEnabled(isChecked);
        //   更改文字样式可用性
        editor.gradualPicker1.setEnabled(isChecked);
        editor.gradualPicker2.setEnabled(isChecked);
        editor.gradualPicker3.setEnabled(isChecked);

        // Switching on leaves gradientFlag at its previous value.
        if (!isChecked) {
            DiyTextConfig.gradientFlag = 0;
        }
        editor.sendDiyTextToDevice();
        editor.hasChanges = true;
    }
}
