/*
 * Click handler that dismisses the DeviceInfoDialog it was built with, whichever view was clicked.
 */
package app.device.relation;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final DeviceInfoDialog dialog;

    public DismissClickListener(DeviceInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
