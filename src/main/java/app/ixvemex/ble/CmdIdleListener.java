/*
 * Singleton LiveData observer that sets the ready flag to true on each StatusCommand it receives.
 */
package app.ixvemex.ble;

import matrix.protocol.command.StatusCommand;

public final class CmdIdleListener implements androidx.lifecycle.Observer {
    public static final CmdIdleListener INSTANCE = new CmdIdleListener();

    @Override
    public final void onChanged(Object value) {
        StatusCommand command = (StatusCommand) value;
        int state = ScreenCommandHandler.DEFAULT_CODE;
        // The cast above throws ClassCastException for any other value type, so this line is then
        // never reached.
        command.ready = true;
    }
}
