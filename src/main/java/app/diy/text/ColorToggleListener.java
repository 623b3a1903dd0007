/*
 * Reacts to the background on/off switch: it stores the state, enables or disables both background
 * color controls to match, resends the text to the device and marks the editor as changed.
 */
package app.diy.text;

import android.util.Log;

import com.welrelor.sslight.ui.diy_text.Diy_text_edit;

import com.liys.lswitch.BaseSwitch;

// =============================================
// 前后色开关监听器
// =============================================
public class ColorToggleListener implements BaseSwitch.OnCheckedListener {
    public final Diy_text_edit editor;

    public ColorToggleListener(Diy_text_edit editActivity) {
        this.editor = editActivity;
    }

    @Override
    public void onChecked(boolean isChecked) {
        Log.i("tmp", "onChecked: " + isChecked);
        DiyTextConfig.backgroundSwitch= isChecked;
        editor.backgroundColorPicker.setEnabled(isChecked);
        editor.backgroundPinView.setEnabled(isChecked);
        editor.sendDiyTextToDevice();
        editor.hasChanges = true;
    }
}
