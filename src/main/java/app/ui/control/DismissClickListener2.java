/*
 * Closes the speed and brightness dialog; SpeedBrightnessDialog attaches this listener to its
 * close button.
 */
package app.ui.control;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public final SpeedBrightnessDialog dialog;

    public DismissClickListener2(SpeedBrightnessDialog speedBrightnessDialog) {
        this.dialog = speedBrightnessDialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
