/*
 * Turns a direction pick into config state: each change marks the editor changed, stores the
 * numeric value from EffectMode.get() in DiyTextConfig.direction and resends the text to the
 * device.
 */
package app.diy.text;

import com.welrelor.sslight.ui.diy_text.Diy_text_edit;
import com.welrelor.sslight.widget.SetDirectionView;

import app.diy.model.EffectMode;

// =============================================
// 滚动方向监听器
// =============================================
public class DirectionChangeListener implements SetDirectionView.OnCheckedChangeListener {
    public final Diy_text_edit editor;

    public DirectionChangeListener(Diy_text_edit editActivity) {
        this.editor = editActivity;
    }

    @Override
    public void onCheckedChanged(EffectMode direction) {
        editor.hasChanges = true;
        DiyTextConfig.direction = direction.get();
        editor.sendDiyTextToDevice();
    }
}
