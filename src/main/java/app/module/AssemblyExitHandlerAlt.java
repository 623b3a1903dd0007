/*
 * Runs the exitAction held in MuralUtils.settings when the jump callback reports it has finished.
 */
package app.module;

import app.device.jump.JumpCallback;
import app.mural.MuralUtils;

public class AssemblyExitHandlerAlt implements JumpCallback {
    @Override
    public void onFinished() {
        MuralUtils.settings.exitAction.run();
    }
}
