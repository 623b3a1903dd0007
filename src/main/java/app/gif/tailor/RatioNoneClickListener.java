/*
 * Click handler that stores ratio 0 in the dialog's settings and switches the dialog to fill mode
 * 0, keeping the stored and shown values matched.
 */
package app.gif.tailor;

import android.view.View;

import com.welrelor.sslight.widget.GifVidEoedit.TailorSetBottomDialog;

// 比率
public class RatioNoneClickListener implements View.OnClickListener {
    public final TailorSetBottomDialog dialog;

    public RatioNoneClickListener(TailorSetBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.settings.ratio = 0;
        dialog.setFillMode(0);
    }
}
