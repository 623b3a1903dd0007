/*
 * A shared neutral-button listener whose click does nothing.
 */
package app.device.setting;

import android.content.DialogInterface;

public final class NeutralNoOpClickListener implements DialogInterface.OnClickListener {
    public static final NeutralNoOpClickListener INSTANCE = new NeutralNoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) { }
}
