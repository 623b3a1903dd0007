/*
 * Shared click listener with an empty body, used where a dialog button needs a listener but no
 * extra action.
 */
package device.ui;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public static final EmptyDialogClickListener INSTANCE = new EmptyDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
