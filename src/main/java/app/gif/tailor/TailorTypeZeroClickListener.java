/*
 * Click handler that records cut mode 0 in the dialog's settings.tailor and tells the dialog to
 * show cut mode 0, so the stored and shown modes match.
 */
package app.gif.tailor;

import android.view.View;

import com.welrelor.sslight.widget.GifVidEoedit.TailorSetBottomDialog;

// 裁剪
public class TailorTypeZeroClickListener implements View.OnClickListener {
    public final TailorSetBottomDialog dialog;

    public TailorTypeZeroClickListener(TailorSetBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.settings.tailor = 0;
        dialog.setCutMode(0);
    }
}
