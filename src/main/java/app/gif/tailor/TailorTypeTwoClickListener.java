/*
 * Click handler that records cut mode 2 in the dialog's settings.tailor and tells the dialog to
 * show cut mode 2, so the stored and shown modes match.
 */
package app.gif.tailor;

import android.view.View;

import com.welrelor.sslight.widget.GifVidEoedit.TailorSetBottomDialog;

public class TailorTypeTwoClickListener implements View.OnClickListener {
    public final TailorSetBottomDialog dialog;

    public TailorTypeTwoClickListener(TailorSetBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.settings.tailor = 2;
        dialog.setCutMode(2);
    }
}
