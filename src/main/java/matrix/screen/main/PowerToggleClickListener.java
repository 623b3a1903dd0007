/*
 * Toggles the power flag, swaps the power icon to match and sends the new on/off state to the
 * device as a SwitchCommand.
 */
package matrix.screen.main;

import android.view.View;

import matrix.protocol.command.SwitchCommand;

public class PowerToggleClickListener implements View.OnClickListener {
    public final MatrixControlFragment presenter;

    public PowerToggleClickListener(MatrixControlFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // ^= true flips the flag, e.g. true becomes false.
        this.presenter.settings.powerOn ^= true;
        this.presenter.updatePowerIcon();
        this.presenter.controller.handler.sendCommand(new SwitchCommand(this.presenter.settings.powerOn), null);
    }
}
