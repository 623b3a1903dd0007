package app.gif.listeners;

import android.view.View;

import com.welrelor.sslight.ui.gif.Create_G_S_BottomDialog;

/**
 * Save tap of the dialog: hands both seek values to the dialog's click listener, then closes it.
 */
public class SaveClickListener implements View.OnClickListener {
    public final Create_G_S_BottomDialog dialog;

    public SaveClickListener(Create_G_S_BottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.oneClickListener != null) {
            dialog.oneClickListener.oneClickSave(dialog.gSeek.getProgress(), dialog.sSeek.getProgress());
        }
        dialog.dismiss();
    }
}
