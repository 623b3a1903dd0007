/*
 * Tap handler for the third gradient style. A single tap, only while the text switch is on, sets
 * gradientFlag 4, resends the text and highlights style 2 (4 minus 2). A double tap opens the
 * gradient editor for style 2. Single and double taps mark the editor changed even when the switch
 * is off, and triple and quadruple taps only log.
 */
package app.diy.text;

import android.util.Log;

import com.welrelor.sslight.ui.diy_text.Diy_text_edit;

// =============================================
// 第三种样式点击监听器
// =============================================
public class ThirdStyleClickListener implements LongPressRepeater.RepeatCallback {
    public final Diy_text_edit editor;

    public ThirdStyleClickListener(Diy_text_edit editActivity) {
        this.editor = editActivity;
    }

    @Override
    public void oneClick() {
        editor.hasChanges = true;
        Log.d("Diy_text_edit_3", "单击了");
        if (editor.textSwitch.checked) {  // ios关闭的时候无法选择文字颜色效果
            DiyTextConfig.gradientFlag = 4 ;
            editor.sendDiyTextToDevice();
            editor.highlightSelectedGradient(DiyTextConfig.gradientFlag-2);
        }
    }

    @Override
    public void onDoubleClick() {
        editor.hasChanges = true;
        Log.d("Diy_text_edit_3", "双击了2");
        editor.showGradualChangeEditor(2);
    }

    @Override
    public void onTripleClick() {
        Log.d("json", "3击了");
    }

    @Override
    public void onQuadClick() {
        Log.d("json", "多击了");
    }
}
