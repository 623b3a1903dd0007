/*
 * Runs the exit action stored in MuralUtils.settings once a jump reports it has finished.
 */
package app.module;

import app.device.jump.JumpCallback;
import app.mural.MuralUtils;

public class AssemblyExitHandler implements JumpCallback {
    @Override
    public void onFinished() {
        MuralUtils.settings.exitAction.run();
    }
}
