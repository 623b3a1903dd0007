/*
 * Switches a SetSpeedView between playing and paused on click and, when pausing is enabled, sends
 * a ToggleFlagCmd to the devices in the BLE model's mac list.
 */
package app.ui.control;

import android.view.View;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.widget.SetSpeedView;

import app.ble.command.CmdManager;
import app.ble.command2.ToggleFlagCmd;
import app.ui.base.BaseApplication;

import java.util.Objects;

public final class SpeedToggleClickListener implements View.OnClickListener {
    public SpeedToggleClickListener(SetSpeedView setSpeedView) {
        this.view = setSpeedView;
    }

    public final SetSpeedView view;

    public final void onClick(View view) {
        SetSpeedView setSpeedView = this.view;
        BleModel model;
        ToggleFlagCmd cmd;
        // Resuming sends ToggleFlagCmd(false); pausing first resets CmdManager.sCounter and then
        // sends ToggleFlagCmd(true).
        if (!setSpeedView.playing) {
            setSpeedView.setPlaying(true);
            // The view's playing state changes even when pauseEnabled is false; only the command
            // is skipped.
            if (!setSpeedView.pauseEnabled) {
                return;
            }

            model = ((MyApp) BaseApplication.instance).getBleModel();
            cmd = new ToggleFlagCmd(false);
        } else {
            Objects.requireNonNull(((MyApp) BaseApplication.instance).getBleModel());
            CmdManager.sCounter = 0;
            setSpeedView.setPlaying(false);
            if (!setSpeedView.pauseEnabled) {
                return;
            }

            model = ((MyApp) BaseApplication.instance).getBleModel();
            cmd = new ToggleFlagCmd(true);
        }

        // Both callback arguments are null, so the outcome of the send is not reported here.
        model.sendCommandWithCallback(model.macList, cmd, null, null);
    }
}
