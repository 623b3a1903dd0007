/*
 * Closes the underlying dialog and writes no colours to the presets or to preferences.
 */
package app.diy.text;

import android.view.View;

/**
 * 默认的对话框取消按钮事件
 */
public class DismissClickListener implements View.OnClickListener {

    public final TextEditDialog dialog;

    public DismissClickListener(TextEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.mDialog.dismiss();
    }
}
