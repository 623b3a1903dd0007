package app.ui.dialog;

import android.view.View;

import com.welrelor.sslight.ui.dialog.ColourAdjustBottomDialog;

/**
 * 保存按钮 监听.
 */
public class SaveClickListener implements View.OnClickListener {
    public final ColourAdjustBottomDialog dialog;

    public SaveClickListener(ColourAdjustBottomDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Hands the current property to Save. The dialog stays open here.
     */
    @Override
    public void onClick(View view) {
        if (dialog.callback != null) {
            dialog.callback.Save(dialog.property);
        }
    }
}
