/*
 * Click listener that closes the dialog it was built with.
 */
package app.device.setting;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    private final Dialog dialog;

    DismissClickListener(SettingFragment owner, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
