/*
 * Confirm handler for the group-creation dialog. Once enough devices are picked, it either returns
 * the selection through the group callback or, for other types with the top section shown, asks
 * for a group name first.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.Toast;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.dialog.CreateGroupBottomDialog;
import com.welrelor.sslight.ui.dialog.CustomEditDialog;

import app.ui.base.BaseApplication;

/**
 * 创建分组确定按钮 监听.
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final CreateGroupBottomDialog dialog;

    public ConfirmClickListener(CreateGroupBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.groupCallback != null) {
            // Nothing happens until the selection reaches maxDevices, and nothing at all without a
            // group callback.
            if (dialog.selectedList.size() >= dialog.maxDevices) {
                // Type 1, or any type while showTop is false, finishes at once; the dialog is
                // dismissed before the callback receives the type and the list.
                if (dialog.currentType == 1 || !dialog.showTop) {
                    dialog.dismiss();
                    dialog.groupCallback.onGroupSelected(dialog.currentType, dialog.selectedList);
                } else {
                    // Type 3 only shows a toast; every other type opens an edit dialog whose
                    // listener keeps a reference to this dialog.
                    if (dialog.currentType == 3) {
                        Toast.makeText(dialog.getContext(), ((MyApp) BaseApplication.instance).getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                    } else {
                        CustomEditDialog customEditDialog = new CustomEditDialog(dialog.getContext());
                        customEditDialog.title = dialog.getResources().getString(R.string.set_the_group_name);
                        customEditDialog.listener = new CreateGroupEditListener(dialog);
                        customEditDialog.showDialog();
                    }
                }
            }
        }
    }
}
