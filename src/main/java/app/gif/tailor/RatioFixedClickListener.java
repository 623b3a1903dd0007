package app.gif.tailor;

import android.view.View;

import com.welrelor.sslight.widget.GifVidEoedit.TailorSetBottomDialog;

/**
 * Clicking selects fill mode 1 (stretch) in the dialog and stores ratio 1.
 */
public class RatioFixedClickListener implements View.OnClickListener {
    public final TailorSetBottomDialog dialog;

    public RatioFixedClickListener(TailorSetBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.settings.ratio = 1;
        dialog.setFillMode(1);
    }
}
