/*
 * Handles the save and close buttons of the bottom settings dialog; both callbacks receive the
 * dialog's progress and amend values.
 */
package app.gif.listeners;

import com.welrelor.sslight.ui.gif.Create_G_S_BottomDialog;

/**
 * 设置对话框对应的处理
 */
public class BottomDialogClickListener implements Create_G_S_BottomDialog.OneClickListener {
    public BottomDialogClickListener(GifDiyAdapter.OnItemClickListener callback) {

    }

    @Override
    public void oneClickSave(int progress, int amend) {

    }

    @Override
    public void oneClickClose(int progress, int amend) {

    }
}
