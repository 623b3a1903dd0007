/*
 * Click handler that records cut mode 1 in the dialog's settings.tailor and tells the dialog to
 * show cut mode 1, so the stored and shown modes match.
 */
package app.gif.tailor;

import android.view.View;

import com.welrelor.sslight.widget.GifVidEoedit.TailorSetBottomDialog;

public class TailorTypeOneClickListener implements View.OnClickListener {
    public final TailorSetBottomDialog dialog;

    public TailorTypeOneClickListener(TailorSetBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.settings.tailor = 1;
        dialog.setCutMode(1);
    }
}
