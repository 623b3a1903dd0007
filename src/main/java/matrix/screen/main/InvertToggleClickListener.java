/*
 * Flips the inverted setting, shows the new value on the switch and sends it to the device as a
 * RotationCommand.
 */
package matrix.screen.main;

import android.view.View;

import matrix.protocol.command.RotationCommand;

public class InvertToggleClickListener implements View.OnClickListener {
    public final MatrixControlFragment presenter;

    public InvertToggleClickListener(MatrixControlFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // The compound ^= true toggles the field and yields the new value, e.g. false becomes
        // true.
        boolean inverted = this.presenter.settings.inverted ^= true;
        this.presenter.invertSwitch.setChecked(inverted);
        this.presenter.controller.handler.sendCommand(new RotationCommand(this.presenter.settings.inverted), null);
    }
}
