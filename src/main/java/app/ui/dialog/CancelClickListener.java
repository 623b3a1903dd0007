/*
 * Click handler for the group-creation dialog's cancel button; it only dismisses the dialog it was
 * built with and leaves the selection untouched.
 */
package app.ui.dialog;

import android.view.View;

import com.welrelor.sslight.ui.dialog.CreateGroupBottomDialog;

/**
 * 创建分组 取消按钮 监听.
 */
public class CancelClickListener implements View.OnClickListener {
    public final CreateGroupBottomDialog dialog;

    public CancelClickListener(CreateGroupBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
