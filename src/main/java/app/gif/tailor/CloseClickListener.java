/*
 * Click handler that closes the tailoring screen by calling finish on the TailorUi it was built
 * with.
 */
package app.gif.tailor;

import android.view.View;

import com.welrelor.sslight.widget.GifVidEoedit.TailorUi;

public class CloseClickListener implements View.OnClickListener {
    public final TailorUi ui;

    public CloseClickListener(TailorUi ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View view) {
        ui.finish();
    }
}
