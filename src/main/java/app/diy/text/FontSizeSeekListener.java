/*
 * Each seek bar progress change, from the user or from code, stores the value in
 * DiyTextConfig.speed, marks the editor changed and resends the text to the device; touch start
 * and stop do nothing.
 */
package app.diy.text;

import android.widget.SeekBar;

import com.welrelor.sslight.ui.diy_text.Diy_text_edit;

// =============================================
// 字体大小滑块监听器
// =============================================
public class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Diy_text_edit editor;

    public FontSizeSeekListener(Diy_text_edit editActivity) {
        this.editor = editActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        editor.hasChanges = true;
        DiyTextConfig.speed = i;
        editor.sendDiyTextToDevice();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
