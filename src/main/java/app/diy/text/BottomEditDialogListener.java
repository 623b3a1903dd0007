/*
 * Click callback for the bottom edit dialog that declares no callback methods of its own and only
 * keeps a reference to the editor activity.
 */
package app.diy.text;

import com.welrelor.sslight.ui.dialog.CustomBottomEditDialog;
import com.welrelor.sslight.ui.diy_text.Diy_text_edit;

// =============================================
// 底部编辑框监听器
// =============================================
public class BottomEditDialogListener implements CustomBottomEditDialog.ClickCallback {
    public final Diy_text_edit editor;

    public BottomEditDialogListener(Diy_text_edit editActivity) {
        this.editor = editActivity;
    }
}
