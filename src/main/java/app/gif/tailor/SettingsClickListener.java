package app.gif.tailor;

import android.view.View;

import com.welrelor.sslight.widget.GifVidEoedit.TailorSetBottomDialog;
import com.welrelor.sslight.widget.GifVidEoedit.TailorUi;

/**
 * Opens the crop settings popup on a copy of the screen's settings; confirm copies the edited
 * values back into ui.frameLoader and closes the popup.
 */
public class SettingsClickListener implements View.OnClickListener {
    public final TailorUi ui;

    public SettingsClickListener(TailorUi ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View view) {
        final TailorSetBottomDialog dialog = new TailorSetBottomDialog(ui, ui.frameLoader);
        dialog.listener = new TailorSetBottomDialog.TailorListener() {
            @Override
            public void confirm(DiyTailorProperty settings) {
                ui.frameLoader.copyFrom(settings);
                dialog.dismiss();
            }
        };
        dialog.show();
    }
}
