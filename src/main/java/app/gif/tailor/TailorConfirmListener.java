/*
 * Click handler that hands the dialog's current settings object to the dialog's listener through
 * confirm, with no other step here.
 */
package app.gif.tailor;

import android.view.View;

import com.welrelor.sslight.widget.GifVidEoedit.TailorSetBottomDialog;

public class TailorConfirmListener implements View.OnClickListener {
    public final TailorSetBottomDialog dialog;

    public TailorConfirmListener(TailorSetBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.listener.confirm(dialog.settings);
    }
}
