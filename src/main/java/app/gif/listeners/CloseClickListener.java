package app.gif.listeners;

import android.view.View;

import com.welrelor.sslight.ui.gif.Create_G_S_BottomDialog;

/**
 * Close tap of the dialog: reports both seek values as cancelled, then closes it.
 */
public class CloseClickListener implements View.OnClickListener {
    public final Create_G_S_BottomDialog dialog;

    public CloseClickListener(Create_G_S_BottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.oneClickListener != null) {
            dialog.oneClickListener.oneClickClose(dialog.gSeek.getProgress(), dialog.sSeek.getProgress());
        }
        dialog.dismiss();
    }
}
