/*
 * Shared, stateless negative-button handler for the lamp-count choice dialog; its click only reads
 * a constant, and AlertDialog dismisses itself after the button click.
 */
package app.device.setting.listener;

import android.content.DialogInterface;

import com.welrelor.sslight.ui.settings.DeviceInSeriesActivity;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int flag = DeviceInSeriesActivity.DEFAULT_INDEX;
    }
}
