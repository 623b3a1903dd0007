/*
 * Shared show listener with an empty body; one instance serves every caller.
 */
package device.ui;

import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public static final DialogShowListener INSTANCE = new DialogShowListener();

    @Override
    public final void onShow(DialogInterface dialog) {}
}
