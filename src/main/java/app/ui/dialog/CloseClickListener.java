/*
 * Click handler for the colour adjust dialog's close button; it passes the dialog's current
 * property to its callback's Close and does nothing when no callback is set.
 */
package app.ui.dialog;

import android.view.View;

import com.welrelor.sslight.ui.dialog.ColourAdjustBottomDialog;

/**
 * 关闭按钮 监听.
 */
public class CloseClickListener implements View.OnClickListener {
    public final ColourAdjustBottomDialog dialog;

    public CloseClickListener(ColourAdjustBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.callback != null) {
            dialog.callback.Close(dialog.property);
        }
    }
}
