/*
 * Shared listener that does nothing; an AlertDialog button still dismisses the dialog by itself
 * when tapped.
 */
package device.ui;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public static final CancelDialogClickListener INSTANCE = new CancelDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
