package app.device.relation;

import android.app.Dialog;
import android.content.Context;

import app.ixvemex.ble.ScreenCommandHandler;

/**
 * Connect callback of a dot-matrix screen: holds the progress dialog, the context and the address
 * that ScreenCommandHandler.onResponse needs to close the dialog and open the screen page.
 */
public class ConnectDialogListener implements ScreenCommandHandler.ConnectCallback {
    public final Dialog dialog;
    public final Context context;
    public final String macAddress;

    public ConnectDialogListener(Dialog dialog, Context context, String macAddress) {
        this.dialog = dialog;
        this.context = context;
        this.macAddress = macAddress;
    }

    @Override
    public void onReady() {
        dialog.dismiss();
    }

    @Override
    public void onFail() {
        dialog.dismiss();
    }
}
